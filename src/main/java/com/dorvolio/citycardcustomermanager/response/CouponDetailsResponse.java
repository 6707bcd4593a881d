/*
 * Holds the details of one item under data: a title, a use time, an amount and a QR code value,
 * all as strings.
 */
package com.dorvolio.citycardcustomermanager.response;

public class CouponDetailsResponse extends CBaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null until it is set or filled. money and use_time are raw strings with no parsing or format
     * check here, so callers convert them before computing or comparing.
     */
    public static class DataBean {
        private String title;
        private String use_time;
        private String money;
        private String qrcode;

        public String getMoney() {
            return money;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getTitle() {
            return title;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }
    }
}
