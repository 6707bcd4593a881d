/*
 * Drives the checkout's coupon picker against the fake mall state. Each test builds a two-milk
 * checkout through MallTest, opens the picker from it, picks a coupon by its title and hands the
 * picker's result back. It then checks the amount shown and the order and ticket records that
 * buying writes. Coupon records are changed directly through find() between steps, so a coupon
 * that was offered when picked can still be refused when buying.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.CouponActivity;
import com.dorvolio.citycardcustomermanager.activity.IntegralTicketDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends MallTest {

    /** Picks the coupon of the given title on the picker that the checkout opens; its answer goes back. */
    void pick(StorePreOrderActivity checkout, String title, int offered) {
        checkout.findViewById(R.id.preorder_pay_coupon).performClick();
        // nextScreen gives the intent the coupon click started; the picker is built from that same
        // intent so its result can be delivered back against it below.
        Intent open = nextScreen(checkout);
        CouponActivity picker = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        // The coupons load asynchronously, so the test waits until exactly the expected number are
        // held before reading any row.
        await(() -> picker.mContentUi.items.size() == offered);
        ViewGroup rows = picker.mContentUi.recyclerView.mRecyclerView;
        View row = null;
        // Only rows the RecyclerView has laid out are searched, and the last one whose name
        // matches wins; if none matches, row stays null and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.item_coupon_name)).getText())) {
                row = rows.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_coupon_user_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not link separately built activities, so the picker's result intent is
        // handed to the checkout by hand, as its activity result.
        shadowOf(checkout).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void theCouponsThatFitTheOrderAreOfferedAndThePickedOneLowersWhatIsPaid() {
        StorePreOrderActivity checkout = checkout();
        pick(checkout, "满100减20", 3); // 10元商城抵用券, 满50减5 and 满100减20; not 满300减50, nor the expired one
        // The 119.80 total less the 20 taken off by the picked coupon gives 99.80.
        assertEquals("99.80", checkout.mContentUi.payMoney.getText().toString());

        checkout.findViewById(R.id.product_buy).performClick();
        // The pay keypad appearing marks that the order has been written, so placedOrder can be
        // read after this.
        await(() -> checkout.mContentUi.passwordKeypad != null);
        assertEquals(99.8, placedOrder().get("pay_money").getAsDouble(), 0.001);
        // Ticket 7002, the coupon just picked, now carries the code of the order that used it.
        assertEquals(placedOrder().get("order_code").getAsString(), find("member_tickets", "member_ticket_id", "7002").get("order_code").getAsString());
    }

    @Test
    public void selfPickupKeepsThePickedCouponOffWhatIsPaid() {
        StorePreOrderActivity checkout = checkout();
        pick(checkout, "满100减20", 3);
        // Switching to self pickup must keep the coupon applied, so the amount stays 99.80.
        checkout.findViewById(R.id.preorder_take).performClick();
        assertEquals("99.80", checkout.mContentUi.payMoney.getText().toString());
    }

    @Test
    public void aCouponThatAnotherOrderHoldsIsNeitherOfferedNorAccepted() {
        StorePreOrderActivity checkout = checkout();
        pick(checkout, "满50减5", 3);
        // Ticket 7001, the one just picked, is tied to the seeded order SC4001 only after the
        // pick, so only the check made when buying can catch it.
        find("member_tickets", "member_ticket_id", "7001").addProperty("order_code", "SC4001");

        checkout.findViewById(R.id.product_buy).performClick();
        // Buying is refused with a toast, no order is written, and the goods stay in the cart.
        await(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(placedOrder());
        assertNotNull(find("cart", "goods_id", "102"));

        checkout.findViewById(R.id.preorder_pay_coupon).performClick();
        CouponActivity picker = Robolectric.buildActivity(CouponActivity.class, nextScreen(checkout)).setup().get();
        // Reopened, the picker leaves out 7001 and offers two, with 7002 the second of them.
        await(() -> picker.mContentUi.items.size() == 2);
        assertEquals("7002", ((CouponBean) picker.mContentUi.items.get(1)).getMember_ticket_id());
    }

    @Test
    public void aVoucherRedeemedForPointsIsUsedAtCheckout() {
        JsonArray tickets = state("mall").getAsJsonArray("member_tickets");
        // Removing ticket 8801 before redeeming keeps the picker at three offers afterwards, with
        // the voucher just redeemed among them.
        tickets.remove(find("member_tickets", "member_ticket_id", "8801"));
        IntegralTicketDetailsActivity voucher = openVoucher("801");
        exchange(voucher);
        await(() -> "兑换成功，可到个人中心查看".equals(ShadowToast.getTextOfLatestToast()));
        // Redemption appends the new ticket, so the last element of the list is the one just
        // redeemed.
        JsonObject redeemed = tickets.get(tickets.size() - 1).getAsJsonObject();

        StorePreOrderActivity checkout = checkout();
        pick(checkout, "10元商城抵用券", 3);
        // The 119.80 total less the 10 voucher gives 109.80.
        assertEquals("109.80", checkout.mContentUi.payMoney.getText().toString());
        checkout.findViewById(R.id.product_buy).performClick();
        await(() -> checkout.mContentUi.passwordKeypad != null);
        // Comparing the JSON elements checks that the redeemed ticket now carries the placed
        // order's code.
        assertEquals(placedOrder().get("order_code"), redeemed.get("order_code"));
    }
}
