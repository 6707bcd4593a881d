/*
 * Exercises the fee screens: the unpaid-fee list for one house, the pay screen that first checks
 * the house's prepaid balance, prepaying months, the prepaid statement and the payment history.
 * Each test starts screens with intents carrying a house from house(cellId) or a bare cell id,
 * waits on the server's responses, and checks both the screen and the shared JSON state read
 * through state(). A payment larger than the prepaid balance goes on to the payment library's
 * PayMethodActivity, which is settled here with PaySupport.payByBalance against the server's
 * member balance. Tests that reach that library run with MainApplication and start the main tab
 * first.
 */
package com.dortanor.estate.property;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.module.property.activity.EstatePaymentDetailActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPayActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreManagementActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordDetailActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentSuccessActivity;
import com.dortanor.estate.widgets.pickerview.wheel.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.jx.paylib.PaySupport;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unpaid fees, paying them, prepaying, the prepaid statement, the payment history. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends EstateTestSupport {

    /**
     * Builds an explicit intent for type on the Robolectric application; callers add the extras.
     */
    private static Intent with(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Opens the unpaid-fee list for the house with this cell id and returns once the bottom bar is
     * visible, which the tests take as the sign that the list has loaded; after a payment the same
     * bar goes GONE instead.
     */
    private EstatePaymentIndexActivity fees(String cellId) {
        EstatePaymentIndexActivity a = start(EstatePaymentIndexActivity.class, with(EstatePaymentIndexActivity.class).putExtra("BEAN", house(cellId)));
        await(() -> a.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Lists the Id of each fee whose IsPays is 0, space-separated and in state order, for example
     * "F1 F2 F3 F4" before any payment; the result is an empty string when every fee is paid.
     */
    private String unpaid() {
        StringBuilder out = new StringBuilder();
        for (JsonElement f : state().getAsJsonArray("fees")) {
            if (f.getAsJsonObject().get("IsPays").getAsInt() == 0) {
                out.append(f.getAsJsonObject().get("Id").getAsString()).append(' ');
            }
        }
        return out.toString().trim();
    }

    /**
     * For C101 each kind gets a header row before its fees, so the first four titles are the
     * property-fee header, its two monthly fees, then the parking header. Row 1 is the November
     * fee at ¥121.20. Tapping its price opens the detail with that fee parcelled under BEAN, and
     * the detail's late-day text contains 6.
     */
    @Test
    public void unpaidFeesAreGroupedByKindAndOpenTheirDetail() {
        EstatePaymentIndexActivity a = fees("C101");
        View list = a.findViewById(R.id.recycler_view);
        assertEquals("[物业费, 2026年11月物业费, 2026年12月物业费, 停车费]", texts(list, R.id.title).subList(0, 4).toString());
        assertEquals("¥121.20", texts(list, R.id.price).get(1));
        views(list, R.id.price).get(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(EstatePaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        EstatePaymentDetailActivity d = start(EstatePaymentDetailActivity.class, detail);
        assertEquals("2026年11月物业费", ((PaymentItemBean) detail.getParcelableExtra("BEAN")).FyTitle);
        assertTrue(((TextView) d.findViewById(R.id.late_day)).getText().toString().contains("6"));
    }

    /**
     * Two copies of the fourth fee are appended. One is retyped as parking with MxId 5. The other
     * keeps the copied kind but is titled January, with MxId 6. For C301 the January fee must
     * still join the property-fee group that comes before the parking entry. The first three
     * titles are therefore that header and two months, and the header price ¥180.00 sums the
     * group.
     */
    @Test
    public void aKindListedAgainAfterAnotherStaysInItsOwnGroup() {
        JsonObject parking = state().getAsJsonArray("fees").get(3).getAsJsonObject().deepCopy();
        parking.addProperty("MxId", 5);
        parking.addProperty("FyType", "停车费");
        parking.addProperty("FyTitle", "2026年12月停车费");
        JsonObject january = state().getAsJsonArray("fees").get(3).getAsJsonObject().deepCopy();
        january.addProperty("MxId", 6);
        january.addProperty("FyTitle", "2027年1月物业费");
        state().getAsJsonArray("fees").add(parking);
        state().getAsJsonArray("fees").add(january);
        // Built through a controller instead of start so the test can destroy the activity itself
        // at the end.
        ActivityController<EstatePaymentIndexActivity> c = Robolectric.buildActivity(EstatePaymentIndexActivity.class,
                with(EstatePaymentIndexActivity.class).putExtra("BEAN", house("C301"))).setup();
        await(() -> c.get().findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        View list = c.get().findViewById(R.id.recycler_view);
        assertEquals("[物业费, 2026年12月物业费, 2027年1月物业费]", texts(list, R.id.title).subList(0, 3).toString());
        assertEquals("¥180.00", texts(list, R.id.price).get(0));
        c.destroy(); // its presenter listens on the app-wide bus, where a later test's payment would reload it
    }

    /**
     * With no fee ticked, the pay button only shows the not-selected toast and starts nothing.
     */
    @Test
    public void nothingSelectedIsNotPaid() {
        EstatePaymentIndexActivity a = fees("C101");
        a.findViewById(R.id.pay_btn).performClick();
        assertEquals(a.getString(R.string.estate_payment_pay_not_selected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Selecting all of C101 gives 441.20 in three pay items while four fees are unpaid. The pay
     * screen reads the prepaid balance through GetUserYfkSyMoney and then hands the full 441.20 to
     * PayMethodActivity. No fee is marked paid until payByBalance completes the order. After that,
     * F1 to F3 are paid, F4 remains unpaid, and the member balance stands at 58.80.
     */
    @Test
    @Config(application = MainApplication.class)
    public void feesBeyondThePrepaidBalanceArePaidThroughThePaymentMethods() throws Exception {
        start(EstateMainTabActivity.class, with(EstateMainTabActivity.class));
        EstatePaymentIndexActivity a = fees("C101");
        a.findViewById(R.id.cb_all).performClick();
        await(() -> ((TextView) a.findViewById(R.id.total_money)).getText().toString().contains("441.20"));
        a.findViewById(R.id.pay_btn).performClick();
        Intent payIntent = shadowOf(a).getNextStartedActivity();
        assertEquals("441.20", payIntent.getStringExtra("MONEY"));
        ArrayList<ApiPayInfo> items = payIntent.getParcelableArrayListExtra("PAY_INFO_LIST");
        assertEquals(3, items.size());
        EstatePaymentPayActivity pay = start(EstatePaymentPayActivity.class, payIntent);
        await(() -> server.log.contains("api/User/GetUserYfkSyMoney"));
        settle();
        pay.findViewById(R.id.pay_btn).performClick();
        // PayMethodActivity is started only after a response, so the test polls with peek, which
        // leaves the intent queued, before taking it.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent method = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), method.getComponent().getClassName());
        assertEquals("441.20", ((PayBean) method.getSerializableExtra("pay_info_bean_key")).getOrder_money());
        assertEquals("F1 F2 F3 F4", unpaid());

        PaySupport.payByBalance(method);
        await(pay::isFinishing);
        assertEquals(EstatePaymentSuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The fee list is still alive behind the pay screen and reloads after the payment; its
        // bottom bar going GONE marks that reload.
        await(() -> a.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        assertEquals("F4", unpaid());
        assertEquals("58.80", PaySupport.balance(server));
    }

    /**
     * C301's selected fees are paid from its prepaid balance, so the pay button finishes the pay
     * screen and opens the success screen with no payment-method step. Afterwards F1 to F3 are
     * still unpaid and C301's balance in state reads 410.00. The history then lists a -¥90.00
     * entry, and its detail shows the prepaid type and the house's full address.
     */
    @Test
    public void aFeeTheBalanceCoversIsPaidFromItAndShowsInTheHistory() {
        EstatePaymentIndexActivity a = fees("C301");
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.pay_btn).performClick();
        EstatePaymentPayActivity pay = start(EstatePaymentPayActivity.class, shadowOf(a).getNextStartedActivity());
        await(() -> server.log.contains("api/User/GetUserYfkSyMoney"));
        settle();
        pay.findViewById(R.id.pay_btn).performClick();
        await(pay::isFinishing);
        assertEquals(EstatePaymentSuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("F1 F2 F3", unpaid());
        assertEquals("410.00", state().getAsJsonObject("balances").get("C301").getAsString());
        await(() -> a.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);

        EstatePaymentRecordActivity records = start(EstatePaymentRecordActivity.class, with(EstatePaymentRecordActivity.class).putExtra("ID", "C301"));
        View list = records.findViewById(R.id.recycler_view);
        await(() -> texts(list, R.id.price).contains("-¥90.00"));
        ((View) views(list, R.id.price).get(0).getParent()).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(EstatePaymentRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        EstatePaymentRecordDetailActivity d = start(EstatePaymentRecordDetailActivity.class, detail);
        await(() -> "预付款".equals(((TextView) d.findViewById(R.id.type)).getText().toString()));
        assertEquals("阳光花园2号楼1单元301", ((TextView) d.findViewById(R.id.number)).getText().toString());
    }

    /**
     * C101 has no history entries for the month the screen opens on. The picker fragment is looked
     * up by its tag, and moving the month wheel back two places and confirming reloads the list,
     * which then holds exactly one -¥120.00 entry.
     */
    @Test
    public void anEarlierMonthIsPickedForTheHistory() {
        EstatePaymentRecordActivity records = start(EstatePaymentRecordActivity.class, with(EstatePaymentRecordActivity.class).putExtra("ID", "C101"));
        settle();
        View list = records.findViewById(R.id.recycler_view);
        assertTrue(texts(list, R.id.price).isEmpty());
        shadowOf(records).clickMenuItem(R.id.action_record);
        // The picker is shown through the fragment manager, so the main looper must run before
        // findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("select_time");
        WheelView month = picker.getView().findViewById(R.id.month);
        month.setCurrentItem(month.getCurrentItem() - 2);
        picker.getView().findViewById(R.id.tv_sure).performClick();
        await(() -> texts(list, R.id.price).contains("-¥120.00"));
        assertEquals(1, views(list, R.id.price).size());
    }

    /**
     * A picker left open across recreate must not come back: once the new instance idles, no
     * fragment with the select_time tag exists.
     */
    @Test
    public void aPickerOpenWhenTheHistoryIsRecreatedIsClosed() {
        ActivityController<EstatePaymentRecordActivity> c = Robolectric.buildActivity(EstatePaymentRecordActivity.class,
                with(EstatePaymentRecordActivity.class).putExtra("ID", "C101")).setup();
        shadowOf(c.get()).clickMenuItem(R.id.action_record);
        ShadowLooper.idleMainLooper();
        EstatePaymentRecordActivity records = c.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(records.getSupportFragmentManager().findFragmentByTag("select_time"));
    }

    /**
     * Prepaying 12 months for C101 at ¥120.00 a month shows a total of ¥1440.00 with a ¥72.00
     * discount, and hands 1440.00 - 72.00 = 1368.00 to PayMethodActivity. The member balance is
     * first raised to 2000.00 so that payByBalance succeeds, leaving 2000.00 - 1368.00 = 632.00.
     * The statement then has a third entry, and its total rises from the 100.00 of the next test
     * to 100.00 + 1440.00 = 1540.00, the full prepaid amount and not the discounted charge.
     */
    @Test
    @Config(application = MainApplication.class)
    public void prepayingMonthsEarnsTheYearlyDiscountAndIsPaidThroughThePaymentMethods() throws Exception {
        start(EstateMainTabActivity.class, with(EstateMainTabActivity.class));
        EstatePaymentPreActivity a = start(EstatePaymentPreActivity.class, with(EstatePaymentPreActivity.class).putExtra("BEAN", house("C101")));
        await(() -> "¥120.00".equals(((TextView) a.findViewById(R.id.month_price)).getText().toString()));
        a.findViewById(R.id.month).performClick();
        choose("12个月");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "12个月".contentEquals(((TextView) a.findViewById(R.id.month)).getText()));
        await(() -> "-¥72.00".equals(((TextView) a.findViewById(R.id.preferential_price)).getText().toString()));
        assertEquals("¥1440.00", ((TextView) a.findViewById(R.id.total_money)).getText().toString());
        a.findViewById(R.id.pay_btn).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent method = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), method.getComponent().getClassName());
        assertEquals("1368.00", ((PayBean) method.getSerializableExtra("pay_info_bean_key")).getOrder_money());

        server.data("pay").getAsJsonObject("members").getAsJsonObject("member_openid_1001").addProperty("balance", "2000.00");
        PaySupport.payByBalance(method);
        await(a::isFinishing);
        assertEquals(EstatePaymentSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("632.00", PaySupport.balance(server));
        EstatePaymentPreManagementActivity statement = start(EstatePaymentPreManagementActivity.class, with(EstatePaymentPreManagementActivity.class).putExtra("ID", "C101"));
        View list = statement.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.add_time).size() == 3);
        assertTrue(((TextView) list.findViewById(R.id.total_money)).getText().toString().contains("1540.00"));
    }

    /**
     * C101's statement starts with two entries, a prepaid-fee deposit and a fee deduction. The
     * total view sits inside the recycler view, so it is found through the list and must contain
     * 100.00.
     */
    @Test
    public void thePrepaidStatementShowsTheBalanceAndItsEntries() {
        EstatePaymentPreManagementActivity a = start(EstatePaymentPreManagementActivity.class, with(EstatePaymentPreManagementActivity.class).putExtra("ID", "C101"));
        View list = a.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.add_time).size() == 2);
        assertEquals("[预缴物业费, 抵扣物业费]", texts(list, R.id.type_name).toString());
        assertTrue(((TextView) list.findViewById(R.id.total_money)).getText().toString().contains("100.00"));
    }

    /**
     * Sixteen copies of the first record make 18 entries in all. The first load need not hold
     * every one of them, so scrolling to the last row must fetch further pages until the adapter
     * holds all 18.
     */
    @Test
    public void aLongPrepaidStatementLoadsItsNextPageOnScrolling() {
        JsonObject entry = state().getAsJsonArray("prepaidRecords").get(0).getAsJsonObject();
        for (int i = 0; i < 16; i++) {
            state().getAsJsonArray("prepaidRecords").add(entry.deepCopy());
        }
        EstatePaymentPreManagementActivity a = start(EstatePaymentPreManagementActivity.class, with(EstatePaymentPreManagementActivity.class).putExtra("ID", "C101"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.add_time).size() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 18);
    }
}
