package com.ralletor.data;

/**
 * The same request parameter as HttpClient.Param, so arrays of it pass where HttpClient.Param[]
 * is expected.
 */
public class Param extends HttpClient.Param {

    public Param(String key, Object value) {
        super(key, value);
    }
}
