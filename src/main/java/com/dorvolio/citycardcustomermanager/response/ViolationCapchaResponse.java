package com.dorvolio.citycardcustomermanager.response;

/**
 * A new captcha for the violation query: the path of its image.
 */
public class ViolationCapchaResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String captcha_file;

        public String getCaptcha_file() {
            return captcha_file;
        }
    }
}
