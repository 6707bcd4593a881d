/*
 * Drives PayMethodActivity end to end under Robolectric against a local StubServer whose "pay"
 * data holds member 1001's balance, the orders and the tickets. Each test opens the screen for
 * order P0001 through PaySupport.openPay, picks a method and presses sure_method. For the balance
 * method it also types a PIN on the PasswordKeypad dialog. Server answers arrive on other threads,
 * so every step that depends on one waits with waitFor. Outcomes are checked three ways: the
 * server's stored balance and order status, the ACTION_PAY_RESULT broadcasts gathered in results,
 * and whether the activity finishes.
 */
package com.jx.paylib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.jx.paylib.PaySupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = PayTestApp.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class PayMethodActivityTest {
    StubServer server;
    /**
     * Every ACTION_PAY_RESULT broadcast seen during a test, in arrival order; JUnit makes a fresh
     * instance per test, so an empty list means no result went out.
     */
    final List<Intent> results = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Started before each test; the tests expect its data to begin at a balance of 500.00 and
        // order status 0.
        server = StubServer.startForApp();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(PayMethodActivity.ACTION_PAY_RESULT));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The status line inside the keypad dialog, where the message for a refused PIN appears.
     */
    private TextView pinState(PayMethodActivity a) {
        return (TextView) dialogView(a, "PasswordKeypad", R.id.pwd_state);
    }

    @Test
    public void paysByBalanceWithPin() throws Exception {
        // The order costs 88.00 and the member holds 500.00, so a paid order leaves 412.00.
        PayMethodActivity a = openPay("P0001");
        assertEquals("便民超市", ((TextView) a.findViewById(R.id.tv_pay_info_name)).getText().toString());
        ViewGroup methods = a.findViewById(R.id.pay_method_content);
        assertEquals("余额支付", ((TextView) methods.getChildAt(0).findViewById(R.id.item_method_name)).getText().toString());
        assertEquals("余额 ￥500.00", ((TextView) methods.getChildAt(0).findViewById(R.id.item_tv_balance)).getText().toString());
        assertEquals("微信支付", ((TextView) methods.getChildAt(1).findViewById(R.id.item_method_name)).getText().toString());

        // No row is clicked first, so the payment uses the first row, balance, and that leads to
        // the keypad.
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        enterPin(a, "123456");
        waitFor(() -> a.findViewById(R.id.successcontent).getVisibility() == View.VISIBLE);
        // Advances the main looper's clock three seconds so work posted with a delay after success
        // runs before the broadcast and isFinishing checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals("412.00", balance(server));
        assertEquals("1", order(server, "P0001").get("status").getAsString());
        assertEquals(1, results.size());
        // The extra key "resut" must match the one the activity writes.
        assertEquals("success", results.get(0).getStringExtra("resut"));
        assertEquals("88.00", results.get(0).getStringExtra("pay_money"));
        assertEquals("余额支付", results.get(0).getStringExtra("pay_method_name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongPinIsRefusedAndAnotherTryPays() throws Exception {
        PayMethodActivity a = openPay("P0001");
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        enterPin(a, "111111");
        // A wrong PIN leaves both the balance and the order status untouched.
        waitFor(() -> "支付密码错误".equals(pinState(a).getText().toString()));
        assertEquals("500.00", balance(server));
        assertEquals("0", order(server, "P0001").get("status").getAsString());

        // Types 1239, deletes the 9 with key_back, then adds 456, so the keypad ends up holding
        // 123456 and the payment goes through.
        enterPin(a, "1239");
        dialogView(a, "PasswordKeypad", R.id.key_back).performClick();
        enterPin(a, "456");
        waitFor(() -> "412.00".equals(balance(server)));
    }

    @Test
    public void walletsAnswerUnpaid() throws Exception {
        PayMethodActivity a = openPay("P0001");
        ViewGroup methods = a.findViewById(R.id.pay_method_content);
        // Row 1 is WeChat Pay; with no WeChat app in the test environment the screen shows a toast
        // instead of paying.
        methods.getChildAt(1).performClick();
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // Row 2's attempt ends in a failure toast; neither wallet changes the server or sends a
        // result.
        methods.getChildAt(2).performClick();
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("0", order(server, "P0001").get("status").getAsString());
        assertEquals("500.00", balance(server));
        assertTrue(results.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void ticketCoversItsValueAndTheBalanceTheRest() throws Exception {
        // Gives the existing ticket 30.00 and appends a copy, t02, worth 20.00, so the chooser
        // lists two rows; second is the very object added to the server's array, so its used flag
        // can be read afterwards.
        server.data("pay").getAsJsonArray("tickets").get(0).getAsJsonObject().addProperty("electron_money", "30.00");
        JsonObject second = server.data("pay").getAsJsonArray("tickets").get(0).getAsJsonObject().deepCopy();
        second.addProperty("pay_code", "t02");
        second.addProperty("electron_money", "20.00");
        server.data("pay").getAsJsonArray("tickets").add(second);
        PayMethodActivity a = openPay("P0001");
        ((ViewGroup) a.findViewById(R.id.pay_method_content)).getChildAt(3).performClick();
        // Clicking row 3 opens the ticket chooser as a dialog tagged bottom.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("bottom") != null);
        ViewGroup scroll = (ViewGroup) ((ViewGroup) dialogView(a, "bottom", android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        // Picks t02: 88.00 − 20.00 leaves 68.00 to pay, and the balance falls from 500.00 to
        // 432.00.
        rows.getChildAt(1).performClick();
        assertEquals("68.00", ((TextView) a.findViewById(R.id.tv_pay_real_money)).getText().toString());

        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        enterPin(a, "123456");
        waitFor(() -> a.findViewById(R.id.successcontent).getVisibility() == View.VISIBLE);
        assertEquals("432.00", balance(server));
        assertTrue(second.get("used").getAsBoolean());
    }

    @Test
    public void shortBalanceIsRefusedWithTheServersMessage() throws Exception {
        // 50.00 is below the 88.00 due and pay_pwd is removed; no PIN is entered, and the server's
        // message must come back as a toast with the balance and results unchanged.
        JsonObject member = server.data("pay").getAsJsonObject("members").getAsJsonObject("member_openid_1001");
        member.addProperty("balance", "50.00");
        member.remove("pay_pwd");
        PayMethodActivity a = openPay("P0001");
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50.00", balance(server));
        assertTrue(results.isEmpty());
    }
}
