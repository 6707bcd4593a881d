/*
 * Drives the inpatient screens end to end under Robolectric against the hospital's seeded data:
 * deposits, adding and picking an inpatient, inpatient reports, the daily bill, deposit records
 * and the triage page. Most tests launch a bare host activity, call a Navigator entry point, then
 * open the intent the host started, so each screen gets the same extras a real launch would give
 * it. Some tests change the server data directly, for example by emptying the inpatients or
 * marking an order paid, before or during a flow. Assertions then read both the views and that
 * data. Asynchronous loads are waited on through await, whose lambdas yield null until the
 * expected text or rows are there.
 */
package com.hospital;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.hospital.activity.AddInPersonActivity;
import com.hospital.activity.HManagerActivity;
import com.hospital.activity.InHpMoneyDetailsActivity;
import com.hospital.activity.InHpMoneyListActivity;
import com.hospital.activity.InhospitalPayActivity;
import com.hospital.activity.Navigator;
import com.hospital.activity.ReportDetailsActivity;
import com.hospital.activity.SelectInPersionActivity;
import com.hospital.activity.TriageActivity;
import com.hospital.fragment.InpatientReportFragment;
import com.hospital.response.InPersion;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InpatientTest extends HospitalTest {

    /**
     * Reads a view's current text by id; a missing id gives a NullPointerException and a
     * non-TextView gives a ClassCastException.
     */
    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The lambda yields null for any other toast text, so an earlier toast still on record cannot
     * end the wait early.
     */
    String toast(String expected) {
        return await(() -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null);
    }

    @Test
    public void aDepositNeedsAnAmountAndRaisesTheBalanceOncePaid() {
        // The bare activity is only a caller, so the intent Navigator builds, extras included, can
        // be captured by next() and replayed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openInhospitalPay(host);
        InhospitalPayActivity deposit = open(InhospitalPayActivity.class, next(host, InhospitalPayActivity.class));
        // The balance arrives asynchronously, so the lambda yields null while the label is empty;
        // the seeded balance reads 706.00.
        assertEquals("预交金余额：706.00", await(() -> text(deposit, R.id.left_money).isEmpty() ? null : text(deposit, R.id.left_money)));
        assertEquals("王五", text(deposit, R.id.name));

        // With no amount typed, the refusal is local: the toast shows at once and the payment
        // endpoint is never requested.
        deposit.findViewById(R.id.submit).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/hospital_ization/inpatient_payment_true"));

        deposit.mContentUi.moneyView.setText("100");
        deposit.findViewById(R.id.submit).performClick();
        // A typed amount leads to the pay-method screen, whose PayBean carries the money at two
        // decimals, 100 becoming "100.00".
        Intent payScreen = next(deposit, PayMethodActivity.class);
        assertEquals("100.00", ((PayBean) payScreen.getSerializableExtra("pay_info_bean_key")).getOrder_money());
        // The order is marked paid in the data before the success broadcast, so whatever the
        // screen reloads afterwards already sees it paid.
        pay(payScreen);
        // After this success broadcast the balance should rise by the 100 paid: 706.00 + 100 =
        // 806.00.
        deposit.sendBroadcast(new Intent("com.jx.pay.result").putExtra("resut", "success"));
        // Waiting for "806" rather than any text, because the label still holds the old 706.00 and
        // a non-empty check would pass too soon.
        assertEquals("预交金余额：806.00", await(() -> text(deposit, R.id.left_money).contains("806") ? text(deposit, R.id.left_money) : null));
    }

    @Test
    public void aZeroDepositShowsTheServersMessage() {
        // An empty intent is enough; the screen loads the member's inpatient by itself.
        InhospitalPayActivity deposit = open(InhospitalPayActivity.class, new Intent());
        // The name shows once the patient data is in, so the submit below does not race the load.
        await(() -> text(deposit, R.id.name).isEmpty() ? null : text(deposit, R.id.name));
        deposit.mContentUi.moneyView.setText("0");
        deposit.findViewById(R.id.submit).performClick();
        // Zero gets past the local empty check and reaches the server, whose refusal message is
        // shown as a toast.
        toast("请输入正确的充值金额");
        assertNull(shadowOf(deposit).getNextStartedActivity());
    }

    @Test
    public void aMemberWithoutInpatientsIsAskedToAddOne() {
        // The member's inpatients are emptied before the screen opens, so its first load finds
        // none.
        hospital().getAsJsonObject("members").getAsJsonObject("member_openid_1001").add("inpatients", new com.google.gson.JsonArray());
        InhospitalPayActivity deposit = open(InhospitalPayActivity.class, new Intent());
        // The empty prompt takes the place of the form, and its add link leads to the
        // add-inpatient screen.
        assertEquals("暂无住院人信息，请先添加住院人", await(() -> text(deposit, R.id.empty_txt).isEmpty() ? null : text(deposit, R.id.empty_txt)));
        deposit.findViewById(R.id.to_add).performClick();
        assertEquals(AddInPersonActivity.class.getName(), shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInpatientIsAddedByTheirAdmissionAndSwitchedTo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is opened for a result, so it must end by finishing with a result code and an
        // item extra.
        Navigator.openSelectPersonForResult(host, "王五");
        // The controller is kept so the picker can be paused and resumed later, which makes it
        // reload after an inpatient is added.
        ActivityController<SelectInPersionActivity> controller = Robolectric.buildActivity(SelectInPersionActivity.class,
                next(host, SelectInPersionActivity.class)).setup();
        SelectInPersionActivity select = controller.get();
        // Waits for the first row so the list's initial load is done before the add button is
        // used.
        row(select.mContentUi, 0);
        select.findViewById(R.id.to_submit).performClick();

        AddInPersonActivity add = open(AddInPersonActivity.class, next(select, AddInPersonActivity.class));
        add.mContentUi.nameView.setText("钱六");
        add.findViewById(R.id.to_submit).performClick();
        // A name alone is refused locally; the ID number is required as well.
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // This number reaches the server but matches no admission, so a not-found toast comes back
        // and nothing is added.
        add.mContentUi.cardNumberView.setText("150782197003030000");
        add.findViewById(R.id.to_submit).performClick();
        toast("未查询到该患者的住院信息");
        // The second number matches a seeded admission and the add succeeds.
        add.mContentUi.cardNumberView.setText("150782197003030044");
        add.findViewById(R.id.to_submit).performClick();
        toast("添加成功");

        // Pause then resume makes the picker fetch again, which puts the new inpatient in the
        // second row.
        controller.pause().resume();
        // Checking the new row chooses it, and the picker then finishes on its own.
        row(select.mContentUi, 1).findViewById(R.id.check_btn).performClick();
        assertTrue(await(select::isFinishing));
        // The caller gets result code 10002 and the chosen InPersion under "item"; Z2002 is the
        // patient just added.
        assertEquals(10002, shadowOf(select).getResultCode());
        assertEquals("Z2002", ((InPersion) shadowOf(select).getResultIntent().getSerializableExtra("item")).getPatid());
        // The server also stores the choice as the member's current inpatient, so it lasts beyond
        // this screen.
        assertEquals("Z2002", hospital().getAsJsonObject("members").getAsJsonObject("member_openid_1001").get("current").getAsString());
    }

    @Test
    public void inpatientReportsOpenThroughTheInpatientEndpoint() {
        // The type "inreport" makes the manager host the inpatient report fragment under the tag
        // "InpatientReportPage".
        HManagerActivity manager = open(HManagerActivity.class, new Intent().putExtra("type", "inreport"));
        InpatientReportFragment reports = (InpatientReportFragment) await(() -> manager.getSupportFragmentManager().findFragmentByTag("InpatientReportPage"));
        // The second report row is opened; its results fill scroll_content on the detail screen.
        row(reports.mContentUi, 1).performClick();
        ReportDetailsActivity details = open(ReportDetailsActivity.class, next(manager, ReportDetailsActivity.class));
        LinearLayout results = details.findViewById(R.id.scroll_content);
        assertEquals("心电图", await(() -> results.getChildCount() == 0 ? null
                : ((TextView) results.getChildAt(0).findViewById(R.id.text_1)).getText().toString()));
        // Both report lists share ReportDetailsActivity, but this detail must come only from the
        // inpatient endpoint.
        assertTrue(served("api/hospital_ization/report_details"));
        assertFalse(served("api/hospital_clinic/report_details"));
    }

    @Test
    public void theInpatientBillListsTheDaysItems() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openInHpMoneyDetails(host);
        InHpMoneyDetailsActivity bill = open(InHpMoneyDetailsActivity.class, next(host, InHpMoneyDetailsActivity.class));
        LinearLayout items = bill.findViewById(R.id.scroll_content);
        // The lambda yields null until rows are added, then the count; the day's bill holds two
        // items.
        assertEquals(2, (int) await(() -> items.getChildCount() > 0 ? items.getChildCount() : null));
        assertEquals("王五", text(bill, R.id.name));
        // The first item's amount sits in text_5 at two decimals.
        assertEquals("24.00", ((TextView) items.getChildAt(0).findViewById(R.id.text_5)).getText().toString());
    }

    @Test
    public void depositRecordsListThePayments() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openInHpMoneyList(host);
        InHpMoneyListActivity records = open(InHpMoneyListActivity.class, next(host, InHpMoneyListActivity.class));
        // row() waits until the second deposit record exists before its amount is read.
        assertEquals("300.00", ((TextView) row(records.mContentUi, 1).findViewById(R.id.pay_moeny)).getText().toString());
        assertEquals("王五", records.mContentUi.nameView.getText().toString());
    }

    @Test
    public void triageLoadsItsPageMarkedAsFromTheApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This address starts no activity at all, as the next assertion shows.
        Navigator.openTriage(host, "智能分诊", "https://hospital.example/");
        assertNull(shadowOf(host).getNextStartedActivity());
        Navigator.openTriage(host, "智能分诊", "https://service.example//wxhospital/fz");
        TriageActivity triage = open(TriageActivity.class, next(host, TriageActivity.class));
        // The loaded page carries "?origin=1" appended to the given address, with its doubled
        // slash kept as passed.
        assertEquals("https://service.example//wxhospital/fz?origin=1", shadowOf(triage.mContentUi.webView).getLastLoadedUrl());
        assertEquals("智能分诊", triage.mContentUi.actionBar.titleView.getText().toString());
    }
}
