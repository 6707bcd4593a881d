package com.dorvolio.citycardcustomermanager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import stubserver.StubServer;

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

    /** Idles the main looper until the supplier gives a non-null, non-false value (5 s at most). */
    protected <T> T await(Supplier<T> until) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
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
