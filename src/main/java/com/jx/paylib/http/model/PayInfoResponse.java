/*
 * Models a payment-info reply: status and info strings plus a DataBean with the order money,
 * out_trade_no, an optional CouponBean and a list of PayMethodBean options. The status is a
 * string, so callers compare it as text rather than as a number. Only CouponBean implements
 * Serializable among the types declared here; DataBean does not, so it cannot go through Java
 * serialization as a whole even though its coupon and list elements could.
 */
package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class PayInfoResponse extends BaseResult {

    private String status;
    private String info;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Static nested type, so it is created on its own with no link to an outer PayInfoResponse;
     * every field is null until set.
     */
    public static class DataBean {

        private CouponBean coupon;
        private String order_money;
        private String out_trade_no;
        /**
         * Each element describes one payment method the payer can choose; the list keeps whatever
         * order it is filled in.
         */
        private List<PayMethodBean> pay_info;

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public List<PayMethodBean> getPay_info() {
            return pay_info;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setPay_info(List<PayMethodBean> pay_info) {
            this.pay_info = pay_info;
        }


        /**
         * coupon_use is a primitive int, so an absent value reads as 0 rather than null.
         */
        public static class CouponBean implements Serializable {

            private String coupon_code;
            private int coupon_use;
            private String coupon_depict;

            public String getCoupon_code() {
                return coupon_code;
            }

            public String getCoupon_depict() {
                return coupon_depict;
            }

            public int getCoupon_use() {
                return coupon_use;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }

            public void setCoupon_depict(String coupon_depict) {
                this.coupon_depict = coupon_depict;
            }

            public void setCoupon_use(int coupon_use) {
                this.coupon_use = coupon_use;
            }
        }


    }
}
