/*
 * Holds a login result: an int code and a DataBean carrying an access token plus a cookie key and
 * value; only getters and setters are present.
 */
package com.dorvolio.citycardcustomermanager.response;

public class YouZanLoginResponse extends CBaseResponse{

    /**
     * An int, so an absent value reads as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Keeps the token, the cookie name and the cookie value as three separate strings; nothing
     * here combines them.
     */
    public static class DataBean {

        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setCookie_key(String cookie_key) {
            this.cookie_key = cookie_key;
        }

        public void setCookie_value(String cookie_value) {
            this.cookie_value = cookie_value;
        }
    }
}
