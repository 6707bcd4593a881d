/*
 * Holds the details of one order under a CBaseResponse wrapper. A single DataBean carries the
 * order's codes, money amounts, times and payer fields, plus a list of pay status entries and an
 * untyped print info list. Every scalar, including each money field, is kept as a String, so
 * arithmetic or comparison needs parsing first. There is no getListItems override here, so no list
 * is exposed beyond what the superclass provides.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class OrderDetialsResponse extends CBaseResponse{

    /**
     * Null until setData is called; callers must check getData() before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String add_time;
        /**
         * discount_money, order_money, pay_money and revoke_money are all Strings. Subtracting
         * "2.00" from "10.00" to get 8.00 requires parsing both first, for example with
         * BigDecimal, and parsing fails on empty or non-numeric text.
         */
        private String discount_money;
        private String mobile;
        private String name;
        private String order_code;
        private String order_money;
        /**
         * out_trade_no and order_code are independent Strings; nothing here links them or checks
         * one against the other.
         */
        private String out_trade_no;
        /**
         * pay_method and pay_method_name are stored side by side; neither is derived from the
         * other in this class.
         */
        private String pay_method;
        private String pay_method_name;
        private String pay_money;
        private String pay_time;
        private String revoke_money;
        private String shop_openid;
        /**
         * A list rather than a single value, so reading a status means picking an element and
         * handling a null or empty list. This differs from OrderStatusResponse, where pay_status
         * is a single String.
         */
        private List<PayStatusBean> pay_status;
        /**
         * Element type is unspecified, so callers must check each element's runtime type before
         * using it.
         */
        private List<?> print_info;

        public String getAdd_time() {
            return add_time;
        }

        public String getDiscount_money() {
            return discount_money;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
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

        public String getPay_method_name() {
            return pay_method_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getRevoke_money() {
            return revoke_money;
        }

        public String getShop_openid() {
            return shop_openid;
        }

        public List<PayStatusBean> getPay_status() {
            return pay_status;
        }

        public List<?> getPrint_info() {
            return print_info;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setDiscount_money(String discount_money) {
            this.discount_money = discount_money;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setRevoke_money(String revoke_money) {
            this.revoke_money = revoke_money;
        }

        public void setShop_openid(String shop_openid) {
            this.shop_openid = shop_openid;
        }

        public void setPay_status(List<PayStatusBean> pay_status) {
            this.pay_status = pay_status;
        }

        public void setPrint_info(List<?> print_info) {
            this.print_info = print_info;
        }

        /**
         * status and status_name are two independent Strings; status_name is not computed from
         * status here.
         */
        public static class PayStatusBean {

            private String status;
            private String status_name;

            public String getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
