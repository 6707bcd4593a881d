package com.dortanor.estate.model.http.response;

/**
 * Response whose payload is a single value under "data".
 */
public class DataHttpResponse<T> extends BaseResponse<T> {

    private T data;

    public T getData() {
        return data;
    }
}
