/*
 * Tests the member's coupon screen, whose pager holds two lists: TicketListFragment with all six
 * of the member's tickets, and TicketListFragment2 with the deduction coupons. A ticket row opens
 * its detail screen, which shows the title, amount and expiry. The coupon-centre link on the
 * screen opens a web page.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.TicketActivity;
import com.dorvolio.citycardcustomermanager.activity.TicketDetailActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;
import com.dorvolio.citycardcustomermanager.fragment.TicketListFragment;
import com.dorvolio.citycardcustomermanager.fragment.TicketListFragment2;
import com.dorvolio.citycardcustomermanager.page.CouponDetailPresenter;
import com.ralletor.ui.BaseListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TicketTest extends MallTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myCouponsAreListedAndOneOpensItsUseCode() {
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        BaseListUI ui = (BaseListUI) await(() -> fragment(activity, TicketListFragment.class)).mContentUi;
        await(() -> ui.items.size() == 6); // the points mall's two vouchers and the mall's four coupons
        RecyclerView rows = ui.recyclerView.mRecyclerView;
        // Position 1 is the 30 voucher, usable on orders of 150 or more.
        View row = await(() -> rows.getLayoutManager().findViewByPosition(1));
        assertEquals("30", text(row, R.id.t_price));
        assertEquals("满150元可用", text(row, R.id.t_des));

        row.performClick();
        Intent next = nextScreen(activity);
        assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
        CouponDetailPresenter page = Robolectric.buildActivity(TicketDetailActivity.class, next).setup().get().mContentUi;
        // The expiry text is filled in only once the details load, so it is awaited.
        await(() -> page.timeText.getText().toString().endsWith("前有效"));
        assertEquals("2027-03-15 23:59前有效", page.timeText.getText().toString());
        assertEquals("30元商城抵用券", page.titleText.getText().toString());
        assertEquals("30", page.priceText.getText().toString());
    }

    @Test
    public void theDeductionTabListsOnlyGoodsCouponsAndTheCentreOpensFromTheListsLink() {
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class).setup().get();
        BaseListUI ui = (BaseListUI) await(() -> fragment(activity, TicketListFragment2.class)).mContentUi;
        await(() -> ui.items.size() == 2);
        // The second list loads before its page is shown; switching the pager to it gets its rows
        // laid out.
        activity.mContentUi.viewPager.setCurrentItem(1);
        RecyclerView rows = ui.recyclerView.mRecyclerView;
        View row = await(() -> rows.getLayoutManager().findViewByPosition(0));
        assertEquals("购2件 草原纯牛奶可用", text(row, R.id.t_des));
        assertEquals("1", text(row, R.id.t_tag));

        // The centre link comes from the first list's data, so the test waits for that list to
        // load before clicking.
        await(() -> ((BaseListUI) fragment(activity, TicketListFragment.class).mContentUi).hasLoaded);
        activity.findViewById(R.id.to_get).performClick();
        Intent next = nextScreen(activity);
        assertEquals(WebInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://store.example/coupon_center", next.getStringExtra("url"));
    }
}
