/*
 * Wraps a single DataBean holding an order code, an estimate and an add time; the class only
 * stores and returns these values.
 */
package com.dorvolio.citycardcustomermanager.response;

public class WaterUserResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_code;
        private String estimate;
        /**
         * Unlike the string addtime in WaterUseListResponse, this one is an int, so an unset value
         * reads as 0.
         */
        private int addtime;

        public int getAddtime() {
            return addtime;
        }

        public String getEstimate() {
            return estimate;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public void setEstimate(String estimate) {
            this.estimate = estimate;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }
    }
}
