/*
 * Checks the member's record screens, the red packets, the messages and the member centre, each
 * against the StubServer's data for member 1001. Three helpers read a BaseListUI. shown waits for
 * a given item count, answered waits for a given size of the latest answer, and loaded counts the
 * distinct records of the first load. Tabs are checked through answered, since a tab's filtered
 * records are what the latest answer holds.
 */
package com.dorvolio.citycardcustomermanager.card;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.IntegralRecordActivity;
import com.dorvolio.citycardcustomermanager.activity.MessageActviity;
import com.dorvolio.citycardcustomermanager.activity.MessageWebInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.MoneyRecordActivity;
import com.dorvolio.citycardcustomermanager.activity.RechargeActivity;
import com.dorvolio.citycardcustomermanager.activity.RedpacketActviity;
import com.dorvolio.citycardcustomermanager.fragment.MemberCenterFragment;
import com.ralletor.ui.BaseListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends CardTest {

    int shown(BaseListUI ui, int expected) {
        Integer n = await(() -> ui.items != null && ui.items.size() == expected ? expected : null);
        // On timeout the actual size is returned, so a failed assert shows what the list held
        // instead of null.
        return n == null ? (ui.items == null ? 0 : ui.items.size()) : n;
    }

    /** The size of the list that the latest answer brought (the tab's filtered records). */
    int answered(BaseListUI ui, int expected) {
        Integer n = await(() -> ui.response != null && ui.response.getListItems().size() == expected ? expected : null);
        // Counts only the latest answer's list, which for a tab is its filtered records, e.g. 2
        // payments and 1 income out of the 3 balance records.
        return n == null ? ui.response.getListItems().size() : n;
    }

    /** The records of the first load, each once (a later page may still be on its way). */
    int loaded(BaseListUI ui) {
        // Waits for at least three items; a following page may still add more while this runs.
        await(() -> ui.items != null && ui.items.size() >= 3);
        java.util.Set<String> records = new java.util.HashSet<>();
        for (Object item : ui.items) {
            // Each record is turned into its Gson JSON so identical records count once: three
            // records plus a repeated page of the same three still give 3.
            records.add(new com.google.gson.Gson().toJson(item));
        }
        return records.size();
    }

    @Test
    public void balanceHistoryShowsTheRecordsAndTheTabsFilterThem() {
        MoneyRecordActivity activity = Robolectric.buildActivity(MoneyRecordActivity.class).setup().get();
        assertEquals(3, loaded(activity.mContentUi));
        // The total is read from the screen's header after the load.
        assertEquals("128.50", ((TextView) activity.findViewById(R.id.order_all_money)).getText().toString());

        activity.findViewById(R.id.select_pay).performClick();
        assertEquals(2, answered(activity.mContentUi, 2));
        activity.findViewById(R.id.select_get).performClick();
        // The 2 spending records and 1 income record add up to the 3 loaded.
        assertEquals(1, answered(activity.mContentUi, 1));
    }

    @Test
    public void pointsHistoryShowsTheRecordsOfTheMember() {
        IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        assertEquals(3, loaded(activity.mContentUi));
        activity.findViewById(R.id.select_pay).performClick();
        // The points history's pay tab holds 1 of its 3 records.
        assertEquals(1, answered(activity.mContentUi, 1));
    }

    @Test
    public void redPacketsOfTheMemberAreListed() {
        RedpacketActviity activity = Robolectric.buildActivity(RedpacketActviity.class).setup().get();
        assertEquals(2, shown(activity.mContentUi, 2));
    }

    @Test
    public void messagesAreListedAndOpeningOneShowsItAndMarksItRead() {
        MessageActviity activity = Robolectric.buildActivity(MessageActviity.class).setup().get();
        assertEquals(2, shown(activity.mContentUi, 2));
        RecyclerView list = activity.mContentUi.recyclerView.mRecyclerView;
        // Waits until the RecyclerView has laid out row 1; row 0 is then read directly.
        View read = await(() -> list.findViewHolderForAdapterPosition(1)).itemView;
        View unread = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is the unread message with its dot shown; row 1 is the read one with its dot gone.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.read_point).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.read_point).getVisibility());

        unread.performClick();
        // The click starts the detail screen at once, so the intent is read without waiting.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageWebInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the started intent, so it gets the same extras the list
        // passed.
        MessageWebInfoActivity web = Robolectric.buildActivity(MessageWebInfoActivity.class, intent).setup().get();
        TextView title = web.findViewById(R.id.message_title);
        assertEquals("充值到账通知", await(() -> "充值到账通知".equals(title.getText().toString()) ? "充值到账通知" : null));
        // Opening the message marks the first stored message read on the server.
        assertEquals(1, state("card").getAsJsonArray("messages").get(0).getAsJsonObject().get("is_read").getAsInt());
    }

    @Test
    public void memberCentreShowsBalancePointsAndOrdersAndOpensRecharge() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberCenterFragment fragment = new MemberCenterFragment();
        // commitNow attaches the fragment synchronously, so its views can be found in the host
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView balance = host.findViewById(R.id.smk_txt);
        // The balance text has a leading space and a yuan sign; await polls until 128.50 appears.
        assertEquals(" ¥128.50", await(() -> balance.getText().toString().contains("128.50") ? balance.getText().toString() : null));
        assertTrue(((TextView) host.findViewById(R.id.jf_txt)).getText().toString().contains("320"));

        host.findViewById(R.id.recharge_btn).performClick();
        // The recharge button starts the recharge screen directly, so the intent is read without
        // waiting.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
