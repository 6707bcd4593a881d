/*
 * Sends HTTP requests through one shared OkHttpClient, which has ServerRedirect installed, a 15 s
 * connect timeout and a 30 s read timeout. Async methods enqueue the request and return its Call
 * so the caller can cancel it. Sync methods block and return the body text. Params become form
 * fields, one JSON body or multipart parts.
 */
package com.ralletor.data;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：一个共用的 OkHttpClient，异步请求返回 Call 以便取消。
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private static HttpClient instance;
    private final OkHttpClient client;

    /**
     * ServerRedirect.apply adds its interceptor before build, so every request made here passes
     * through it.
     */
    private HttpClient() {
        client = ServerRedirect.apply(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)).build();
    }

    /**
     * Synchronized so that concurrent first calls still create a single client and connection
     * pool.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public Call get(String url, Callback callback) {
        return enqueue(new Request.Builder().url(url).build(), callback);
    }

    public Call getWithHeaders(String url, Callback callback, Headers headers) {
        return enqueue(new Request.Builder().url(url).headers(headers).build(), callback);
    }

    /**
     * The form leaves out null params and params whose value is null.
     */
    public Call post2(String url, Callback callback, Param... params) {
        return enqueue(new Request.Builder().url(url).post(formBody(params)).build(), callback);
    }

    /**
     * With isJson the value of the BaseActor.JSONPARAM param, or else all params as one JSON
     * object, is sent as the body.
     */
    public Call postWithHeaders(String url, Callback callback, Headers headers, boolean isJson, Param... params) {
        return enqueue(new Request.Builder().url(url).headers(headers).post(body(isJson, params)).build(), callback);
    }

    /**
     * Must run off the main thread. Returns the body, or null when the request fails.
     */
    public String getSync(String url) {
        return execute(new Request.Builder().url(url).build());
    }

    public String postSync(String url, Param... params) {
        return execute(new Request.Builder().url(url).post(formBody(params)).build());
    }

    public String postSyncWithHeaders(String url, Headers headers, boolean isJson, Param... params) {
        return execute(new Request.Builder().url(url).headers(headers).post(body(isJson, params)).build());
    }

    /**
     * Multipart POST: each file goes under the name at the same index, the params as form fields.
     */
    public Call upload(String url, Callback callback, File[] files, String[] fileKeys, Param... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Param param : params) {
                if (param != null && param.value != null) {
                    builder.addFormDataPart(param.key, String.valueOf(param.value));
                }
            }
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // fileKeys needs at least files.length entries. Each file is read from disk as
                // octet-stream under its own file name.
                builder.addFormDataPart(fileKeys[i], files[i].getName(), RequestBody.create(STREAM, files[i]));
            }
        }
        return enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public Call uploadFiles(String url, Callback callback, File[] files, String[] fileKeys, Param... params) {
        return upload(url, callback, files, fileKeys, params);
    }

    public Call postFiles(String url, Callback callback, File[] files, String[] fileKeys, Param... params) {
        return upload(url, callback, files, fileKeys, params);
    }

    /**
     * The call is already queued when returned; Call.cancel stops it.
     */
    private Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    private String execute(Request request) {
        // Try-with-resources closes the response after its body is read. Any HTTP status with a
        // body yields that body's text; only an IOException yields null.
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: ("a", 1) and ("b", null) give the form a=1.
     */
    private static RequestBody formBody(Param[] params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                if (param != null && param.value != null) {
                    builder.add(param.key, String.valueOf(param.value));
                }
            }
        }
        return builder.build();
    }

    private static RequestBody body(boolean isJson, Param[] params) {
        if (!isJson) {
            return formBody(params);
        }
        org.json.JSONObject json = new org.json.JSONObject();
        if (params != null) {
            for (Param param : params) {
                if (param == null) {
                    continue;
                }
                // A param with this key sends its value's text as the whole body at once and drops
                // every other param. For example, ("id", 5) followed by ("JSONPARAMSNAME",
                // "{\"x\":1}") sends {"x":1}.
                if ("JSONPARAMSNAME".equals(param.key)) {
                    return RequestBody.create(JSON, String.valueOf(param.value));
                }
                try {
                    // The value is put as an object, so ("id", 5) and ("n", "a") give
                    // {"id":5,"n":"a"} with the number unquoted. A param that JSONObject rejects
                    // is logged and left out.
                    json.put(param.key, param.value);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * One request parameter; the value is sent as its toString.
     */
    public static class Param {
        /**
         * Form and multipart bodies send the value through String.valueOf; JSON bodies keep it as
         * an object.
         */
        public String key;
        public Object value;

        public Param(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
