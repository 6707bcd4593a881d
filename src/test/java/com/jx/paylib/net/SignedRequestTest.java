/*
 * Checks that a SignedRequest posted to a path the StubServer does not serve reports the 404
 * through onError exactly once, then complete, with no resultFromNet call.
 */
package com.jx.paylib.net;

import com.jx.paylib.PayTestApp;
import com.jx.paylib.http.model.SelfPayResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.jx.paylib.PaySupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = PayTestApp.class)
public class SignedRequestTest {
    @Test
    public void serverErrorReachesTheListenerOnceWithItsCode() throws Exception {
        StubServer server = StubServer.startForApp();
        try {
            final List<String> events = new ArrayList<>();
            // Nothing is registered for api/pay/unknown, so the server answers 404.
            SignedRequest<SelfPayResponse> request = new SignedRequest<>(DataModel.RequestOptions.of("https://pay.example/api/pay/unknown").post());
            request.setListener(new SimpleLoadListener<SelfPayResponse>() {
                @Override
                public void onError(SelfPayResponse result) {
                    events.add("error " + result.httpcode);
                }

                @Override
                public void resultFromNet(SelfPayResponse result) {
                    events.add("result");
                }

                @Override
                public void complete() {
                    events.add("complete");
                }
            });
            request.putParam("order_code", "P0001");
            request.reload();
            // After complete, a pause and one more main-looper run give any late callback a chance
            // to show up, so the exact list below also proves nothing arrived twice.
            waitFor(() -> events.contains("complete"));
            Thread.sleep(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals("[error 404, complete]", events.toString());
            // The request did reach the server; log holds the paths it was asked for.
            assertTrue(server.log.contains("api/pay/unknown"));
        } finally {
            server.stop();
        }
    }
}
