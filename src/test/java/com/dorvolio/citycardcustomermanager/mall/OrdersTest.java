/*
 * Exercises the orders screen of ManagerActivity. The extras pick the orders manager and a
 * starting tab, and tab() finds that tab's OrdersFragment. Each test acts on the first order row,
 * then checks the mall state the fake server changed. One test confirms receipt of the seeded
 * order SC4001; the other sets it back to unpaid and pays it from the balance with the pay PIN.
 */
package com.dorvolio.citycardcustomermanager.mall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.fragment.OrdersFragment;
import com.dorvolio.citycardcustomermanager.ui.fragment.OrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MallTest {

    /**
     * A tab can sit as a child of a top-level fragment or at the top level itself, so both are
     * searched, children first. A tab matches by its mPartType argument, and null means it is not
     * attached yet.
     */
    OrdersFragment tab(ManagerActivity activity, String part) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof OrdersFragment && part.equals(child.getArguments().getString("mPartType"))) {
                    return (OrdersFragment) child;
                }
            }
            if (f instanceof OrdersFragment && part.equals(f.getArguments().getString("mPartType"))) {
                return (OrdersFragment) f;
            }
        }
        return null;
    }

    @Test
    public void ordersToReceiveAreListedAndConfirmingReceiptMovesThem() {
        // Tab index 2 shows part "2", the orders awaiting receipt.
        Intent intent = new Intent().putExtra("managerType", "orderType").putExtra("mCurrentSelect_key", 2);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        OrdersFragment toReceive = await(() -> tab(activity, "2"));
        OrderFragment ui = (OrderFragment) toReceive.mContentUi;
        await(() -> ui.items.size() == 1);
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        // This waits until the first row is laid out, then returns it.
        View row = await(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);
        assertEquals("订单号：SC4001", ((TextView) row.findViewById(R.id.order_item_code)).getText().toString());

        row.findViewById(R.id.order_item_take).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
        // Confirming receipt sets SC4001's logistics_status to 3, after which the order leaves
        // this tab's list.
        await(() -> find("orders", "order_code", "SC4001").get("logistics_status").getAsInt() == 3);
        await(() -> ui.items.size() == 0);
        assertEquals(0, ui.items.size());
    }

    @Test
    public void anUnpaidBalanceOrderIsPaidAgainWithThePayPin() {
        JsonObject order = find("orders", "order_code", "SC4001");
        // Status 0 puts SC4001 back among the unpaid orders, on tab 0, whose part is the empty
        // string.
        order.addProperty("logistics_status", 0);
        Intent intent = new Intent().putExtra("managerType", "orderType").putExtra("mCurrentSelect_key", 0);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        OrdersFragment toPay = await(() -> tab(activity, ""));
        OrderFragment ui = (OrderFragment) toPay.mContentUi;
        ViewGroup rows = ui.recyclerView.mRecyclerView;
        View row = await(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);

        row.findViewById(R.id.order_item_pay).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即支付");
        await(() -> ui.passwordKeypad != null);
        // The PIN is passed straight to toMemberPay instead of being typed on the keypad. Success
        // sets status 1 and brings the member's balance to 68.60.
        toPay.toMemberPay("123456", "SC4001");
        await(() -> order.get("logistics_status").getAsInt() == 1);
        assertEquals("68.60", member().get("money_sum").getAsString());
    }
}
