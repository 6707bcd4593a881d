/*
 * Carries the coupon answer: status and info strings, and data holding two DeductionBean lists
 * (deduction and discount) and a core_url string. There are no setters, so each getter returns
 * whatever was set when the object was built, or null.
 */
package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

import java.util.List;

/**
 * Answer of api/member/member_coupons: the member's deduction and discount coupons for an order.
 */
public class CouponResponse extends BaseResult {
    private String status;
    private String info;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both lists use the same element type, so either can be handed to code that takes a
         * DeductionBean list.
         */
        private List<DeductionBean> deduction;
        private List<DeductionBean> discount;
        private String core_url;

        public List<DeductionBean> getDeduction() {
            return deduction;
        }

        public List<DeductionBean> getDiscount() {
            return discount;
        }

        public String getCore_url() {
            return core_url;
        }
    }
}
