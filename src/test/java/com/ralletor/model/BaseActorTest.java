package com.ralletor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralletor.data.ServerRedirect;
import com.ralletor.model.entitys.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseActorTest {
    /** The answer of the test endpoint: the sum of the numbers a and b that the request carries. */
    public static class SumResponse extends BaseResponse {
        public int sum;
        public String method;
    }

    /**
     * Keeps every callback it gets; resultFromDb reports true only when the cache actually held a
     * response.
     */
    static class Recorder implements ActorCallBack<SumResponse> {
        final List<SumResponse> net = new ArrayList<>();
        final List<SumResponse> db = new ArrayList<>();
        final List<SumResponse> errors = new ArrayList<>();
        /**
         * Counts complete calls; awaitCompleted requires exactly one.
         */
        int completed;

        @Override public void resultFromNet(SumResponse response) { net.add(response); }
        @Override public boolean resultFromDb(SumResponse response) { db.add(response); return response != null; }
        @Override public void onError(SumResponse response) { errors.add(response); }
        @Override public void beginNetLoad() { }
        @Override public void complete() { completed++; }
    }

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        server.on("api/framework/sum", req -> {
            SumResponse answer = new SumResponse();
            answer.sum = req.getInt("a", 0) + req.getInt("b", 0);
            // Echoes the HTTP method so tests can tell GET from POST.
            answer.method = req.method;
            return answer;
        });
        server.on("api/framework/broken", req -> {
            // The handler throws, and the error test expects the server to answer that with
            // INTERNAL_SERVER_ERROR.
            throw new IllegalStateException("broken");
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static BaseActor<SumResponse> actor(BaseActor.ModelOptions options) {
        return new BaseActor<SumResponse>(options) { };
    }

    /**
     * Polls up to 500 times with 10 ms pauses, about five seconds, running main-looper tasks, then
     * asserts complete was called exactly once, which also catches a doubled call.
     */
    static void awaitCompleted(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.completed == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, recorder.completed);
    }

    @Test
    public void getReachesTheServerThroughTheSettingAndParses() throws Exception {
        BaseActor<SumResponse> get = actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/sum"));
        get.addParam("a", 2);
        get.addParam("b", 40);
        Recorder recorder = new Recorder();
        get.execute(recorder);
        awaitCompleted(recorder);

        SumResponse response = recorder.net.get(0);
        // 2 + 40 = 42.
        assertEquals(42, response.sum);
        assertEquals("GET", response.method);
        assertEquals(200, response.httpcode);
        // A network answer is tagged DATA_LOAD_REFRESH_MODEL, set apart from the
        // DATA_LOAD_DB_MODEL of cached ones.
        assertEquals(BaseActor.DATA_LOAD_REFRESH_MODEL, response.loadModel);
        // The logged path shows the https URL was answered by the stub.
        assertEquals("api/framework/sum", server.log.get(0));
    }

    @Test
    public void aGetValueWithSpacesAndAmpersandsArrivesWhole() throws Exception {
        server.on("api/framework/echo", req -> {
            SumResponse answer = new SumResponse();
            answer.method = req.get("q");
            return answer;
        });
        BaseActor<SumResponse> get = actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/echo"));
        // Space, ampersand, equals and plus must all be encoded in the query string; left raw, &
        // would split the value and + would decode as a space.
        get.addParam("q", "tea & cake = 2+1");
        Recorder recorder = new Recorder();
        get.execute(recorder);
        awaitCompleted(recorder);
        assertEquals("tea & cake = 2+1", recorder.net.get(0).method);
    }

    @Test
    public void postSendsTheParamsAsAForm() throws Exception {
        BaseActor<SumResponse> post = actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/sum").setPostMethod());
        // Values given as strings add up the same, 5 + 7 = 12, sent as a form body.
        post.addParam("a", "5");
        post.addParam("b", "7");
        Recorder recorder = new Recorder();
        post.execute(recorder);
        awaitCompleted(recorder);

        assertEquals(12, recorder.net.get(0).sum);
        assertEquals("POST", recorder.net.get(0).method);
    }

    @Test
    public void withTheDbCacheTheSecondLoadIsServedFromTheCache() throws Exception {
        String url = "https://api.service.example/api/framework/sum";
        BaseActor<SumResponse> first = actor(BaseActor.ModelOptions.buildModelOption(url).setUseDBCacheEnable(true));
        first.addParam("a", 1);
        first.addParam("b", 2);
        Recorder recorder = new Recorder();
        first.setmActorCall(recorder);
        // Nothing is cached yet: dbexecute returns false and the callback receives null.
        assertFalse(first.dbexecute());
        assertNull(recorder.db.get(0));
        // This network load, using the callback set above, fills the cache with sum 3.
        first.execute();
        awaitCompleted(recorder);

        // The second actor carries no params yet finds the first actor's cached entry; the server
        // is stopped so only the cache can answer.
        BaseActor<SumResponse> second = actor(BaseActor.ModelOptions.buildModelOption(url).setUseDBCacheEnable(true));
        Recorder again = new Recorder();
        second.setmActorCall(again);
        server.stop();

        assertEquals(true, second.dbexecute());
        SumResponse cached = again.db.get(0);
        assertNotNull(cached);
        assertEquals(3, cached.sum);
        assertEquals(BaseActor.DATA_LOAD_DB_MODEL, cached.loadModel);
        // Only the first actor's request ever reached the server.
        assertEquals(1, server.log.size());
    }

    @Test
    public void httpErrorsReachOnErrorWithTheirStatus() throws Exception {
        Recorder broken = new Recorder();
        actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/broken")).execute(broken);
        awaitCompleted(broken);
        // The handler's exception comes back as INTERNAL_SERVER_ERROR.
        assertEquals(BaseActor.INTERNAL_SERVER_ERROR, broken.errors.get(0).httpcode);

        Recorder missing = new Recorder();
        // An unregistered path gives NOT_FOUND and no resultFromNet call.
        actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/none")).execute(missing);
        awaitCompleted(missing);
        assertEquals(BaseActor.NOT_FOUND, missing.errors.get(0).httpcode);
        assertEquals(0, missing.net.size());
    }

    @Test
    public void anUnreachableServerReachesOnErrorAsANetworkError() throws Exception {
        String base = server.baseUrl();
        server.stop();
        // Points ServerRedirect at the stopped server's address, so the connection fails instead
        // of reaching any host.
        System.setProperty(ServerRedirect.PROPERTY, base);
        Recorder recorder = new Recorder();
        actor(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/sum")).execute(recorder);
        awaitCompleted(recorder);

        // A failed connection is reported as DATA_GET_NET_ERROR, not as an HTTP status.
        assertEquals(BaseActor.DATA_GET_NET_ERROR, recorder.errors.get(0).httpcode);
        assertEquals(0, recorder.net.size());
    }
}
