package com.dorvolio.citycardcustomermanager.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.ServerTest;
import com.dorvolio.citycardcustomermanager.page.HomePresenter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Signs member 1001 of the seed data in, and waits on the main looper while its clock runs. */
public abstract class CardTest extends ServerTest {

    @Before
    public void signIn() {
        logInMember();
    }

    /**
     * Waits (5 s at most) with the main looper's clock moving on 50 ms a turn, so polls, delayed
     * posts and animations such as a banner's scroll come to an end.
     */
    @Override
    protected <T> T await(Supplier<T> until) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = until.get();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
        }
    }

    protected <T> T awaitTicking(Supplier<T> until) {
        return await(until);
    }

    protected JsonObject state(String name) {
        return server.data(name);
    }

    protected JsonObject member() {
        for (com.google.gson.JsonElement e : server.data("citycard").getAsJsonArray("users")) {
            if ("1001".equals(e.getAsJsonObject().get("member_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clicks the first view under v that shows text (a dialog's button). */
    protected static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the home's built-in menu of that id (login first) and answers the screen it starts. */
    public static Intent tapMenu(String id) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ImgLogBean menu = new ImgLogBean();
        menu.setMenu_id(id);
        menu.setMenu_from("1");
        menu.setMenu_status("1");
        menu.setMenu_login("1");
        HomePresenter.openMenuItem(menu, home, null);
        return shadowOf(home).getNextStartedActivity();
    }
}
