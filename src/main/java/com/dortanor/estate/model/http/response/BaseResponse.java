package com.dortanor.estate.model.http.response;

/**
 * 网络请求响应基类: code 200 means success, message is the server's text.
 */
public class BaseResponse<T> {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
