/*
 * Checks the coupon path. The pay screen's last row starts PayTicketActivity for a result, and the
 * chosen DeductionBean comes back with result code 10005. The pay screen then lowers the amount,
 * and after a balance payment the server marks the coupon used. Robolectric does not launch the
 * other activity by itself, so the ticket screen is built by hand from the captured intent and its
 * result is fed back with receiveResult.
 */
package com.jx.paylib;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jx.paylib.http.model.DeductionBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.jx.paylib.ui.activity.PayTicketActivity;
import com.jx.paylib.ui.activity.PayWebInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static com.jx.paylib.PaySupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PayTestApp.class, instrumentedPackages = "com.tencent.mm.opensdk")
public class PayTicketActivityTest {
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenCouponLowersTheAmountToPay() throws Exception {
        PayMethodActivity pay = openPay("P0001");
        ViewGroup content = pay.findViewById(R.id.pay_method_content);
        // The last row of pay_method_content is the coupon row.
        content.getChildAt(content.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PayTicketActivity.class.getName(), request.intent.getComponent().getClassName());

        PayTicketActivity tickets = Robolectric.buildActivity(PayTicketActivity.class, request.intent).setup().get();
        ViewPager pager = tickets.findViewById(R.id.viewpager);
        // Waits until the pager's first page has bound both coupons from the server.
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() == 2);
        RecyclerView deductions = (RecyclerView) pager.getChildAt(0);
        assertEquals("满50减10元", text(deductions.getChildAt(0), R.id.t_title));
        assertEquals("满500元可用", text(deductions.getChildAt(1), R.id.to_thing));
        // Choosing a coupon sets the result to 10005, with the coupon in the result intent.
        deductions.getChildAt(0).findViewById(R.id.to_thing).performClick();
        assertEquals(10005, shadowOf(tickets).getResultCode());

        // Delivers that result as the activity system would, so the pay screen takes over the
        // chosen coupon.
        shadowOf(pay).receiveResult(request.intent, 10005, shadowOf(tickets).getResultIntent());
        // A 10.00 coupon off the 88.00 order leaves 78.00.
        waitFor(() -> "78.00".equals(text(pay.getWindow().getDecorView(), R.id.tv_pay_real_money)));
        content = pay.findViewById(R.id.pay_method_content);
        assertEquals("满50减10元", text(content.getChildAt(content.getChildCount() - 1), R.id.t_title));

        // to_get opens the coupon centre in PayWebInfoActivity, whose WebView loads the URL
        // checked below.
        tickets.findViewById(R.id.to_get).performClick();
        Intent web = shadowOf(tickets).getNextStartedActivity();
        PayWebInfoActivity page = Robolectric.buildActivity(PayWebInfoActivity.class, web).setup().get();
        assertEquals("https://pay.example/coupon/center?origin=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void couponIsSpentWithTheOrder() throws Exception {
        PayMethodActivity pay = openPay("P0001");
        ViewGroup content = pay.findViewById(R.id.pay_method_content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        DeductionBean chosen = new DeductionBean();
        chosen.setCoupon_code("c01");
        // Skips the ticket screen: a DeductionBean carrying only coupon_code c01 under the extra
        // item is enough for the pay screen to take 10.00 off.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), 10005, new Intent().putExtra("item", chosen));
        waitFor(() -> "78.00".equals(text(pay.getWindow().getDecorView(), R.id.tv_pay_real_money)));
        pay.findViewById(R.id.sure_method).performClick();
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        for (char c : "123456".toCharArray()) {
            dialogView(pay, "PasswordKeypad", pay.getResources().getIdentifier("key_" + c, "id", pay.getPackageName())).performClick();
        }
        // 500.00 − 78.00 = 422.00 once the coupon payment has gone through.
        waitFor(() -> "422.00".equals(balance(server)));
        // The server flags the spent coupon.
        assertTrue(server.data("pay").getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsBoolean());
    }
}
