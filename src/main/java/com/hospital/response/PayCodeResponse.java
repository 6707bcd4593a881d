/*
 * Holds a response whose payload is one nested DataBean carrying four string values: out_trade_no,
 * qrcode, order_code and order_money. The outer class adds only the data field to what
 * CBaseResponse provides and does not override getListItems.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class PayCodeResponse extends CBaseResponse {

    /**
     * Stays null until setData is called; getData hands back the same reference without copying
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String out_trade_no;
        private String qrcode;
        private String order_code;
        /**
         * order_money is kept as a String, so any arithmetic on the amount needs the caller to
         * parse it first.
         */
        private String order_money;

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getQrcode() {
            return qrcode;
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

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
