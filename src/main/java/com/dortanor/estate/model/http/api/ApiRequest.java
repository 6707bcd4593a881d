/*
 * Generic request envelope that pairs an interface code and a token with a typed content payload;
 * the object is fixed once built.
 */
package com.dortanor.estate.model.http.api;

public class ApiRequest<T> {
    /**
     * interfaceCode : String
     * token : String
     * content : {}
     */

    private String interfaceCode;
    private String token;
    private T content;

    /**
     * Arguments go in the order code, token, content; nothing is checked, so a null argument stays
     * null.
     */
    public ApiRequest(String interCode, String token, T content) {
        this.interfaceCode = interCode;
        this.token = token;
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public String getToken() {
        return token;
    }
}
