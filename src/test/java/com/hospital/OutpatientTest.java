/*
 * Exercises the outpatient side: the hospital home and its cached menu, the registration walk from
 * notice to slot, adding visitors, booking and refusing slots, registration records, online
 * payment of clinic items, reports, bills and switching the visitor on the bill page. The helpers
 * reach each screen the way the app does. confirm() opens the slot-confirm screen through
 * Navigator with beans parsed from lenient JSON, book() submits it and returns the pay-screen
 * intent, and page() opens the manager with a type and waits for the fragment under a tag. slot()
 * reads a schedule entry back from the hospital's data so a booking's effect can be checked.
 * Booking and paying change that data, and later assertions in the same test read it, so the order
 * of steps matters.
 */
package com.hospital;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hospital.activity.AddPersonActivity;
import com.hospital.activity.AdministrativeActivity;
import com.hospital.activity.AdministrativeInfoActivity;
import com.hospital.activity.BillDetailsActivity;
import com.hospital.activity.ExpertSubListActivity;
import com.hospital.activity.HManagerActivity;
import com.hospital.activity.HPreOrderActivity;
import com.hospital.activity.HomeActivity;
import com.hospital.activity.Navigator;
import com.hospital.activity.ROrdersActivity;
import com.hospital.activity.RegDetailsActivity;
import com.hospital.activity.RegistrationActivity;
import com.hospital.activity.ReportDetailsActivity;
import com.hospital.activity.SelectPersionActivity;
import com.hospital.fragment.BillFragment;
import com.hospital.fragment.ExpertDepartmentFragment;
import com.hospital.fragment.OrdinaryDepartmentFragment;
import com.hospital.fragment.OutpatientReportFragment;
import com.hospital.fragment.ROnlinePayFragment;
import com.hospital.response.AdministrativeBean;
import com.hospital.response.ExpertBean;
import com.hospital.response.OrdinaryBean;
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
public class OutpatientTest extends HospitalTest {

