/*
 * Base class for the property screen tests. Before each test it starts a StubServer and writes the
 * seed owner's id, name and mobile into SpUtil prefs, so screens open signed in without a login.
 * After each test it stops the server and restarts the RxJava schedulers. Its helpers read the
 * server's estate-property data, start activities, poll the main looper until a condition holds,
 * and find list rows, dialog rows and views by id or text. @Config makes Robolectric run
 * EstateApplication.
 */
package com.dortanor.estate.property;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.base.EstateApplication;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.junit.Assert.fail;

/** Starts the stand-in server, signs the seed owner in through the saved prefs, and waits for answers. */
@Config(application = EstateApplication.class)
public abstract class EstateTestSupport {

    /**
     * Protected so subclasses can read its request log and data.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        // These are the same three prefs a login leaves behind; u1001 is the seed owner.
        SpUtil.getInstance().putString("user_id", "u1001");
        SpUtil.getInstance().putString("user_real_name", "张三");
        SpUtil.getInstance().putString("user_mobile", "13800138000");
    }

    @After
    public void stopServer() {
        server.stop();
        // The SMS code countdowns tick on RxJava's threads and post to the main looper: stop them
        // before the next test sets up its own.
        Schedulers.shutdown();
        // Restarted so the next test's background work has threads again.
        Schedulers.start();
    }

    /**
     * The server's JSON for this module. Tests both read it and edit it between requests.
     */
    protected JsonObject state() {
        return server.data("estate-property");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One idle after setup delivers whatever the activity posted while starting.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Polls at most 1000 times with a 10 ms sleep each, so for about ten seconds or more. Unlike a
     * lookup wait, a timeout here fails the test itself.
     */
    protected void await(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The message carries the latest toast and the server's request log, to show what the
        // screen and the server last did.
        fail("timed out; toast: " + ShadowToast.getTextOfLatestToast() + "; requests: " + server.log);
    }

    /** How many items the list under root holds. */
    protected static int listed(View root) {
        RecyclerView list = root.findViewById(com.dortanor.estate.R.id.recycler_view);
        // Gives -1 when the list or its adapter is not there yet, so a wait like listed(v) == 4
        // keeps polling. The adapter's data size counts every item, laid out or not.
        return list == null || list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Waits until the loading dialog of the request in flight is gone. */
    protected void settle() {
        // Also done when no dialog was ever shown.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the row with that text in the latest list dialog. */
    protected void choose(String text) {
        // Waits for a list dialog whose rows have been created.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildCount() > 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        // Scrolls so the wanted item is among the created rows, because only those children can be
        // matched below.
        list.scrollToPosition(dialog.getItems().indexOf(text));
        // The dialog's window gets no layout pass of its own here.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Lays the list out in its current bounds so the scroll takes effect and the rows are
        // placed.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        row(list, text).performClick();
    }

    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // String.valueOf turns a row with no text into "null", which matches no ordinary
            // label.
            if (text.equals(String.valueOf(findText(list.getChildAt(i))))) {
                return list.getChildAt(i);
            }
        }
        // Null when no created row shows the text.
        return null;
    }

    private static CharSequence findText(View v) {
        // A TextView ends the search with its text, even an empty one. Inside a group, the first
        // non-empty text found depth first wins.
        if (v instanceof TextView) {
            return ((TextView) v).getText();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CharSequence t = findText(((ViewGroup) v).getChildAt(i));
                if (t != null && t.length() > 0) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The seed house by its room id, as the house list hands it on. */
    protected UserPropertyItemBean house(String cellId) {
        for (com.google.gson.JsonElement h : state().getAsJsonArray("houses")) {
            if (cellId.equals(h.getAsJsonObject().get("CellId").getAsString())) {
                // Gson builds the bean from the seed JSON, the way the house picker hands it back.
                return new Gson().fromJson(h, UserPropertyItemBean.class);
            }
        }
        // Fails with the id when no seed house has it.
        throw new AssertionError(cellId);
    }

    /** Every visible view with that id under root. */
    protected static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden or gone view is skipped along with its whole subtree, so rows on a hidden page
        // are not counted.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            // Assumes every matching view is a TextView.
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
