/*
 * Gson model of WeChat's user info answer. Unlike the app's own answers, the fields sit at the top
 * level of the JSON rather than under data.
 */
package com.dorvolio.citycardcustomermanager.response;

/**
 * WeChat's user info for an access token.
 */
public class WXInfoResponse extends CBaseResponse {
    private String openid;
    private String nickname;
    /**
     * Kept as a string, so the server's code passes through unparsed.
     */
    private String sex;
    private String headimgurl;
    /**
     * unionid sits beside openid; only openid appears in WXCodeResponse as well.
     */
    private String unionid;
    private String city;
    private String country;
    private String province;
    private String language;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getLanguage() {
        return language;
    }
}
