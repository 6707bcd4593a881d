package com.dorvolio.citycardcustomermanager;

import org.junit.After;
import org.junit.Before;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;

import java.time.Duration;

import java.util.function.Supplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for each test and lets a test wait for an answer on the main looper. */
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        MainApplication.setProfile(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Member 1001 of the seed data signed in, as a login leaves the app. */
    protected static void logInMember() {
        ProfileBean profile = new ProfileBean();
        profile.member_id = "1001";
        profile.openid = "member_openid_1001";
        profile.mobile = "13800138000";
        profile.name = "张三";
        MainApplication.setProfile(profile);
    }

    /** Runs the main looper (its clock moving on) until the supplier gives a non-null, non-false value (5 s at most). */
    protected <T> T await(Supplier<T> until) {
        return await(until, 5000);
    }

    /**
     * The same for at most the given milliseconds. Keep waits short: the home banners scroll every
     * 3 s of real time, and their fling never ends on the test's paused clock.
     */
    protected <T> T await(Supplier<T> until, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = until.get();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Stops the auto-scrolling banners under a screen: their timers run on real time and would
     * post their endless flings into the next test's paused looper.
     */
    protected static void stopBanners(View view) {
        if (view instanceof MyAdGallery) {
            ((MyAdGallery) view).stopAutoScroll();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopBanners(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The next screen that the activity started, passing over the permission requests. */
    protected static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    protected boolean served(String path) {
        synchronized (server.log) {
            return server.log.contains(path);
        }
    }
}
