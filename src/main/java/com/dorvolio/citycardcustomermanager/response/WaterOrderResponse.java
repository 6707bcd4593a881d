/*
 * Holds the reply to placing an order: one DataBean with an order number, an amount, two openid
 * strings and a callback URL, read through getData. There is no logic; data stays null until set.
 */
package com.dorvolio.citycardcustomermanager.response;

public class WaterOrderResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String out_trade_no;
        /**
         * Unlike the text amounts in the other replies, this is a double, so it reads 0.0 when
         * unset and cannot hold every decimal exactly; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double order_money;
        private String shop_openid;
        private String callback_url;
        private String member_openid;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public double getOrder_money() {
            return order_money;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public String getShop_openid() {
            return shop_openid;
        }

        public void setShop_openid(String shop_openid) {
            this.shop_openid = shop_openid;
        }

        public String getCallback_url() {
            return callback_url;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public String getMember_openid() {
            return member_openid;
        }

        public void setMember_openid(String member_openid) {
            this.member_openid = member_openid;
        }
    }
}
