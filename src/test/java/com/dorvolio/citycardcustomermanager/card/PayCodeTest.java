/*
 * Checks the payment-code screen: the code shown for member 1001, paying a merchant's charge from
 * the balance, switching the code to a bank card, and refusing another member's card. The screen
 * keeps the current code in the number view's tag, and the tests match it against the code table
 * in the StubServer's card state. A charge is injected straight into that state. The ticking waits
 * then let the screen's later requests pick it up and open the payment screen.
 */
package com.dorvolio.citycardcustomermanager.card;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.CardActivity;
import com.dorvolio.citycardcustomermanager.fragment.PayQrCodeFragment;
import com.google.gson.JsonObject;
import com.jx.paylib.PaySupport;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCodeTest extends CardTest {

    @Test
    public void payCodeShowsAndAMerchantsChargeIsPaidFromTheBalance() throws Exception {
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        TextView number = activity.findViewById(R.id.payqr_number);
        // The tag is null until the first code arrives; its value is the key the server stores the
        // code under.
        String code = awaitTicking(() -> number.getTag() == null ? null : number.getTag().toString());
        assertNotNull(code);
        assertTrue(state("card").getAsJsonObject("qrcodes").has(code));
        ImageView qr = activity.findViewById(R.id.pay_qr);
        // The QR image loads through Glide from the server, so the drawable becomes a
        // GlideDrawable only once that request is answered.
        assertTrue(await(() -> qr.getDrawable() instanceof GlideDrawable));
        assertTrue(served("paycode/qr/" + code + ".png"));

        JsonObject charge = new JsonObject();
        charge.addProperty("qrcode", code);
        charge.addProperty("order_money", "12.50");
        charge.addProperty("shop_openid", "s2001");
        // Appending to the server's charges list stands for a merchant scanning the code; the
        // screen sees it only on a later request.
        state("card").getAsJsonArray("charges").add(charge);

        // Ticks the looper until that later request turns up the charge and the payment screen is
        // started.
        Intent next = awaitTicking(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PayMethodActivity.class.getName(), next.getComponent().getClassName());
        PayBean bean = (PayBean) next.getSerializableExtra("pay_info_bean_key");
        assertEquals("12.50", bean.getOrder_money());
        assertEquals("s2001", bean.getShop_openid());

        PaySupport.payByBalance(next);
        // The member paid 12.50, so 487.50 left means the balance was 500.00 before; the order is
        // then expected at status 1.
        assertEquals("487.50", PaySupport.balance(server));
        assertEquals("1", PaySupport.order(server, bean.getOrder_code()).get("status").getAsString());
        // After the payment the code screen finishes itself.
        assertTrue(await(activity::isFinishing));
    }

    @Test
    public void switchingToABankCardShowsThatCardsCode() {
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        TextView number = activity.findViewById(R.id.payqr_number);
        String first = await(() -> number.getTag() == null ? null : number.getTag().toString());
        // The screen's first fragment is taken to be the code fragment; a different fragment order
        // would break this cast.
        PayQrCodeFragment fragment = (PayQrCodeFragment) activity.getSupportFragmentManager().getFragments().get(0);

        fragment.switchCard("c2");
        TextView info = activity.findViewById(R.id.tv_pay_info);
        assertEquals("建设银行", await(() -> "建设银行".equals(info.getText().toString()) ? "建设银行" : null));
        // Switching fetches a new code, so the tag changes and the server maps the new code to
        // card c2.
        assertNotEquals(first, number.getTag().toString());
        assertEquals("c2", state("card").getAsJsonObject("qrcodes").getAsJsonObject(number.getTag().toString()).get("card_id").getAsString());
    }

    @Test
    public void anotherMembersCardCannotBeSwitchedTo() {
        // Hands the second stored card to member 1002 before the screen loads, so the switch to c2
        // below is for a card this member no longer owns.
        state("card").getAsJsonArray("cards").get(1).getAsJsonObject().addProperty("member_id", "1002");
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        // Waits for the first code request so that the switch is not mixed up with the initial
        // load.
        await(() -> served("api/member/member_qrcode"));
        ((PayQrCodeFragment) activity.getSupportFragmentManager().getFragments().get(0)).switchCard("c2");

        // The refusal arrives as a toast built from the server's answer, so it is awaited.
        assertEquals("该卡不存在", await(() -> "该卡不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? "该卡不存在" : null));
    }
}
