/*
 * One shared Gson instance converts objects to and from JSON; Gson is thread-safe, so the single
 * instance serves every caller.
 */
package com.dortanor.estate.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonConvertUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) throws JsonParseException {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
