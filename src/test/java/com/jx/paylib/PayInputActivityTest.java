/*
 * Tests the screen where a scanned shop code turns a typed amount into a pay order, against a
 * StubServer started before and stopped after each test under PayTestApp. scan() opens the screen
 * with the member id and the scanned code, then waits until the shop-info request appears in the
 * server log. nextPayBean() waits for the pay-method screen and returns the PayBean handed to it.
 * Each test presses keypad keys or fills the inputs, then checks the shown amount, the order the
 * server stored, or the refusal of an empty amount or an unknown shop.
 */
package com.jx.paylib;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayInputActivity;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.jx.paylib.PaySupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PayTestApp.class)
public class PayInputActivityTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        // A new server for each test keeps logs and stored orders from carrying over between
        // tests.
        server = StubServer.startForApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As the scan on the home screen opens it (ActivityNavigator.openPayInput). */
    private PayInputActivity scan(String code) throws InterruptedException {
        // The intent carries the member id and the raw scanned code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInputActivity.class)
                .putExtra("PAY_USER_OEPN_ID_KEY", "member_openid_1001").putExtra("PAY_CODE_KEY", code);
        PayInputActivity a = Robolectric.buildActivity(PayInputActivity.class, intent).setup().get();
        // The log only shows that the request went out, not that its reply is on screen, so tests
        // still wait for the views they need.
        waitFor(() -> server.log.contains("api/pay/shop_info"));
        return a;
    }

    private PayBean nextPayBean(PayInputActivity a) throws InterruptedException {
        // Peeking leaves the intent in place during the wait; getNextStartedActivity then takes
        // it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        return (PayBean) next.getSerializableExtra(PayMethodActivity.PAY_INFO_BEAN_KEY);
    }

    @Test
    public void enteredAmountBecomesADiscountedOrder() throws Exception {
        PayInputActivity a = scan("https://pay.example/q?s=s2001");
        // The shop name appears once the shop info arrives, and with it the 9.5 discount.
        waitFor(() -> "便民超市".equals(((TextView) a.findViewById(R.id.tv_pay_info_name)).getText().toString()));
        assertEquals("优惠 9.5折", ((TextView) a.findViewById(R.id.tv_pay_discount_info)).getText().toString());
        // key_1 then key_12 twice bring the amount to 100, and 100 × 0.95 = 95.00.
        a.findViewById(R.id.key_1).performClick();
        a.findViewById(R.id.key_12).performClick();
        a.findViewById(R.id.key_12).performClick();
        assertEquals("实付金额：95.00元", ((TextView) a.findViewById(R.id.real_pay_money)).getText().toString());

        // The amount label doubles as the pay button.
        a.findViewById(R.id.real_pay_money).performClick();
        PayBean bean = nextPayBean(a);
        assertEquals("95.00", bean.getOrder_money());
        assertEquals("s2001", bean.getShop_openid());
        // The server stored the same discounted money under the order code.
        assertEquals("95.00", order(server, bean.getOrder_code()).get("order_money").getAsString());
        // The screen finishes once it has handed off to the pay-method screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void amountOutsideTheDiscountIsChargedInFull() throws Exception {
        PayInputActivity a = scan("https://pay.example/q?s=s2001");
        waitFor(() -> a.findViewById(R.id.tv_pay_no_discount_btn).getVisibility() == View.VISIBLE);
        // With the part outside the discount on, 100 in total with 20 excluded gives (100 − 20) ×
        // 0.95 + 20 = 76 + 20 = 96.00.
        a.findViewById(R.id.tv_pay_no_discount_btn).performClick();
        ((EditText) a.findViewById(R.id.tv_pay_input_money)).setText("100");
        ((EditText) a.findViewById(R.id.tv_pay_nodiscount_input_money)).setText("20");
        assertEquals("实付金额：96.00元", ((TextView) a.findViewById(R.id.real_pay_money)).getText().toString());
        a.findViewById(R.id.real_pay_money).performClick();
        assertEquals("96.00", nextPayBean(a).getOrder_money());
    }

    @Test
    public void keypadTakesAtMostTwoDecimals() throws Exception {
        PayInputActivity a = scan("https://pay.example/q?s=s2001");
        waitFor(() -> a.findViewById(R.id.tv_pay_discount_info).getVisibility() == View.VISIBLE);
        // key_11 adds the decimal point, and once two decimals are in key_4 is ignored, leaving
        // 1.23.
        for (int key : new int[]{R.id.key_1, R.id.key_11, R.id.key_2, R.id.key_3, R.id.key_4}) {
            a.findViewById(key).performClick();
        }
        assertEquals("1.23", ((EditText) a.findViewById(R.id.tv_pay_input_money)).getText().toString());
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        PayInputActivity a = scan("https://pay.example/q?s=s2001");
        waitFor(() -> a.findViewById(R.id.tv_pay_discount_info).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.key_1).performClick();
        // key_back removes the only digit and leaves the amount empty.
        a.findViewById(R.id.key_back).performClick();
        a.findViewById(R.id.real_pay_money).performClick();
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        // The pause leaves time for any pre-order request to reach the log, so its absence means
        // something.
        Thread.sleep(200);
        assertFalse(server.log.contains("api/pay/pre_order"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void unknownCodeShowsTheServersMessageAndCloses() throws Exception {
        PayInputActivity a = scan("https://pay.example/q?s=nobody");
        // An unknown shop code brings up a dialog tagged "tips" holding the server's message, and
        // its positive button closes the screen.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("tips") != null);
        DialogFragment tips = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tips");
        assertEquals("无效的商户二维码", ((TextView) tips.getDialog().findViewById(R.id.alert_message)).getText().toString());
        tips.getDialog().findViewById(R.id.alert_positive).performClick();
        assertTrue(a.isFinishing());
    }
}
