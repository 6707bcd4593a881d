package com.dorvolio.citycardcustomermanager.mall;

import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.EditAddrActivity;
import com.dorvolio.citycardcustomermanager.activity.MangeAddrActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends CardTest {

    @Test
    public void theMembersAddressesAreListedAndOneBecomesTheDefault() {
        MangeAddrActivity activity = Robolectric.buildActivity(MangeAddrActivity.class).setup().get();
        assertEquals(2, (int) await(() -> activity.mContentUi.items != null && activity.mContentUi.items.size() == 2 ? 2 : null));

        ViewGroup rows = activity.mContentUi.recyclerView.mRecyclerView;
        await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.defult_btn).performClick();
        await(() -> served("api/order/address_default"));
        assertEquals("1", await(() -> "1".equals(state("mall").getAsJsonArray("addresses").get(1).getAsJsonObject().get("is_default").getAsString()) ? "1" : null));
        assertEquals("2", state("mall").getAsJsonArray("addresses").get(0).getAsJsonObject().get("is_default").getAsString());
    }

    @Test
    public void anAddressWithoutAReceiverIsRefusedBeforeAnyRequest() {
        EditAddrActivity activity = Robolectric.buildActivity(EditAddrActivity.class).setup().get();
        activity.findViewById(R.id.btn_right_1).performClick();
        await(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/order/address_handle"));
    }
}
