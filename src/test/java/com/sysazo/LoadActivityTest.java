/*
 * Drives one payment end to end under Robolectric: LoadActivity opens an order page, the page's
 * JavaScript bridge asks for the pay screen, the test confirms a method and types a password on
 * PayMethodActivity, and then reads the answer the bridge sends back to the page. Each step takes
 * the Intent or view the step before it produced, so the steps must run in this order. A fresh
 * StubServer runs for each test.
 */
package com.sysazo;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jx.paylib.PaySupport;
import com.jx.paylib.PayTestApp;
import com.jx.paylib.R;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.jx.paylib.PaySupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages makes Robolectric load the com.tencent.mm.opensdk classes through its
 * instrumenting class loader, so their Android calls reach Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PayTestApp.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class LoadActivityTest {
    /**
     * Set by start before each test and stopped by stop after it, so no two tests share a server.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pagePaysThroughThePayScreenAndHearsTheResult() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.open(home, "https://h5.example/shop/order.html");
        // LoadActivity.open only records a started Intent on home; building the activity from that
        // recorded Intent makes it run with whatever open put into it.
        LoadActivity page = Robolectric.buildActivity(LoadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.bwv_content));
        assertEquals("https://h5.example/shop/order.html", web.getLastLoadedUrl());

        // Fetched from the shadow under the name it was registered with, so the test can call a
        // handler directly, as the page's JavaScript would.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) web.getJavascriptInterface("_WebViewJavascriptBridge");
        // cb1 is the callback id; the bridge's answer at the end is addressed to it.
        bridge.callHandler("startMMPayMethod", "{\"order_code\":\"P0001\",\"out_trade_no\":\"T0001\",\"shop_openid\":\"s2001\"}", "cb1");
        // Runs the main-thread work the handler posted, after which the pay screen's Intent is
        // recorded on the page.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("P0001", ((PayBean) next.getSerializableExtra(PayMethodActivity.PAY_INFO_BEAN_KEY)).getOrder_code());

        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, next).setup().get();
        // The methods list is filled after the screen starts, so the click waits until it holds
        // more than one child.
        waitFor(() -> ((android.view.ViewGroup) pay.findViewById(R.id.pay_method_content)).getChildCount() > 1);
        pay.findViewById(R.id.sure_method).performClick();
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        // Each digit clicks the view whose id is named key_ plus that digit, looked up by name in
        // the PasswordKeypad dialog: '1' clicks key_1, and so on through '6'.
        for (char c : "123456".toCharArray()) {
            PaySupport.dialogView(pay, "PasswordKeypad", pay.getResources().getIdentifier("key_" + c, "id", pay.getPackageName())).performClick();
        }
        waitFor(() -> pay.findViewById(R.id.successcontent).getVisibility() == android.view.View.VISIBLE);
        // Runs main-looper tasks due within the next 3 seconds, so work queued with a delay after
        // the success screen appears gets to answer the page before the checks.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        String js = web.getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleResponse(\"cb1\",";
        // The answer comes back as a javascript: URL calling _handleResponse with cb1 and the
        // data.
        assertEquals(prefix, js.substring(0, prefix.length()));
        // The rest of the URL, without the closing parenthesis, is a quoted JSON string; wrapping
        // it as the value of "a" lets JSONObject unquote it, and the unquoted text is parsed
        // again. Example: "{\"status\":\"1\"}" becomes {"a":"{\"status\":\"1\"}"}, getString("a")
        // gives {"status":"1"}, and that parses to the answer object.
        JSONObject answer = new JSONObject(new JSONObject("{\"a\":" + js.substring(prefix.length(), js.length() - 1) + "}").getString("a"));
        assertEquals("1", answer.getString("status"));
        assertEquals("88.00", answer.getString("payMoney"));
        assertEquals("余额支付", answer.getString("payMethodName"));
    }
}
