/*
 * Carries an order record under data: an order id, an order code, the amount to pay and an
 * order-level status, all strings.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

public class CreateOrderMemberPayResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_id;
        private String order_code;
        private String pay_money;
        /**
         * The JSON key status inside data is stored in statusX, apart from the top-level status
         * inherited from CBaseResponse. Read getData().getStatusX() for the record's own status.
         */
        @SerializedName("status")
        private String statusX;

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
