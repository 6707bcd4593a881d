/*
 * Checks the bus-card top-up screen, opened the way the home menu opens it. The tests cover
 * Alipay, WeChat, a bank card with PIN, bad card numbers and a signed-out user. open builds the
 * screen from the intent that tapMenu returns, waits for its three amounts and stops its banners.
 * Each payment creates an order in the StubServer's city state, and the tests look it up with
 * order to read its money, pay method and status.
 */
package com.dorvolio.citycardcustomermanager.city;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.WisdomBusRechargeActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.google.gson.JsonObject;
import com.jx.paylib.PaySupport;
import com.ralletor.data.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusRechargeTest extends CardTest {

    /** Opens the screen from the home menu and waits for its amounts. */
    WisdomBusRechargeActivity open() {
        // Menu 12 is a built-in menu that needs login; with member 1001 signed in, it starts the
        // top-up screen.
        Intent next = tapMenu("12");
        WisdomBusRechargeActivity activity = Robolectric.buildActivity(WisdomBusRechargeActivity.class, next).setup().get();
        ViewGroup amounts = activity.findViewById(R.id.item_flow);
        // Returns false until the three amount views from the server are laid in.
        await(() -> amounts.getChildCount() == 3);
        // The screen's auto-scrolling banners run on real time; stopping them keeps their flings
        // out of this test's looper and the next one's.
        stopBanners(activity.getWindow().getDecorView());
        return activity;
    }

    String toast(String text) {
        // Waits for a toast with exactly this text and returns it, or returns null once 5 s pass.
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    JsonObject order(int n) {
        // Order keys are BUS plus a number, e.g. order(800) reads BUS800, the first order made in
        // a test.
        return state("city").getAsJsonObject("bus_recharge").getAsJsonObject("orders").getAsJsonObject("BUS" + n);
    }

    @Test
    public void anAlipayTopUpOfTheMembersCardStaysUnpaid() {
        WisdomBusRechargeActivity activity = open();
        // On load, the card number field is filled with the member's bus card.
        assertEquals("15010001", ((TextView) activity.findViewById(R.id.bus_number)).getText().toString());
        TextView fifty = (TextView) ((ViewGroup) activity.findViewById(R.id.item_flow)).getChildAt(1);
        assertEquals("充50元", fifty.getText().toString());
        fifty.performClick();
        activity.findViewById(R.id.submit_apay).performClick();

        assertEquals("支付失败", toast("支付失败"));
        assertEquals("50", order(800).get("money").getAsString());
        // The new order records 50 with pay method 4 for Alipay, and it stays new since no payment
        // completed.
        assertEquals("4", order(800).get("pay_method").getAsString());
        assertEquals("new", order(800).get("status").getAsString());
        // the page asks for a fresh order after the cancelled payment
        await(() -> order(801));
    }

    @Test
    public void aWeChatTopUpNeedsTheWeChatApp() {
        WisdomBusRechargeActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.item_flow)).getChildAt(0).performClick();
        activity.findViewById(R.id.submit_wx).performClick();
        assertEquals("请安装微信客户端", toast("请安装微信客户端"));
        // The WeChat order is made with pay method 3 even though the payment cannot start.
        assertEquals("3", order(800).get("pay_method").getAsString());
    }

    @Test
    public void aBankCardTopUpWithThePayPinCreditsTheBusCard() {
        WisdomBusRechargeActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.item_flow)).getChildAt(2).performClick();
        activity.findViewById(R.id.submit_bank).performClick();
        DialogFragment picker = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog"));
        ViewGroup banks = picker.getDialog().findViewById(R.id.pay_method_content);
        // The picker lists two bank cards, and the test picks the second.
        assertEquals(2, banks.getChildCount());
        banks.getChildAt(1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
        for (char c : "123456".toCharArray()) {
            // PaySupport.dialogView finds each key in the keypad dialog by its key_ resource id.
            PaySupport.dialogView(activity, "PasswordKeypad", activity.getResources().getIdentifier("key_" + c, "id", activity.getPackageName())).performClick();
        }
        assertEquals("充值成功", toast("充值成功"));
        // A completed PIN payment marks the order paid and credits the first bus card, whose
        // balance ends at 112.50.
        assertEquals("paid", order(800).get("status").getAsString());
        assertEquals("112.50", state("city").getAsJsonObject("bus_recharge").getAsJsonArray("cards").get(0).getAsJsonObject().get("balance").getAsString());
    }

    @Test
    public void anEmptyOrUnknownCardNumberIsRefused() {
        WisdomBusRechargeActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.item_flow)).getChildAt(0).performClick();
        TextView number = activity.findViewById(R.id.bus_number);
        number.setText("");
        activity.findViewById(R.id.submit_apay).performClick();
        // The empty number is refused on the tap itself, before any top-up request is logged.
        assertEquals("请输入公交卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/civilianlife/sub_transit_recharge"));

        number.setText("99999999");
        activity.findViewById(R.id.submit_apay).performClick();
        // The unknown number gets past that local check and is refused asynchronously, so its
        // toast is awaited.
        assertEquals("公交卡号不存在", toast("公交卡号不存在"));
    }

    @Test
    public void aSignedOutUserIsSentToLoginFirst() {
        // Clearing both the stored and the in-memory profile signs the member out; tapMenu then
        // yields the login screen instead.
        DbManager.getInstance().delete(ProfileBean.class);
        MainApplication.setProfile(null);
        assertEquals(LoginActivity.class.getName(), tapMenu("12").getComponent().getClassName());
    }
}
