/*
 * Exercises the card-bag screens with member 1001 signed in: the two card info pages, the list of
 * bound cards with unbinding, and the bind form. Tests build each activity, tap its views and wait
 * with CardTest's ticking await. They then check toasts, started screens and the StubServer's
 * state or request log. The helpers here open a list or form with the extras the screens read, and
 * report what those screens show.
 */
package com.dorvolio.citycardcustomermanager.card;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.CardAddActivity;
import com.dorvolio.citycardcustomermanager.activity.CardListActivity;
import com.dorvolio.citycardcustomermanager.activity.ECardInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.RechargeActivity;
import com.dorvolio.citycardcustomermanager.activity.UCardInfoActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardBagTest extends CardTest {

    String shownHtml(android.app.Activity activity) {
        WebView web = activity.findViewById(R.id.webview);
        // Waits until the page's WebView has been given HTML through loadDataWithBaseURL and
        // returns that HTML; returning null until then keeps await polling.
        return await(() -> shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void uCardShowsItsTextAndOpensTheBoundCitizenCards() {
        UCardInfoActivity activity = Robolectric.buildActivity(UCardInfoActivity.class).setup().get();
        assertTrue(shownHtml(activity).contains("凭身份证到服务网点办理"));
        // Lets the card-bag request reach the server before the tap, so the click does not race
        // the screen's loading.
        await(() -> served("api/card_bag/index"));

        activity.findViewById(R.id.to_ecrad_list).performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CardListActivity.class.getName(), next.getComponent().getClassName());
        // The cardType extra says which kind of card list to show; 2 is also the type the
        // bank-card list and form use in these tests.
        assertEquals("2", next.getStringExtra("cardType"));
    }

    @Test
    public void eCardShowsItsTextAndOpensRecharge() {
        ECardInfoActivity activity = Robolectric.buildActivity(ECardInfoActivity.class).setup().get();
        assertTrue(shownHtml(activity).contains("余额明细"));

        activity.findViewById(R.id.to_ecrad_recharge).performClick();
        // Read at once: the tap starts recharge without waiting on any request.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    CardListActivity openList(String type) {
        Intent intent = new Intent().putExtra("cardType", type).putExtra("title", "银行卡");
        return Robolectric.buildActivity(CardListActivity.class, intent).setup().get();
    }

    int shown(CardListActivity activity) {
        // An adapter with no items yet counts as zero, so await can poll before the first answer
        // arrives.
        return activity.mContentUi.items == null ? 0 : activity.mContentUi.items.size();
    }

    @Test
    public void cardListShowsTheBoundCardsAndUnbindingRemovesOne() {
        CardListActivity activity = openList("2");
        // The ternary makes await wait for exactly two cards; on timeout it returns null and the
        // unboxing fails the test.
        assertEquals(2, (int) await(() -> shown(activity) == 2 ? 2 : null));

        ViewGroup rows = activity.mContentUi.recyclerView.mRecyclerView;
        // Rows exist only after the RecyclerView lays out, which takes more looper turns after the
        // items arrive.
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.card_unbind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's button is found by its text, so changing that label means changing
        // this string too.
        clickText(confirm.getWindow().getDecorView(), "确定");

        // awaitTicking is the same ticking await; the list shrinks only after the unbind answer
        // comes back.
        awaitTicking(() -> shown(activity) == 1);
        assertEquals(1, shown(activity));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The first row is card c1: after the confirmed unbind, the server's card state must no
        // longer hold it.
        for (JsonElement e : state("card").getAsJsonArray("cards")) {
            assertFalse("c1".equals(e.getAsJsonObject().get("card_id").getAsString()));
        }
    }

    CardAddActivity openAdd() {
        Intent intent = new Intent().putExtra("cardType", "2").putExtra("title", "银行卡");
        CardAddActivity activity = Robolectric.buildActivity(CardAddActivity.class, intent).setup().get();
        await(() -> served("api/card_bag/index"));
        // await ends on any non-null value, so this returns once the form has picked a card to
        // bind to.
        await(() -> activity.mContentUi.selectedCard);
        return activity;
    }

    @Test
    public void aBoundCardThenShowsInTheList() {
        CardAddActivity activity = openAdd();
        ((EditText) activity.findViewById(R.id.card_number)).setText("6222020000001111");
        ((EditText) activity.findViewById(R.id.card_owner_idnumber)).setText("150102199001011234");
        activity.findViewById(R.id.submit).performClick();

        // The form finishes itself on success; await stops when isFinishing turns true.
        assertTrue(await(() -> activity.isFinishing()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        CardListActivity list = openList("2");
        // The two seed cards plus the one just bound make three in a fresh list.
        assertEquals(3, (int) await(() -> shown(list) == 3 ? 3 : null));
    }

    @Test
    public void anEmptyCardNumberIsRefusedBeforeAnyRequest() {
        CardAddActivity activity = openAdd();
        activity.findViewById(R.id.submit).performClick();

        // Read without waiting: the empty field is checked on the tap itself, and the log confirms
        // that no bind request went out.
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/card_bag/card_bind"));
    }

    @Test
    public void theServerRefusesAMalformedIdNumberAndTheFormStays() {
        CardAddActivity activity = openAdd();
        ((EditText) activity.findViewById(R.id.card_number)).setText("6222020000001111");
        ((EditText) activity.findViewById(R.id.card_owner_idnumber)).setText("12345");
        activity.findViewById(R.id.submit).performClick();

        // The ID check happens on the server, so the toast comes back asynchronously and is
        // awaited by its exact text.
        assertEquals("身份证号格式错误", await(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()) ? "身份证号格式错误" : null));
        assertFalse(activity.isFinishing());
    }
}
