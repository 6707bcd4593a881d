package com.dorvolio.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.car.activity.CarMainActivity;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server as member 1001 and runs the car module's screens against it. */
public abstract class CarTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        ProfileBean profile = new ProfileBean();
        profile.member_id = "1001";
        profile.mobile = "13800000001";
        MainApplication.profile = profile;
    }

    @After
    public void stopServer() {
        server.stop();
        CarApplication.getInstance().setLoginResponse(null);
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // the clock moves on too, so delayed clicks and layout frames run
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the module as the host menu does and waits for the car login. */
    protected ActivityController<CarMainActivity> openModule(Activity host) {
        CarNavManager.toCarMain(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<CarMainActivity> main = Robolectric.buildActivity(CarMainActivity.class, intent).setup();
        await(() -> CarApplication.getInstance().getUserInfo() != null);
        return main;
    }

    protected ActivityController<CarMainActivity> login() {
        return openModule(Robolectric.buildActivity(Activity.class).setup().get());
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected JsonObject member() {
        return server.data("car").getAsJsonObject("members").getAsJsonObject("1001");
    }

    protected JsonObject find(String list, String key, String value) {
        for (JsonElement e : member().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clicks the view showing text under root, as a user taps a button by its label. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown views with the given id under root, in layout order (list rows). */
    public static java.util.List<View> views(View root, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps a button of the newest dialog by its label. */
    public static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text, clickText(dialog.getWindow().getDecorView(), text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
