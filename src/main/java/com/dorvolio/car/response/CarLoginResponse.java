/*
 * Carries a login reply's code, openid and token on BaseResponse. Unlike the appointment and order
 * replies, its strings have no initial value and stay null until set.
 */
package com.dorvolio.car.response;

import com.ralletor.model.entitys.BaseResponse;

public class CarLoginResponse extends BaseResponse {

    private int code;
    private String openid;
    private String token;

    public int getCode() {
        return code;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
