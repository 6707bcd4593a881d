/*
 * Result-code constants. As static final ints they are inlined wherever they are used, so changing
 * one requires recompiling the callers.
 */
package com.dortanor.estate.model.http;

public class ApiConstants {

    /**
     * 响应成功
     */
    public static final int RESPONSE_SUCCESS = 200;
    /**
     * 数据为空
     */
    public static final int DATA_NULL = -500;
    /**
     * 图片错误
     */
    public static final int IMAGE_ERROR = -100;
    /**
     * token过期
     */
    public static final int TOKEN_EXPIRE = 20004;


}
