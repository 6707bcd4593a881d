/*
 * Tests ordering from the checkout screen. In one test the cart's goods are ordered and paid from
 * the card balance, first with a wrong pay PIN and then with the right one. In another, an order
 * with no receiving address is refused on the device. The last picks a different address through
 * the address list and its activity result. State changes are read back from the mall state: the
 * placed order, the cart, the member's balance and stock.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.MyAddrActivity;
import com.dorvolio.citycardcustomermanager.activity.StorePreOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends MallTest {

    @Test
    public void cartGoodsAreOrderedAndPaidFromTheBalanceWithThePayPin() {
        // The checkout page opens on address 3001, which the picker test also finds marked as
        // current.
        StorePreOrderActivity activity = checkout();
        assertEquals("3001", activity.mContentUi.address.getReceipt_address_id());

        activity.findViewById(R.id.product_buy).performClick();
        // The pay keypad appearing marks the order as placed, and the cart has been emptied into
        // it.
        await(() -> activity.mContentUi.passwordKeypad != null);
        JsonObject order = placedOrder();
        assertEquals(0, state("mall").getAsJsonArray("cart").size());

        // A wrong PIN still reaches the balance pay request but leaves the order at status 0,
        // unpaid.
        activity.toMemberPay("000000", order.get("order_code").getAsString());
        await(() -> served("api/order/cardbalance_pay"));
        assertEquals(0, order.get("logistics_status").getAsInt());

        // The correct PIN moves the order to status 1 and takes the price from the balance and the
        // quantity from goods 102's stock.
        activity.toMemberPay("123456", order.get("order_code").getAsString());
        await(() -> order.get("logistics_status").getAsInt() == 1);
        assertEquals("8.70", member().get("money_sum").getAsString());
        assertEquals("198", find("goods", "goods_id", "102").get("stock_num").getAsString());
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() {
        // With both addresses removed the checkout has no address to fill in.
        state("mall").getAsJsonArray("addresses").remove(find("addresses", "receipt_address_id", "3001"));
        state("mall").getAsJsonArray("addresses").remove(find("addresses", "receipt_address_id", "3002"));
        StorePreOrderActivity activity = Robolectric.buildActivity(StorePreOrderActivity.class,
                new Intent().putExtra("product_id", "101").putExtra("number", "1")).setup().get();
        // The pay amount showing 88.00 marks the page as loaded, so the buy click runs against a
        // finished page.
        await(() -> "88.00".contentEquals(activity.mContentUi.payMoney.getText()));
        activity.findViewById(R.id.product_buy).performClick();
        // Read right after the click without waiting, so the refusal happens before any request,
        // and no order is stored.
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(placedOrder());
    }

    @Test
    public void theAddressPickerMarksTheCheckoutsAddressAndAnotherOneReplacesIt() {
        StorePreOrderActivity checkout = Robolectric.buildActivity(StorePreOrderActivity.class,
                new Intent().putExtra("product_id", "101").putExtra("number", "1")).setup().get();
        await(() -> "88.00".contentEquals(checkout.mContentUi.payMoney.getText()));
        checkout.findViewById(R.id.preorder_change_address).performClick();
        Intent open = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MyAddrActivity.class.getName(), open.getComponent().getClassName());
        MyAddrActivity picker = Robolectric.buildActivity(MyAddrActivity.class, open).setup().get();
        RecyclerView list = picker.mContentUi.recyclerView.mRecyclerView;
        View second = await(() -> list.findViewHolderForAdapterPosition(1)).itemView;
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("内蒙古自治区呼和浩特市新华大街1号", ((TextView) first.findViewById(R.id.a_addr)).getText().toString());
        // a_pic is selected only on the row of the address the checkout is using.
        assertTrue(first.findViewById(R.id.a_pic).isSelected());
        assertFalse(second.findViewById(R.id.a_pic).isSelected());

        // Clicking another row finishes the picker with RESULT_OK. Handing its result intent back
        // to the checkout's request replaces the address with 3002.
        second.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(checkout).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("3002", checkout.mContentUi.address.getReceipt_address_id());
    }
}
