/*
 * Robolectric tests for booking, paying, refunding and cancelling car inspections, run against
 * CarTestSupport's server data on a 400dp by 1600dp screen. Each test starts from login() and
 * enters a flow by clicking through the main page or through a CarNavManager call, then follows
 * the started intents screen by screen. Dialogs are answered with clickDialog, and results between
 * screens are read from the shadow's result code and intent or delivered with receiveResult.
 * Outcomes are checked by counting and finding orders in the member's server data and by which
 * buttons an order screen shows.
 */
package com.dorvolio.car;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.activity.CarAppointmentActivity;
import com.dorvolio.car.activity.CarDateSelectedActivity;
import com.dorvolio.car.activity.CarGroupActivity;
import com.dorvolio.car.activity.CarGroupOrderActivity;
import com.dorvolio.car.activity.CarMainActivity;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.activity.CarOrderActivity;
import com.dorvolio.car.activity.CarSelectedActivity;
import com.dorvolio.car.activity.PaySuccessActivity;
import com.dorvolio.car.adapter.CarOrderAdapter;
import com.dorvolio.car.c.page.CarAppointmentPage;
import com.dorvolio.car.c.page.CarMainPage;
import com.dorvolio.car.c.page.GroupAppointmentPage;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.fragment.CarOrderPartFragment;
import com.dorvolio.car.fragment.CarOrdersFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.google.gson.JsonObject;
import com.jx.paylib.PaySupport;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Book a slot, book a group inspection, order detail and payment, orders by status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarBookingTest extends CarTestSupport {

    /**
     * Number of orders in the member's record; tests take it before submitting and expect exactly
     * one more after.
     */
    private int orders() {
        return member().getAsJsonArray("orders").size();
    }

    @Test
    public void aDueCarIsBookedIntoAFreeSlot() {
        CarMainActivity main = login().get();
        ((CarMainPage) main.mContentUi).selectPage(1);
        View root = main.getWindow().getDecorView();
        // The cars tab lists three cars, the first of them due for inspection.
        await(() -> views(root, R.id.car_item).size() == 3);
        views(root, R.id.car_item).get(0).findViewById(R.id.tv_car_check_status).performClick();
        // The booking is built through a controller so its lifecycle can be driven when the slot
        // result comes back.
        ActivityController<CarAppointmentActivity> controller =
                Robolectric.buildActivity(CarAppointmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CarAppointmentActivity booking = controller.get();
        CarAppointmentPage page = (CarAppointmentPage) booking.mContentUi;
        assertEquals("浙A12345", page.numberText.getText().toString());

        page.registerDateText.performClick();
        Intent pick = shadowOf(booking).getNextStartedActivity();
        CarDateSelectedActivity dates = start(CarDateSelectedActivity.class, pick);
        // The date screen opens with a dialog that must be confirmed before its slots load.
        await(() -> ShadowDialog.getLatestDialog() != null);
        clickDialog("确定");
        View slotRoot = dates.getWindow().getDecorView();
        await(() -> views(slotRoot, R.id.select_item).size() == 3);
        views(slotRoot, R.id.select_item).get(2).performClick();
        assertEquals("已占用", ShadowToast.getTextOfLatestToast());
        views(slotRoot, R.id.select_item).get(0).performClick();
        // A free slot finishes the picker with result code 10004 and a result intent that is
        // handed back to the booking below.
        assertEquals(10004, shadowOf(dates).getResultCode());

        // Stopping, delivering the result, then restarting and resuming mirrors coming back from
        // the picker screen.
        controller.pause().stop();
        shadowOf(booking).receiveResult(pick, 10004, shadowOf(dates).getResultIntent());
        controller.restart().resume();
        // A price with two decimals shows the chosen slot was accepted and priced.
        await(() -> page.moneyText.getText().toString().matches("\\d+\\.\\d\\d"));

        int before = orders();
        page.submitButton.performClick();
        // Submitting without agreeing to the terms is refused with a toast.
        assertEquals("请同意车检业务用户协议", ShadowToast.getTextOfLatestToast());
        page.agreementCheckBox.setChecked(true);
        page.submitButton.performClick();
        await(booking::isFinishing);
        Intent order = shadowOf(booking).getNextStartedActivity();
        assertEquals(CarOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(before + 1, orders());
        // The new order is found by the code passed to the order screen, and its car, count and
        // pay status are checked.
        JsonObject made = find("orders", "sorderid", order.getStringExtra("orderCode"));
        assertEquals(1, made.get("scarId").getAsInt());
        assertEquals(1, made.get("snumber").getAsInt());
        assertEquals(1, made.get("spaystatus").getAsInt());
    }

    @Test
    public void onlyADueCarCanBeChosenForABooking() {
        CarMainActivity main = login().get();
        // The booking is opened directly, and the car is then chosen from the list its number
        // field opens.
        CarNavManager.toAppoIntMent(main, null, null);
        CarAppointmentActivity booking = start(CarAppointmentActivity.class, shadowOf(main).getNextStartedActivity());
        ((CarAppointmentPage) booking.mContentUi).numberText.performClick();
        CarSelectedActivity cars = start(CarSelectedActivity.class, shadowOf(booking).getNextStartedActivity());
        View root = cars.getWindow().getDecorView();
        await(() -> views(root, R.id.select_item).size() == 3);
        // Row 1 is not yet due and is refused with a toast; row 0 is due and comes back with
        // result 10001 and its CarInfoBean as item.
        views(root, R.id.select_item).get(1).performClick();
        assertEquals("还未到检车时间，无法预约", ShadowToast.getTextOfLatestToast());
        views(root, R.id.select_item).get(0).performClick();
        assertEquals(10001, shadowOf(cars).getResultCode());
        assertEquals(1, ((CarInfoBean) shadowOf(cars).getResultIntent().getSerializableExtra("item")).getCarid());
    }

    @Test
    public void aGroupBookingNeedsTwoCarsOrMore() {
        CarMainActivity main = login().get();
        CarNavManager.toCarGroup(main, null);
        CarGroupActivity group = start(CarGroupActivity.class, shadowOf(main).getNextStartedActivity());
        GroupAppointmentPage page = (GroupAppointmentPage) group.mContentUi;
        // A non-empty price means the group page has loaded.
        await(() -> page.moneyText.length() > 0);
        page.registerDateText.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        clickDialog("确定");
        page.carNumEdit.setText("1");
        page.ownerNameText.setText("张三");
        page.agreementCheckBox.setChecked(true);
        // before is taken ahead of the refused submit, so the final count also proves that submit
        // created nothing.
        int before = orders();
        page.submitButton.performClick();
        // A count of 1 is refused; a group needs at least two cars.
        assertEquals("车辆数量必须大于1", ShadowToast.getTextOfLatestToast());
        page.carNumEdit.setText("3");
        page.submitButton.performClick();
        await(group::isFinishing);
        Intent order = shadowOf(group).getNextStartedActivity();
        assertEquals(CarGroupOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(before + 1, orders());
        // The group order keeps the car count that was typed.
        assertEquals(3, find("orders", "sorderid", order.getStringExtra("orderCode")).get("scarcount").getAsInt());
    }

    @Test
    public void aPaidOrderIsRefundedFromItsDetail() {
        CarMainActivity main = login().get();
        CarNavManager.toCarOrder(main, "CJ20001", "orderlist");
        CarOrderActivity detail = start(CarOrderActivity.class, shadowOf(main).getNextStartedActivity());
        View refund = detail.findViewById(R.id.refund_button);
        // The refund button shows once the paid order has loaded.
        await(refund::isShown);
        assertEquals("待检车", ((TextView) detail.findViewById(R.id.order_tyoe)).getText().toString());
        refund.performClick();
        clickDialog("确定");
        await(detail::isFinishing);
        // The refund is confirmed, the detail closes, and the order's subscribe status in the
        // server data becomes 8.
        assertEquals(8, find("orders", "sorderid", "CJ20001").get("ssubscribestatus").getAsInt());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalanceThroughThePaymentScreen() throws Exception {
        CarMainActivity main = login().get();
        CarNavManager.toCarGroupOrder(main, "CJ20002", "orderlist");
        // The intent is kept so the same order can be reopened after payment.
        Intent open = shadowOf(main).getNextStartedActivity();
        CarGroupOrderActivity detail = start(CarGroupOrderActivity.class, open);
        View pay = detail.findViewById(R.id.payment);
        await(pay::isShown);
        pay.performClick();
        // The payment screen starts asynchronously; peek waits without removing it from the queue,
        // so getNextStartedActivity below still returns it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payment = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), payment.getComponent().getClassName());
        PaySupport.payByBalance(payment);
        await(detail::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        CarGroupOrderActivity paid = start(CarGroupOrderActivity.class, open);
        await(() -> paid.findViewById(R.id.refund_button).isShown());
        // Reopened, the paid order offers a refund and hides the pay button.
        assertEquals(View.GONE, paid.findViewById(R.id.payment).getVisibility());
        assertEquals(2, find("orders", "sorderid", "CJ20002").get("spaystatus").getAsInt());
    }

    @Test
    public void anOrderThatFailsToLoadSendsNoRefund() {
        CarMainActivity main = login().get();
        CarNavManager.toCarGroupOrder(main, "CJ99999", "orderlist");
        CarGroupOrderActivity detail = start(CarGroupOrderActivity.class, shadowOf(main).getNextStartedActivity());
        // An unknown order code makes loading fail with this toast.
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no order loaded, the refund button does nothing: the screen stays open and the
        // refund endpoint is never called.
        detail.findViewById(R.id.refund_button).performClick();
        assertFalse(detail.isFinishing());
        assertFalse(server.log.contains("api/timeframe/orderRefund"));
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        CarMainActivity main = login().get();
        CarNavManager.toCarGroupOrder(main, "CJ20002", "orderlist");
        Intent open = shadowOf(main).getNextStartedActivity();
        CarGroupOrderActivity again = start(CarGroupOrderActivity.class, open);
        View cancel = again.findViewById(R.id.cancel_button);
        await(cancel::isShown);
        // Cancelling is confirmed; the again button appears and the order's subscribe status in
        // the server data becomes 3.
        cancel.performClick();
        clickDialog("确定");
        await(() -> again.findViewById(R.id.again_button).isShown());
        assertEquals(3, find("orders", "sorderid", "CJ20002").get("ssubscribestatus").getAsInt());
    }

    @Test
    public void ordersAreListedByStatusAndACancelledOneMovesTab() {
        CarMainActivity main = login().get();
        ((CarMainPage) main.mContentUi).selectPage(2);
        CarOrderPartFragment part = (CarOrderPartFragment) ((CarMainPage) main.mContentUi).fragments[2];
        // Tab 0 lists three orders and tab 1 only CJ20002.
        await(() -> orderIds(part, 0).size() == 3 && orderIds(part, 1).equals(Collections.singleton("CJ20002")));
        // The cancel buttons are looked up inside tab 1's root view, so this click cancels
        // CJ20002.
        List<View> cancel = views(tab(part, 1).mContentUi.rootView, R.id.cancle_btn);
        cancel.get(0).performClick();
        clickDialog("立即取消");
        // Once cancelled, the order leaves tab 1.
        await(() -> orderIds(part, 1).isEmpty());
        ((android.support.v4.view.ViewPager) part.getView().findViewById(R.id.pager)).setCurrentItem(4);
        // Tab 4 is built only when the pager reaches it and orderIds reports empty until then, so
        // this wait covers both building and loading.
        await(() -> orderIds(part, 4).equals(Collections.singleton("CJ20002")));
    }

    private CarOrdersFragment tab(CarOrderPartFragment part, int index) {
        // Tabs are kept under their index as a string key; null while that tab has not been built.
        return part.hashMap.get(index + "");
    }

    /** The orders a status tab shows (an empty set while the tab is not built). */
    private Set<String> orderIds(CarOrderPartFragment part, int index) {
        // Order codes go into a set, so row order and duplicates do not affect the comparisons
        // above.
        Set<String> ids = new HashSet<>();
        if (tab(part, index) != null) {
            // Adapter items are cast to CarListOrderBean to read their order codes.
            for (Object order : ((CarOrderAdapter) tab(part, index).mContentUi).items) {
                ids.add(((CarListOrderBean) order).getSorderid());
            }
        }
        return ids;
    }
}
