/*
 * Contract for a cookie store keyed by OkHttp HttpUrl: implementations save cookies from
 * responses, one or many at a time, load those to attach to requests, and remove them per cookie,
 * per URL or all at once, each removal returning a boolean.
 */
package com.dortanor.estate.model.http.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /**
     * 保存url对应所有cookie
     * 这里用于保存服务器响应Response Header的cookie
     */

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /**
     * 保存url对应的cookie
     */
    void saveCookie(HttpUrl url, Cookie cookie);

    /**
     * 根据url加载cookie
     * 这里用于provider Request Header设置cookie
     */
    List<Cookie> loadCookie(HttpUrl url);

    /**
     * 获取url对应的所有cookie
     */
    List<Cookie> getCookie(HttpUrl url);

    /**
     * 获取所有的cookie
     */
    List<Cookie> getAllCookie();

    /**
     * 移除url对应的cookie
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);

    /**
     * 移除url对应的所有的cookie
     */
    boolean removeCookie(HttpUrl url);

    /**
     * 移除所有的cookie
     */
    boolean removeAllCookie();


}
