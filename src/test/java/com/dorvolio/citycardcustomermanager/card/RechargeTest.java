/*
 * Checks the balance recharge screen for member 1001 with a bank card and PIN, a wrong PIN,
 * Alipay, and no amount chosen. openAndPick waits for the three amount choices the server sends
 * and taps one by index. The bank path then goes through the pay-method picker dialog and the
 * PasswordKeypad, whose keys are found by resource name. Results are read from toasts and from the
 * member's money_sum in the StubServer's data.
 */
package com.dorvolio.citycardcustomermanager.card;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.RechargeActivity;
import com.dorvolio.citycardcustomermanager.view.FlowLayoutView;
import com.jx.paylib.ui.pwd.PasswordKeypad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends CardTest {

    RechargeActivity openAndPick(int amount) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        FlowLayoutView amounts = activity.findViewById(R.id.item_flow);
        // The amount views appear only after the server's answer; the index passed in picks the
        // amount, 0 or 1 in these tests.
        assertEquals(3, (int) await(() -> amounts.getChildCount() == 3 ? 3 : null));
        amounts.getChildAt(amount).performClick();
        return activity;
    }

    @Test
    public void aBankCardRechargeWithThePinRaisesTheBalance() {
        RechargeActivity activity = openAndPick(1);
        activity.findViewById(R.id.pay_bank_pay).performClick();

        // The picker lives in the framework FragmentManager under the tag dialog, while the keypad
        // below lives in the support one.
        DialogFragment picker = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog"));
        View bank = picker.getDialog().findViewById(R.id.pay_method_content);
        ((ViewGroup) bank).getChildAt(0).performClick();

        // Choosing the first bank opens the PIN keypad; await returns the keypad once its fragment
        // is added.
        PasswordKeypad keypad = await(() -> (PasswordKeypad) activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
        assertNotNull(keypad);
        for (char digit : "123456".toCharArray()) {
            // Keys are looked up by name as key_0 to key_9, so the loop types 123456 one tap at a
            // time; no other tap follows, so the sixth digit is what submits.
            int id = activity.getResources().getIdentifier("key_" + digit, "id", activity.getPackageName());
            keypad.getDialog().findViewById(id).performClick();
        }

        assertTrue(await(() -> activity.isFinishing()));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // 228.50 is the seed 128.50 plus the 100 that the second amount adds, as the unchanged
        // 128.50 in the wrong-PIN test shows.
        assertEquals("228.50", member().get("money_sum").getAsString());
    }

    @Test
    public void aWrongPinIsRefusedAndTheBalanceStays() {
        RechargeActivity activity = openAndPick(0);
        activity.findViewById(R.id.pay_bank_pay).performClick();
        DialogFragment picker = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog"));
        ((ViewGroup) picker.getDialog().findViewById(R.id.pay_method_content)).getChildAt(0).performClick();
        PasswordKeypad keypad = await(() -> (PasswordKeypad) activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
        for (char digit : "000000".toCharArray()) {
            keypad.getDialog().findViewById(activity.getResources().getIdentifier("key_" + digit, "id", activity.getPackageName())).performClick();
        }

        assertEquals("支付密码错误", await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()) ? "支付密码错误" : null));
        // After the refusal the balance stays at 128.50.
        assertEquals("128.50", member().get("money_sum").getAsString());
    }

    @Test
    public void anAlipayRechargeStaysUnpaid() {
        RechargeActivity activity = openAndPick(0);
        activity.findViewById(R.id.pay_apay).performClick();

        // No Alipay payment completes in the test, so the screen reports failure and money_sum
        // stays the same.
        assertEquals("支付失败", await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) ? "支付失败" : null));
        assertEquals("128.50", member().get("money_sum").getAsString());
    }

    @Test
    public void payingWithoutAnAmountIsRefusedBeforeAnyOrder() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Waits for the amount list request, so the tap below meets a loaded screen with nothing
        // picked.
        await(() -> served("api/membercenter/member_recharge"));
        activity.findViewById(R.id.pay_wx).performClick();

        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // The amount check happens before any order request, and the log confirms it.
        assertTrue(!served("api/membercenter/sub_member_recharge"));
    }
}
