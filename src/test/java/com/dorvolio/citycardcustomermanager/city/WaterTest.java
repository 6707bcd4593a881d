package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.WaterBuyActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jx.paylib.PaySupport;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.ui.BaseListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterTest extends CardTest {

    @Test
    public void boughtTicketsArePaidFromTheBalanceAndListed() throws Exception {
        Intent intent = new Intent().putExtra("product_id", "2");
        WaterProductDetailsActivity activity = Robolectric.buildActivity(WaterProductDetailsActivity.class, intent).setup().get();
        TextView name = activity.mContentUi.productName;
        await(() -> name.getText().length() > 0);
        assertEquals("纯净水 20 张", name.getText().toString());

        ((View) activity.mContentUi.productNumber.getParent()).findViewById(R.id.product_number_add).performClick();
        activity.mContentUi.buyButton.performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        JsonObject order = state("city").getAsJsonObject("water").getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("400.00", order.get("order_money").getAsString());

        PaySupport.payByBalance(next);
        assertEquals("100.00", PaySupport.balance(server));
        Intent mine = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WaterBuyActivity.class.getName(), mine.getComponent().getClassName());
        BaseListUI list = listOf(Robolectric.buildActivity(WaterBuyActivity.class, mine).setup().get());
        await(() -> list.items.size() == 3 && list.recyclerView.mRecyclerView.getChildCount() == 3);
        View row = list.recyclerView.mRecyclerView.getChildAt(2);
        assertEquals("纯净水 20 张", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(order.get("order_code").getAsString(), ((TextView) row.findViewById(R.id.order_code)).getText().toString());
        assertEquals("1", order.get("pay_status").getAsString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_use).getVisibility());
    }

    BaseListUI listOf(FragmentActivity activity) {
        BaseContentFragment page = (BaseContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (BaseListUI) page.mContentUi;
    }

    JsonObject ticket(String id) {
        for (JsonElement e : state("city").getAsJsonObject("water").getAsJsonArray("member_gifts")) {
            if (id.equals(e.getAsJsonObject().get("member_gift_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void myTicketsListAndARefundIsAskedForOnce() {
        WaterBuyActivity activity = Robolectric.buildActivity(WaterBuyActivity.class).setup().get();
        BaseListUI list = listOf(activity);
        await(() -> list.items.size() == 2 && list.recyclerView.mRecyclerView.getChildCount() == 2);
        View row = list.recyclerView.mRecyclerView.getChildAt(0);
        assertEquals("桶装矿泉水 10 张", ((TextView) row.findViewById(R.id.item_title)).getText().toString());

        row.findViewById(R.id.item_back).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, ticket("501").get("refunds").getAsInt());

        row.findViewById(R.id.item_back).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> "该水票不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该水票不能退款", ShadowToast.getTextOfLatestToast());
    }
}
