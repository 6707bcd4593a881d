/*
 * Holds the WeChat pay answer: status and info are public strings, while data's fields (app id,
 * partner id, prepay id, package, nonce, timestamp and sign) are read through getters to fill a
 * payment request.
 */
package com.jx.paylib.http.model;

import com.google.gson.annotations.SerializedName;
import com.jx.paylib.net.BaseResult;

/**
 * Answer of api/pay/pay_ment for WeChat pay: the fields of the WeChat PayReq.
 */
public class WXPayResponse extends BaseResult {
    public String status;
    public String info;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so Gson's SerializedName maps that JSON key onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * A long, so it reads 0 when the key is absent.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
