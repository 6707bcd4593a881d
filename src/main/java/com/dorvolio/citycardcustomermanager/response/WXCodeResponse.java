package com.dorvolio.citycardcustomermanager.response;

/**
 * WeChat's answer to an authorisation code: the access token and the user's openid.
 */
public class WXCodeResponse extends CBaseResponse {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
