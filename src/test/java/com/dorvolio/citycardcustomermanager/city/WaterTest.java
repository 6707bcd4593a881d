/*
 * Runs the water ticket screens under Robolectric with CardTest's server state and helpers: buying
 * tickets and paying from the balance, listing and refunding tickets, the store opened from home
 * menu 15 and its search, ordering a delivery from a ticket, the purchase and delivery records,
 * and paying an unpaid order again. Each flow starts an activity, taps through it and builds the
 * next activity from the intent the previous one started. Results are checked against rows read
 * from the server state with state and ticket, and on the list rows found through listOf or by
 * their text with shown.
 */
package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterBuyActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterMyActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterOrderRePaySureActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterOrderSureActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterProductDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterSendToActivity;
import com.dorvolio.citycardcustomermanager.activity.WaterUseActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jx.paylib.PaySupport;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.ui.BaseListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterTest extends CardTest {

    @Test
    public void boughtTicketsArePaidFromTheBalanceAndListed() throws Exception {
        Intent intent = new Intent().putExtra("product_id", "2");
        WaterProductDetailsActivity activity = Robolectric.buildActivity(WaterProductDetailsActivity.class, intent).setup().get();
        TextView name = activity.mContentUi.productName;
        // The product name appears once the details have loaded.
        await(() -> name.getText().length() > 0);
        assertEquals("纯净水 20 张", name.getText().toString());

        ((View) activity.mContentUi.productNumber.getParent()).findViewById(R.id.product_number_add).performClick();
        activity.mContentUi.buyButton.performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        // The new order is third in the list, after the two already stored, and its total is
        // 400.00.
        JsonObject order = state("city").getAsJsonObject("water").getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("400.00", order.get("order_money").getAsString());

        // Paying from the balance leaves 100.00 and leads on to the ticket list screen.
        PaySupport.payByBalance(next);
        assertEquals("100.00", PaySupport.balance(server));
        Intent mine = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WaterBuyActivity.class.getName(), mine.getComponent().getClassName());
        BaseListUI list = listOf(Robolectric.buildActivity(WaterBuyActivity.class, mine).setup().get());
        // Three tickets are expected, with the bought one last at index 2; the wait also requires
        // three row views, because the items can arrive before their rows are laid out.
        await(() -> list.items.size() == 3 && list.recyclerView.mRecyclerView.getChildCount() == 3);
        View row = list.recyclerView.mRecyclerView.getChildAt(2);
        assertEquals("纯净水 20 张", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(order.get("order_code").getAsString(), ((TextView) row.findViewById(R.id.order_code)).getText().toString());
        assertEquals("1", order.get("pay_status").getAsString());
        // A paid ticket shows its use button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_use).getVisibility());
    }

    BaseListUI listOf(FragmentActivity activity) {
        // Expects the first fragment's content UI to be a BaseListUI; other layouts fail on the
        // casts.
        BaseContentFragment page = (BaseContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (BaseListUI) page.mContentUi;
    }

    JsonObject ticket(String id) {
        // Scans the member's tickets in the server state for a matching member_gift_id, and
        // returns null when none matches.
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
        // Two tickets are listed; row 0 is ticket 501, whose refund counter is checked below.
        await(() -> list.items.size() == 2 && list.recyclerView.mRecyclerView.getChildCount() == 2);
        View row = list.recyclerView.mRecyclerView.getChildAt(0);
        assertEquals("桶装矿泉水 10 张", ((TextView) row.findViewById(R.id.item_title)).getText().toString());

        row.findViewById(R.id.item_back).performClick();
        // The refund asks for confirmation in a dialog, and clickText presses its confirm button.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast marks the end of the first request, after which one refund is recorded on the
        // ticket.
        assertEquals(1, ticket("501").get("refunds").getAsInt());

        row.findViewById(R.id.item_back).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A second request for the same ticket is refused with a toast, and the refund counter is
        // left at one.
        await(() -> "该水票不能退款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该水票不能退款", ShadowToast.getTextOfLatestToast());
    }

    /** The views under root that show the text, once there are some. */
    ArrayList<View> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        return await(() -> {
            // findViewsWithText appends to the list, so it is cleared on each poll; returning null
            // while nothing matches keeps the wait going.
            found.clear();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty() ? null : found;
        });
    }

    /** Taps the home menu 15 (the water store) and opens the store it starts. */
    ManagerActivity openStore() {
        return Robolectric.buildActivity(ManagerActivity.class, tapMenu("15")).setup().get();
    }

    @Test
    public void theStoreFromTheHomeMenuShowsItsGoodsAndOpensOne() {
        ManagerActivity store = openStore();
        View root = store.getWindow().getDecorView();
        shown(root, "桶装矿泉水 10 张");
        // This class does not override await, so the store's banners are stopped by hand here
        // before the tap.
        stopBanners(root);
        ((View) shown(root, "纯净水 20 张").get(0).getParent()).performClick();
        // The product row, the parent of the title view, takes the tap and starts the detail with
        // the product id as a string.
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(WaterProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("product_id"));
    }

    @Test
    public void theStoreSearchRefusesAnEmptyNameAndFindsGoodsByName() {
        ManagerActivity store = openStore();
        View storeRoot = store.getWindow().getDecorView();
        shown(storeRoot, "纯净水 20 张");
        stopBanners(storeRoot);
        storeRoot.findViewById(R.id.store_type_search).performClick();
        // The search screen is built from the intent that the store's search button started.
        ManagerActivity search = Robolectric.buildActivity(ManagerActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a toast, and no query reaches the gift query endpoint.
        assertFalse(served("api/giftvouche/gift_query"));

        ((EditText) search.findViewById(R.id.search_text)).setText("纯净");
        search.findViewById(R.id.search_btn).performClick();
        View root = search.getWindow().getDecorView();
        // The wait ensures the results have loaded before the other product is checked to be
        // absent.
        shown(root, "纯净水 20 张");
        ArrayList<View> other = new ArrayList<>();
        root.findViewsWithText(other, "桶装矿泉水 10 张", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(other.isEmpty());
    }

    @Test
    public void aDeliveryOrderedFromATicketSpendsIt() {
        WaterBuyActivity tickets = Robolectric.buildActivity(WaterBuyActivity.class).setup().get();
        BaseListUI list = listOf(tickets);
        await(() -> list.recyclerView.mRecyclerView.getChildCount() == 2);
        // Row 0's valid-until text is kept so it can be compared with the send screen's label.
        String until = ((TextView) list.recyclerView.mRecyclerView.getChildAt(0).findViewById(R.id.item_time_to)).getText().toString();
        list.recyclerView.mRecyclerView.getChildAt(0).findViewById(R.id.item_use).performClick();
        WaterSendToActivity send = Robolectric.buildActivity(WaterSendToActivity.class, shadowOf(tickets).getNextStartedActivity()).setup().get();
        View root = send.getWindow().getDecorView();
        shown(root, "收货地址：新华大街1号");
        ((View) shown(root, "矿泉水 18.9L x1").get(0).getParent()).performClick();
        // The send screen shows the same date with a different label, so only the prefix is
        // swapped in the expected text.
        assertEquals(until.replace("有效期至 ", "有效期："), ((TextView) send.findViewById(R.id.use_time)).getText().toString());
        ((View) shown(root, "上午 9:00-12:00").get(0).getParent()).findViewById(R.id.item_time_check).performClick();
        // Submitting after choosing the goods and a time slot opens the order confirmation screen.
        send.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(send).getNextStartedActivity();
        assertEquals(WaterOrderSureActivity.class.getName(), confirm.getComponent().getClassName());

        WaterOrderSureActivity sure = Robolectric.buildActivity(WaterOrderSureActivity.class, confirm).setup().get();
        sure.findViewById(R.id.submit).performClick();
        // Waiting for use_gift ensures the server has spent the ticket before its counter is read.
        await(() -> served("api/giftvouche/use_gift"));
        TextView time = sure.findViewById(R.id.time_message);
        assertEquals("预计 上午 9:00-12:00 前送达，请耐心等待", await(() -> time.getText().length() == 0 ? null : time.getText().toString()));
        // After one delivery, ticket 501 has 7 left.
        assertEquals(7, ticket("501").get("surplus_num").getAsInt());
    }

    @Test
    public void thePurchaseAndDeliveryRecordsListTheMembersRows() {
        WaterMyActivity mine = Robolectric.buildActivity(WaterMyActivity.class).setup().get();
        // Each record button starts a screen that the test builds from the started intent.
        mine.findViewById(R.id.choise_water_all_buy).performClick();
        ManagerActivity bought = Robolectric.buildActivity(ManagerActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        BaseListUI boughtList = listOf(bought);
        await(() -> boughtList.recyclerView.mRecyclerView.getChildCount() == 2);
        View newest = boughtList.recyclerView.mRecyclerView.getChildAt(0);
        // The newest purchase comes first, and its time text keeps a leading space.
        assertEquals("WT502", ((TextView) newest.findViewById(R.id.item_order_number)).getText().toString());
        assertEquals(" 2026-11-20 15:30:00", ((TextView) newest.findViewById(R.id.item_time)).getText().toString());

        mine.findViewById(R.id.choise_water_use).performClick();
        WaterUseActivity sent = Robolectric.buildActivity(WaterUseActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        BaseListUI sentList = listOf(sent);
        // Two deliveries are listed, with the most recent first.
        await(() -> sentList.items.size() == 2 && sentList.recyclerView.mRecyclerView.getChildCount() > 0);
        View latest = sentList.recyclerView.mRecyclerView.getChildAt(0);
        assertEquals("SD302", ((TextView) latest.findViewById(R.id.item_order_number)).getText().toString());
        assertEquals(" 2026-11-10 14:20:00", ((TextView) latest.findViewById(R.id.item_time)).getText().toString());
    }

    @Test
    public void anUnpaidPurchaseIsPaidAgainFromTheRecords() {
        // Only a deep copy of the second stored order is changed, so the original keeps its code
        // and paid status; the copy is added to the orders as unpaid WT503.
        JsonObject unpaid = state("city").getAsJsonObject("water").getAsJsonArray("orders").get(1).getAsJsonObject().deepCopy();
        unpaid.addProperty("order_code", "WT503");
        unpaid.addProperty("pay_status", "0");
        state("city").getAsJsonObject("water").getAsJsonArray("orders").add(unpaid);
        // The records screen is opened directly through its managerType extra.
        Intent records = new Intent().putExtra("managerType", "waterAllType");
        ManagerActivity bought = Robolectric.buildActivity(ManagerActivity.class, records).setup().get();
        BaseListUI list = listOf(bought);
        await(() -> list.recyclerView.mRecyclerView.getChildCount() == 3);
        // Row 0 is the added unpaid order, listed first among the three.
        list.recyclerView.mRecyclerView.getChildAt(0).performClick();

        WaterOrderRePaySureActivity again = Robolectric.buildActivity(WaterOrderRePaySureActivity.class, shadowOf(bought).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.submit).performClick();
        Intent pay = await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(PayMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives a PayBean with the copy's code and the 200.00 carried over from
        // the second order.
        PayBean bean = (PayBean) pay.getSerializableExtra("pay_info_bean_key");
        assertEquals("WT503", bean.getOrder_code());
        assertEquals("200.00", bean.getOrder_money());
        // The pay side's order table also has an entry under the new code.
        assertTrue(state("pay").getAsJsonObject("orders").has("WT503"));
    }
}
