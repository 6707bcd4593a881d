/*
 * Public-field login data holder; the two-argument constructor sets only username and pwd, leaving
 * appid, sign and deviceCode null.
 */
package com.dortanor.estate.model.http.bean.common;

public class ApiAccountLogin {
    public String username;
    public String pwd;
    public String appid;
    public String sign;
    public String deviceCode;
    public ApiAccountLogin() {
    }

    public ApiAccountLogin(String username, String pwd) {
        this.username = username;
        this.pwd = pwd;
    }
}
