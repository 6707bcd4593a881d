/*
 * Checked exception that carries a numeric error code next to the message it passes to Exception.
 */
package com.dortanor.estate.model.http.exception;

/**
 * 自定义Api异常，携带错误码
 */
public class ApiException extends Exception {
    public int errorCode;

    public ApiException(int errorCode, String msg){
        super(msg);
        this.errorCode = errorCode;
    }
}
