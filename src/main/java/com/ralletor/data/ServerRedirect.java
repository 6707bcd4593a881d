package com.ralletor.data;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the server named by the system property {@value #PROPERTY} (a base URL
 * such as http://127.0.0.1:8080), keeping the path (double slashes made single) and query. Unset, the URLs stay as written.
 * Each place that builds an OkHttp client of the app applies it.
 */
public class ServerRedirect implements Interceptor {
    public static final String PROPERTY = "citycard.server";

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new ServerRedirect());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = System.getProperty(PROPERTY);
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .encodedPath(request.url().encodedPath().replaceAll("/{2,}", "/")).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
