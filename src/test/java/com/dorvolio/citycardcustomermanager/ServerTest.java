package com.dorvolio.citycardcustomermanager;

import org.junit.After;
import org.junit.Before;
import android.os.Looper;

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

    /** Runs the main looper (its clock moving on) until the supplier gives a non-null, non-false value (5 s at most). */
    protected <T> T await(Supplier<T> until) {
        long end = System.currentTimeMillis() + 5000;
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

    protected boolean served(String path) {
        synchronized (server.log) {
            return server.log.contains(path);
        }
    }
}
