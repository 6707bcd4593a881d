/*
 * Helpers shared by the pay tests: waitFor polls a condition while running main-looper tasks,
 * openPay and payByBalance build PayMethodActivity from a PayBean intent and drive it, and the
 * rest reach into keypad dialogs or read the StubServer's pay data.
 */
package com.jx.paylib;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** What the pay tests share: waiting for the stand-in server's answers, and opening the pay screen. */
public class PaySupport {
    /**
     * Polls up to 250 times with 20 ms pauses, about five seconds, running queued main-thread
     * tasks between checks; a last idle and check then fails the test with "timed out" if the
     * condition still does not hold.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Intent payIntent(String orderCode, String money, String shop) {
        PayBean bean = new PayBean();
        bean.setOrder_code(orderCode);
        bean.setOrder_money(money);
        bean.setShop_openid(shop);
        return new Intent(RuntimeEnvironment.getApplication(), PayMethodActivity.class)
                .putExtra(PayMethodActivity.PAY_INFO_BEAN_KEY, bean);
    }

    /** PayMethodActivity showing the order's methods (and the coupon row after them). */
    public static PayMethodActivity openPay(String orderCode) throws InterruptedException {
        // order_money is passed empty, yet the tests see 88.00 for P0001, so the amount shown
        // comes from the server for the order code.
        final PayMethodActivity a = Robolectric.buildActivity(PayMethodActivity.class, payIntent(orderCode, "", "s2001")).setup().get();
        // More than one row in pay_method_content means the methods fetched from the server are on
        // screen.
        waitFor(() -> ((android.view.ViewGroup) a.findViewById(R.id.pay_method_content)).getChildCount() > 1);
        return a;
    }

    public static void enterPin(PayMethodActivity a, String pin) {
        for (char c : pin.toCharArray()) {
            // Each character is looked up as a view id key_<c>, so only characters that have such
            // a key can be typed.
            dialogView(a, "PasswordKeypad", a.getResources().getIdentifier("key_" + c, "id", a.getPackageName())).performClick();
        }
    }

    /** Pays the order that a module's pay screen was opened for from the balance with member 1001's PIN; the result goes out. */
    public static PayMethodActivity payByBalance(Intent payScreen) throws InterruptedException {
        final PayMethodActivity a = Robolectric.buildActivity(PayMethodActivity.class, payScreen).setup().get();
        waitFor(() -> ((android.view.ViewGroup) a.findViewById(R.id.pay_method_content)).getChildCount() > 1);
        a.findViewById(R.id.sure_method).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        enterPin(a, "123456");
        waitFor(() -> a.findViewById(R.id.successcontent).getVisibility() == View.VISIBLE);
        // Runs delayed work after success, as paysByBalanceWithPin does, so the result broadcast
        // has gone out when this returns.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return a;
    }

    public static View dialogView(FragmentActivity a, String tag, int id) {
        // Throws if no fragment with that tag is shown yet, so callers wait for the tag first.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    public static JsonObject order(StubServer server, String code) {
        return server.data("pay").getAsJsonObject("orders").getAsJsonObject(code);
    }

    public static String balance(StubServer server) {
        // Member 1001's balance as stored by the server, e.g. 500.00 before any payment.
        return server.data("pay").getAsJsonObject("members").getAsJsonObject("member_openid_1001").get("balance").getAsString();
    }
}