    /**
     * A fresh bare activity on each call, used only to capture the intents Navigator starts.
     */
    Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Scans the hospital's slots for a matching sch_serial and returns null when none matches; it
     * throws if the hospital entry or its slots array is missing.
     */
    JsonObject slot(String serial) {
        for (com.google.gson.JsonElement e : hospital().getAsJsonObject("hospitals").getAsJsonObject("shop_openid_hospital").getAsJsonArray("slots")) {
            if (serial.equals(e.getAsJsonObject().get("sch_serial").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The confirm screen for one slot of 内科, as the slot lists open it. */
    HPreOrderActivity confirm(String serial, String doctor) {
        // A null doctor passes a null ExpertBean; the confirm screen then shows the ordinary-slot
        // label, while a doctor code gives the expert label.
        Activity host = host();
        Gson gson = new Gson();
        // Gson's lenient parsing takes unquoted keys and single-quoted values, so serial and
        // doctor are spliced in as bare tokens and must hold no spaces, commas or quotes.
        Navigator.openPreOrder(host, "P1001", gson.fromJson("{sch_serial:" + serial + ",status:'预约'}", OrdinaryBean.class),
                doctor == null ? null : gson.fromJson("{doc_code:" + doctor + ",doc_name:'王医生'}", ExpertBean.class),
                gson.fromJson("{dep_code:D01,dep_name:'内科'}", AdministrativeBean.class));
        HPreOrderActivity confirm = open(HPreOrderActivity.class, next(host, HPreOrderActivity.class));
        TextView time = confirm.findViewById(R.id.sub_time);
        // The time label fills only after the slot details load, so waiting here keeps a following
        // submit from running before them.
        await(() -> time.getText().length() > 0);
        return confirm;
    }

    /**
     * Submits the confirmed slot and returns the intent for the pay screen; next() fails the test
     * if the server refuses the slot and no pay screen starts.
     */
    Intent book(String serial, String doctor) {
        HPreOrderActivity confirm = confirm(serial, doctor);
        confirm.findViewById(R.id.to_submit).performClick();
        return next(confirm, PayMethodActivity.class);
    }

    <F> F page(String type, String tag) {
        // The cast to F is unchecked, so naming the wrong fragment type fails with a
        // ClassCastException where the caller assigns the result.
        HManagerActivity manager = open(HManagerActivity.class, new Intent().putExtra("type", type));
        return (F) await(() -> manager.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void homeMenuOpensTheHospitalHomeAndTheNextOpenShowsTheCacheFirst() {
        Activity host = host();
        // openHome is the app-level entry; the title passed here becomes the hospital home's
        // action bar title.
        ActivityNavigator.openHome(host, "示例医院");
        Intent intent = next(host, HomeActivity.class);
        HomeActivity home = open(HomeActivity.class, intent);
        GridView menus = home.findViewById(R.id.home_4_menu);
        // The adapter is set only after the menu loads, so the lambda yields null until then; the
        // seeded hospital has two entries.
        assertEquals(2, (int) await(() -> menus.getAdapter() == null ? null : menus.getAdapter().getCount()));
        assertEquals("示例医院", home.mContentUi.actionBar.titleView.getText().toString());
        // Moving to the third page swaps the action bar title for that page's name.
        home.mContentUi.viewPager.setCurrentItem(2);
        assertEquals("报告查询", home.mContentUi.actionBar.titleView.getText().toString());

        // With the hospital removed from the data, the second open can only get its two entries
        // from what the first open stored.
        hospital().getAsJsonObject("hospitals").remove("shop_openid_hospital");
        HomeActivity again = open(HomeActivity.class, intent);
        GridView cached = again.findViewById(R.id.home_4_menu);
        assertEquals(2, (int) await(() -> cached.getAdapter() == null ? null : cached.getAdapter().getCount()));
    }

    @Test
    public void registrationGoesFromTheExplanationThroughPersonDepartmentAndExpertToASlot() {
        Activity host = host();
        Navigator.openRegistration(host);
        RegistrationActivity registration = open(RegistrationActivity.class, next(host, RegistrationActivity.class));
        // The notice is loaded as HTML data rather than from a URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(await(() -> shadowOf(registration.mContentUi.webView).getLastLoadDataWithBaseURL()).data.contains("预约挂号须知"));
        registration.mContentUi.toSubscribeView.performClick();

        SelectPersionActivity persons = open(SelectPersionActivity.class, next(registration, SelectPersionActivity.class));
        // Waiting for the second row first means the click on row 0 lands on a fully loaded list.
        row(persons.mContentUi, 1);
        row(persons.mContentUi, 0).performClick();
        AdministrativeActivity departments = open(AdministrativeActivity.class, next(persons, AdministrativeActivity.class));
        assertEquals("外科", ((TextView) row(departments.mContentUi, 1).findViewById(R.id.a_name)).getText().toString());
        row(departments.mContentUi, 0).performClick();

        AdministrativeInfoActivity department = open(AdministrativeInfoActivity.class, next(departments, AdministrativeInfoActivity.class));
        // The department screen keys its fragments by string, "1" for the ordinary list and "0"
        // for the expert list, as the casts here require.
        OrdinaryDepartmentFragment ordinary = (OrdinaryDepartmentFragment) department.fragments.get("1");
        await(() -> !ordinary.mContentUi.items.isEmpty());
        assertEquals(1, ordinary.mContentUi.items.size());
        ExpertDepartmentFragment experts = (ExpertDepartmentFragment) department.fragments.get("0");
        row(experts.mContentUi, 1);
        // row(…, 1) first waits for both experts, then the first expert is opened.
        row(experts.mContentUi, 0).performClick();

        ExpertSubListActivity slots = open(ExpertSubListActivity.class, next(department, ExpertSubListActivity.class));
        // The header is built on demand from the slot screen's doctor, so its name can be read
        // without attaching it.
        assertEquals("王医生", ((TextView) slots.mContentUi.createHeaderView().findViewById(R.id.a_name)).getText().toString());
        row(slots.mContentUi, 1).performClick();
        Intent confirm = next(slots, HPreOrderActivity.class);
        // Picking the second slot sends serial S004 and the visitor's patient id P1001 on to the
        // confirm screen.
        assertEquals("S004", ((OrdinaryBean) confirm.getSerializableExtra("obean")).getSch_serial());
        assertEquals("P1001", confirm.getStringExtra("patid"));
    }

    @Test
    public void aVisitorNeedsANameAndAnIdNumberAndThenShowsInTheList() {
        // subscribetype "2" opens the visitor picker on its own, outside the registration walk.
        ActivityController<SelectPersionActivity> controller = Robolectric.buildActivity(SelectPersionActivity.class,
                new Intent().putExtra("subscribetype", "2")).setup();
        SelectPersionActivity persons = controller.get();
        row(persons.mContentUi, 1);
        persons.findViewById(R.id.to_submit).performClick();
        AddPersonActivity add = open(AddPersonActivity.class, next(persons, AddPersonActivity.class));
        // Typing the ID number fills the birthday from its date digits, 19920505 becoming
        // 1992/05/05.
        add.mContentUi.idNumberView.setText("150782199205050055");
        assertEquals("1992/05/05", add.mContentUi.birthdayView.getText().toString());
        // Without a name the add is refused locally, and add_visit is never requested.
        add.findViewById(R.id.to_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/hospital/add_visit"));

        add.mContentUi.nameView.setText("周七");
        add.mContentUi.phoneView.setText("13800000009");
        add.findViewById(R.id.to_submit).performClick();
        assertEquals("添加成功", await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) ? "添加成功" : null));
        controller.pause().resume();
        // Resume reloads the list: the two seeded visitors plus the new one make 3.
        assertEquals(3, (int) await(() -> persons.mContentUi.items.size() == 3 ? 3 : null));
    }

    @Test
    public void confirmingASlotTakesItAndOpensThePaymentForItsCost() {
        // With doctor E01 the screen shows the expert label, and the visitor's name comes from the
        // server.
        HPreOrderActivity confirm = confirm("S004", "E01");
        assertEquals("专家号", ((TextView) confirm.findViewById(R.id.dep_type)).getText().toString());
        assertEquals("张三", ((TextView) confirm.findViewById(R.id.name)).getText().toString());
        confirm.findViewById(R.id.to_submit).performClick();

        PayBean bean = (PayBean) next(confirm, PayMethodActivity.class).getSerializableExtra("pay_info_bean_key");
        // The order money is the slot's cost. Taking the slot leaves its count at 0 and puts a
        // registration awaiting payment first in the list.
        assertEquals("15.00", bean.getOrder_money());
        assertEquals(0, slot("S004").get("count").getAsInt());
        JsonArray registrations = hospital().getAsJsonArray("registrations");
        assertEquals("待支付", registrations.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aFullSlotIsRefusedWithTheServersMessage() {
        // S002 is full, so the server refuses it; no pay screen opens and no registrations array
        // is created.
        HPreOrderActivity confirm = confirm("S002", null);
        assertEquals("普通号", ((TextView) confirm.findViewById(R.id.dep_type)).getText().toString());
        confirm.findViewById(R.id.to_submit).performClick();
        assertEquals("该时段号源已约满", await(() -> "该时段号源已约满".equals(ShadowToast.getTextOfLatestToast()) ? "该时段号源已约满" : null));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(hospital().has("registrations"));
    }

    @Test
    public void registrationsShowInTheRecordsWithTheirPaymentAndDetails() {
        // The first booking is paid and the second left unpaid, so the records show one of each.
        pay(book("S003", null));
        book("S004", "E01");
        Activity host = host();
        Navigator.openOrdersWithTitle(host, "挂号记录");
        ROrdersActivity records = open(ROrdersActivity.class, next(host, ROrdersActivity.class));
        // The second row is the S004 booking, still awaiting payment.
        TextView second = row(records.mContentUi, 1).findViewById(R.id.status);
        assertEquals("待支付", second.getText().toString());
        assertEquals("张三", records.mContentUi.nameView.getText().toString());
        // The first row, the paid S003 booking, opens its details.
        row(records.mContentUi, 0).performClick();

        RegDetailsActivity details = open(RegDetailsActivity.class, next(records, RegDetailsActivity.class));
        TextView status = details.findViewById(R.id.status);
        // The status loads asynchronously; the wait returns only once the label has text.
        assertEquals("已支付", await(() -> status.getText().length() > 0 ? status.getText().toString() : null));
        assertEquals("科室：内科", ((TextView) details.findViewById(R.id.dep_name)).getText().toString());
    }

    @Test
    public void outpatientItemsArePaidOnlineAndLeaveTheListOnceThePaymentSucceeds() {
        ROnlinePayFragment pay = page("onlinepay", "OutpatientPayPage");
        // Waits for both unpaid items before paying the first one.
        row(pay.mContentUi, 1);
        row(pay.mContentUi, 0).findViewById(R.id.to_pay).performClick();
        Intent payScreen = next(pay.getActivity(), PayMethodActivity.class);
        assertEquals("25.00", ((PayBean) payScreen.getSerializableExtra("pay_info_bean_key")).getOrder_money());

        pay(payScreen);
        // The success broadcast leads the list to call online_payment and reload; the wait needs
        // both that request and a single remaining row.
        pay.getActivity().sendBroadcast(new Intent("com.jx.pay.result").putExtra("resut", "success"));
        assertEquals(1, (int) await(() -> served("api/hospital_clinic/online_payment") && pay.mContentUi.items.size() == 1 ? 1 : null));
        // After payment the hospital's bills number 3.
        assertEquals(3, hospital().getAsJsonArray("bills").size());
    }

    @Test
    public void outpatientReportsOpenTheirResults() {
        OutpatientReportFragment reports = page("report", "OutpatientReportPage");
        // Waits for the full list before the first report is opened.
        row(reports.mContentUi, 1);
        row(reports.mContentUi, 0).performClick();
        ReportDetailsActivity details = open(ReportDetailsActivity.class, next(reports.getActivity(), ReportDetailsActivity.class));
        LinearLayout results = details.findViewById(R.id.scroll_content);
        assertEquals(2, (int) await(() -> results.getChildCount() > 0 ? results.getChildCount() : null));
        // The second result row's flag is in text_3; the details come from the clinic report
        // endpoint.
        assertEquals("偏低", ((TextView) results.getChildAt(1).findViewById(R.id.text_3)).getText().toString());
        assertTrue(served("api/hospital_clinic/report_details"));
    }

    @Test
    public void billsOpenTheirItemsAndTotal() {
        BillFragment bills = page("bill", "OutpatientBillPage");
        row(bills.mContentUi, 1);
        // The code label shows the current visitor's record number, C1001.
        assertEquals("病历号：C1001", bills.mContentUi.codeView.getText().toString());
        row(bills.mContentUi, 0).performClick();
        BillDetailsActivity details = open(BillDetailsActivity.class, next(bills.getActivity(), BillDetailsActivity.class));
        LinearLayout items = details.findViewById(R.id.scroll_content);
        assertEquals(2, (int) await(() -> items.getChildCount() > 0 ? items.getChildCount() : null));
        // The total is shown without decimals, 25 here, unlike the two-decimal amounts on the pay
        // screens.
        assertEquals("合计金额: 25 元", details.mContentUi.totalView.getText().toString());
        assertEquals("C1001", details.mContentUi.scodeView.getText().toString());
    }

    @Test
    public void switchingTheVisitorReloadsTheBillsForThem() {
        BillFragment bills = page("bill", "OutpatientBillPage");
        row(bills.mContentUi, 1);
        bills.mContentUi.switchView.performClick();
        // The switch dialog lists visitors as rows in choise_content, with the current one checked
        // already.
        LinearLayout visitors = bills.mContentUi.visitDialog.dialog.findViewById(R.id.choise_content);
        assertTrue(((CheckBox) visitors.getChildAt(0).findViewById(R.id.radio_btn)).isChecked());
        // Picking the second visitor changes the code label at once, before the bill reload ends.
        visitors.getChildAt(1).performClick();
        assertEquals("病历号：C1002", bills.mContentUi.codeView.getText().toString());
        // The wait needs both an empty list and the dialog closed; the second visitor has no
        // bills.
        await(() -> bills.mContentUi.items.isEmpty() && !bills.mContentUi.visitDialog.dialog.isShowing());
        assertEquals(0, bills.mContentUi.items.size());
        assertEquals("李四", bills.mContentUi.nameView.getText().toString());
    }
}
