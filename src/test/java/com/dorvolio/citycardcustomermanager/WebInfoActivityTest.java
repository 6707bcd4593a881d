/*
 * Drives the web page screen through its JavaScript bridge against the StubServer with member 1001
 * signed in. Each test opens the page in openPage, then fakes calls from the page's script with
 * callFromPage, which hands the bridge the same message array a page would send. The tests then
 * check the screens started, the toasts and the script evaluated back into the page. JUnit runs
 * the superclass setup first, and it clears the profile, so logInMember here has to come after it.
 */
package com.dorvolio.citycardcustomermanager;

import android.content.Intent;

import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.draritix.WVJBWebView;
import com.ralletor.data.DbManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebInfoActivityTest extends ServerTest {

    WebInfoActivity activity;
    ShadowWebView web;

    @Before
    public void openPage() {
        logInMember();
        // The doubled slash in the URL is kept as is; the first test checks that it survives into
        // the loaded address.
        Intent intent = new Intent().putExtra("url", "https://portal.example//wxmember/citizen").putExtra("name", "会员权益");
        activity = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
        // The shadow records loaded URLs, evaluated script and registered JavaScript interfaces,
        // which the tests read in place of a real page.
        web = shadowOf(activity.mContentUi.webView);
    }

    /** What the page's script does: window.WebViewJavascriptBridge.callHandler(name, data, callback). */
    void callFromPage(String handler, String data) {
        WVJBWebView.JsInterface bridge = (WVJBWebView.JsInterface) web.getJavascriptInterface(WVJBWebView.INTERFACE);
        // JSONObject.quote turns data into a quoted, escaped JSON string, so a payload such as the
        // order_code object reaches the handler as text, not as a nested object. The fixed
        // callbackId js_1 is what the answer must echo back as responseId.
        bridge.notice("[{\"handlerName\":\"" + handler + "\",\"callbackId\":\"js_1\",\"data\":" + JSONObject.quote(data) + "}]");
    }

    @Test
    public void pageOpensWithTheMemberAndSendPayOpensThePaymentForItsOrder() throws Exception {
        // Opening appends origin=1 and the signed-in member's openid to the given URL.
        assertEquals("https://portal.example//wxmember/citizen?origin=1&member_openid=member_openid_1001", web.getLastLoadedUrl());

        callFromPage("sendPay", "{\"order_code\":\"D20261201001\"}");

        // nextScreen skips intents that have no component, so permission requests started on the
        // way are passed over; await polls until a real screen appears.
        Intent pay = await(() -> nextScreen(activity));
        assertEquals("com.jx.paylib.ui.activity.PayMethodActivity", pay.getComponent().getClassName());
        assertTrue(pay.hasExtra("pay_info_bean_key"));
    }

    @Test
    public void sendPayForAnUnknownOrderShowsTheRefusalAndOpensNoPayment() {
        callFromPage("sendPay", "{\"order_code\":\"D0000\"}");

        assertEquals("订单不存在", await(ShadowToast::getTextOfLatestToast));
        // Null here means that no screen with a component was started at all for the unknown
        // order.
        assertNull(nextScreen(activity));
    }

    @Test
    public void getOpenidAnswersThePageAndGotoLoginOutLogsOut() throws Exception {
        callFromPage("getOpenid", "");
        // The answer is script evaluated in the page. The lambda yields false until that script
        // carries responseId js_1 and the openid, and await stops on true.
        assertTrue(await(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().contains("\"responseId\":\"js_1\"")
                && web.getLastEvaluatedJavascript().contains("member_openid_1001")));

        callFromPage("gotoLoginOut", "");

        Intent login = await(() -> nextScreen(activity));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out tells the login screen why it was opened and clears the profile both in
        // memory and in the database.
        assertEquals("logout", login.getStringExtra("loginType"));
        assertNull(MainApplication.getProfile());
        assertNull(DbManager.getInstance().query(ProfileBean.class));
    }
}
