/*
 * Holds the state of one order under a CBaseResponse wrapper as a DataBean of String fields
 * covering codes, amounts, payment method and times. The field statusX is bound by Gson's
 * @SerializedName to the JSON key "status", so its Java name and wire name differ. pay_status here
 * is a single String, unlike the list of the same name in OrderDetialsResponse.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse extends CBaseResponse{

    /**
     * Null until setData is called; every order field is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String addtime;
        private String card_id;
        /**
         * deal_money and order_money are Strings, so comparing "9.50" with "10.00" as text gives
         * the wrong order; parse both before any numeric check.
         */
        private String deal_money;
        private String order_code;
        private String order_money;
        private String out_trade_no;
        private String pay_method;
        /**
         * pay_status and statusX are two distinct status fields; neither is derived from or
         * checked against the other.
         */
        private String pay_status;
        private String pay_time;
        private String shop_openid;
        /**
         * Renaming statusX in Java leaves the JSON key "status" unchanged because the annotation
         * fixes it. Only changing the annotation's value alters which key Gson reads and writes.
         */
        @SerializedName("status")
        private String statusX;

        public String getAddtime() {
            return addtime;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getShop_openid() {
            return shop_openid;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setShop_openid(String shop_openid) {
            this.shop_openid = shop_openid;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
