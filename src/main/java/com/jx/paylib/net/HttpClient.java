/*
 * Wraps one shared OkHttpClient and offers asynchronous GET and POST helpers on it. Each enqueue
 * method builds a Request, creates a Call on the shared client, enqueues it with the caller's
 * Callback and returns the Call so the caller can cancel it. POST bodies come either from Param
 * pairs, turned into a JSON object or a form body, or from a ready JSON string. Responses are
 * delivered only through the Callback on OkHttp's threads.
 */
package com.jx.paylib.net;

import com.google.gson.Gson;
import com.ralletor.data.ServerRedirect;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance and then reused for every request, so all calls share one
     * connection pool and one set of timeouts.
     */
    private static HttpClient instance;
    private static final Gson GSON = new Gson();

    private OkHttpClient client;

    /**
     * Private so getInstance is the only way in. The builder gets 10 s connect and 20 s write and
     * read timeouts before ServerRedirect.apply receives it, and build is called on what apply
     * returns.
     */
    private HttpClient() {
        client = ServerRedirect.apply(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS))
                .build();
    }

    /**
     * Checks once without a lock, then again inside the class lock, so two threads racing on the
     * first call still create only one client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public Call enqueueGet(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call enqueueGetWithHeaders(String url, Callback callback, Headers headers) {
        Request request = new Request.Builder().url(url).headers(headers).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * isJson chooses between a JSON body and a form-encoded body built from the same Param array;
     * headers may be null.
     */
    public Call enqueuePostParams(String url, Callback callback, Headers headers, boolean isJson, Param... params) {
        Request request = buildParamRequest(url, params, headers, isJson);
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call enqueuePostJson(String url, Callback callback, Headers headers, String jsonStr) {
        Request request = buildJsonRequest(url, jsonStr, headers);
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }


    /**
     * A null params array becomes an empty one, so the body is then an empty JSON object or an
     * empty form. For Param("a", 1) and Param("b", "x") the JSON path sends {"a":1,"b":"x"} and
     * the form path sends a=1&b=x.
     */
    private Request buildParamRequest(String url, Param params[], Headers headers, boolean isJson) {
        if (params == null) {
            params = new Param[0];
        }
        RequestBody requestBody = null;
        if (isJson) {
            JSONObject json = new JSONObject();
            for (Param param : params) {
                try {
                    // A failure on one entry only prints the stack trace and leaves that key out;
                    // the request is still built and sent.
                    json.put(param.key, param.value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, json.toString());
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Param param : params) {
                // Appending "" turns each value into text, so a null value is sent as the literal
                // string "null".
                builder.add(param.key, param.value + "");
            }

            requestBody = builder.build();
        }

        Request.Builder builder = new Request.Builder().url(url);
        // Headers are applied only when given, so passing null sends OkHttp's defaults.
        if (headers != null) {
            builder.headers(headers);
        }
        Request request = builder.post(requestBody).build();
        return request;
    }

    private Request buildJsonRequest(String url, String json, Headers headers) {
        // The string is sent as-is with the JSON media type; nothing checks that it is valid JSON.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder.headers(headers);
        }
        return builder.post(body).build();
    }

    /**
     * The fields are package-private and are read directly by buildParamRequest.
     */
    public static class Param {
        String key;
        Object value;

        public Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
