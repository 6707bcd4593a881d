/*
 * Holds the figures of an order before it is placed. A single DataBean carries the totals, points,
 * default address, order number, discount and paid amounts, the offered payment methods and the
 * product lines. Nothing here computes anything, so pay_money and discount_money are never checked
 * against order_money. PaymethodBean defines equality by both value and name, so instances can be
 * compared or used as keys in hash-based collections.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.PreProductBean;

import java.util.List;

public class PreOrderResponse extends CBaseResponse {


    /**
     * Null until set, so callers of getData must check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Order totals are doubles, so a sum such as 0.1 + 0.2 is not exact; round or format
         * before showing or comparing amounts.
         */
        private double order_money;
        private int order_points;
        private MangerAddrBean default_address;
        private String order_number;
        /**
         * 抵现金额
         */
        private double discount_money;
        /**
         * 实付款
         */
        private double pay_money;
        private List<PaymethodBean> paymethod;
        private List<PreProductBean> shopinfo;
        /**
         * Unlike the other amounts, limit_money and carriage_money are strings, so callers must
         * parse them before any arithmetic.
         */
        private String limit_money;
        /**
         * Defaults to "0", so a carriage value is present even when none is set.
         */
        private String carriage_money = "0";

        public String getCarriage_money() {
            return carriage_money;
        }

        public void setCarriage_money(String carriage_money) {
            this.carriage_money = carriage_money;
        }

        public MangerAddrBean getDefault_address() {
            return default_address;
        }

        public void setDefault_address(MangerAddrBean default_address) {
            this.default_address = default_address;
        }

        public double getDiscount_money() {
            return discount_money;
        }

        public void setDiscount_money(double discount_money) {
            this.discount_money = discount_money;
        }

        public String getLimit_money() {
            return limit_money;
        }

        public void setLimit_money(String limit_money) {
            this.limit_money = limit_money;
        }

        public double getOrder_money() {
            return order_money;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getOrder_points() {
            return order_points;
        }

        public void setOrder_points(int order_points) {
            this.order_points = order_points;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        public List<PaymethodBean> getPaymethod() {
            return paymethod;
        }

        public void setPaymethod(List<PaymethodBean> paymethod) {
            this.paymethod = paymethod;
        }

        public List<PreProductBean> getShopinfo() {
            return shopinfo;
        }

        public void setShopinfo(List<PreProductBean> shopinfo) {
            this.shopinfo = shopinfo;
        }

        /**
         * One payment choice. A new instance starts with value 1 and the member-balance name shown
         * below, so two untouched beans are equal.
         */
        public static class PaymethodBean {
            /**
             * value : 1
             * name : 会员余额
             */

            private String name = "会员余额";
            private int value = 1;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The exact-class check means a subclass instance never equals a PaymethodBean,
                // which keeps equals symmetric.
                if (o==null||o.getClass()!=PaymethodBean.class) return false;

                PaymethodBean that = (PaymethodBean) o;

                if (value != that.value) return false;
                // Names are compared null-safely, so two beans with the same value and both names
                // null are equal.
                return name != null ? name.equals(that.name) : that.name == null;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
            @Override
            public int hashCode() {
                // Uses the same two fields as equals, so equal beans hash alike; for value 1 and a
                // null name the result is 31 * 1 + 0 = 31.
                int result = value;
                result = 31 * result + (name != null ? name.hashCode() : 0);
                return result;
            }
        }

    }
}
