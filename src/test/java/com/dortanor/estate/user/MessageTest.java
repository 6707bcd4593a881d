/*
 * Robolectric tests for the main tab activity opened on its message page, run against the server
 * data that the shared test support exposes. A helper opens that page, waits for message rows, and
 * returns the controller so a test can pause and resume the activity before checking the tab
 * badge. The badge is found by searching the view tree rather than by id, and rows are reached
 * through their type_name labels. One test adds fifteen messages and scrolls to drive paging; the
 * other opens three messages in turn, checking each target screen and the falling unread count.
 */
package com.dortanor.estate.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.property.EstateTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message tab in pages, opening a message marks it read and leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends EstateTestSupport {

    /**
     * Opens the tab with the extra POSITION 1, which these tests rely on to land on the message
     * page; setup() takes the activity through create, start and resume before the wait.
     */
    private ActivityController<EstateMainTabActivity> messages() {
        ActivityController<EstateMainTabActivity> c = Robolectric.buildActivity(EstateMainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EstateMainTabActivity.class).putExtra("POSITION", 1)).setup();
        View root = c.get().getWindow().getDecorView();
        // At least one type_name label means the first page of messages has arrived and been
        // bound.
        await(() -> texts(root, R.id.type_name).size() > 0);
        return c;
    }

    /** The unread count on the message tab, or "" when it is hidden. */
    private static String badge(View v) {
        // A match is a digits-only TextView with no id whose parent is not a RecyclerView, which
        // keeps list rows out; a hidden badge therefore counts only while it still holds digits.
        if (v instanceof TextView && !(v.getParent() instanceof RecyclerView) && v.getId() == View.NO_ID
                && ((TextView) v).getText().toString().matches("\\d+")) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String b = badge(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        // null means no badge in this subtree, so the caller's loop goes on to the next child; the
        // first match in child order wins.
        return null;
    }

    private List<View> rows(View list) {
        List<View> out = new ArrayList<>();
        for (View t : views(list, R.id.type_name)) {
            // Each label's parent is the row that gets clicked, kept in the order views() returns
            // the labels.
            out.add((View) t.getParent());
        }
        return out;
    }

    @Test
    public void messagesLoadPageByPage() {
        // Fifteen more unread messages for u1001 make the list longer than one page.
        for (int i = 0; i < 15; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("Id", "MX" + i);
            m.addProperty("YzId", "u1001");
            m.addProperty("UserRead", 2);
            m.addProperty("Title", "通知" + i);
            m.addProperty("ContentType", 0);
            m.addProperty("ContentTypeName", "通知");
            m.addProperty("Contents", "第" + i + "条");
            state().getAsJsonArray("messages").add(m);
        }
        View root = messages().get().getWindow().getDecorView();
        RecyclerView list = (RecyclerView) views(root, R.id.recycler_view).get(0);
        // The list shows 16 before scrolling and 18 after, so reaching the last item must fetch a
        // second page.
        await(() -> listed((View) list.getParent()) == 16);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> listed((View) list.getParent()) == 18);
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsScreen() {
        ActivityController<EstateMainTabActivity> c = messages();
        EstateMainTabActivity main = c.get();
        View root = main.getWindow().getDecorView();
        // Two messages start unread: the badge reads 2 and two rows carry a red point.
        await(() -> "2".equals(badge(root)));
        View list = views(root, R.id.recycler_view).get(0);
        assertEquals(2, views(list, R.id.red_point).size());
        rows(list).get(0).performClick();
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceCenterDetailActivity.class.getName(), service.getComponent().getClassName());
        // Row 0 leads to the service-centre detail and passes the message's target id as ID.
        assertEquals("12", service.getStringExtra("ID"));
        await(() -> views(list, R.id.red_point).size() == 1);
        // The row loses its red point on screen, and the read state must also reach the server
        // through SetPushMessages.
        await(() -> server.log.contains("api/User/SetPushMessages"));
        // The badge is only expected to change after a pause and resume, so the activity is cycled
        // before each badge check.
        c.pause().resume();
        await(() -> "1".equals(badge(root)));

        rows(list).get(1).performClick();
        assertEquals(ComplaintProposalDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the remaining rows clears the last unread message, so after the next resume the
        // badge is hidden and badge() returns an empty string.
        rows(list).get(2).performClick();
        Intent fees = shadowOf(main).getNextStartedActivity();
        assertEquals(UserPropertyActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals(8193, fees.getIntExtra("TYPE", 0));
        c.pause().resume();
        await(() -> "".equals(badge(root)));
    }
}
