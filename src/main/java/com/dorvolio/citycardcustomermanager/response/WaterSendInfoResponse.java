/*
 * Holds the delivery-info reply for a voucher: a DataBean with a few descriptive Strings, an int
 * flag and two lists, one of SendInfoBean status rows and one of SendTimeBean choices. Only the
 * two list element types implement Serializable, so single entries can be written with Java
 * serialization while DataBean and the reply itself cannot. Gson's SerializedName maps two JSON
 * keys onto renamed fields.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WaterSendInfoResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only int in DataBean; it reads 0 when the value was absent or its setter never ran,
         * which cannot be told apart from an explicit 0.
         */
        private int distribution_if;
        private String portion;
        private String title;
        private String dead_time;
        private String notice;
        /**
         * Both lists stay null rather than empty when never set, so callers must check before
         * iterating.
         */
        private List<SendInfoBean> send_info;
        private List<SendTimeBean> send_time;

        public int getDistribution_if() {
            return distribution_if;
        }

        public void setDistribution_if(int distribution_if) {
            this.distribution_if = distribution_if;
        }

        public String getPortion() {
            return portion;
        }

        public void setPortion(String portion) {
            this.portion = portion;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDead_time() {
            return dead_time;
        }

        public void setDead_time(String dead_time) {
            this.dead_time = dead_time;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public List<SendInfoBean> getSend_info() {
            return send_info;
        }

        public void setSend_info(List<SendInfoBean> send_info) {
            this.send_info = send_info;
        }

        public List<SendTimeBean> getSend_time() {
            return send_time;
        }

        public void setSend_time(List<SendTimeBean> send_time) {
            this.send_time = send_time;
        }

        /**
         * As a static nested class it has no hidden reference to DataBean, so serializing an entry
         * writes only its own four fields, all of which are int or String and so serializable
         * themselves.
         */
        public static class SendInfoBean implements Serializable {
            /**
             * Bound to the JSON key status, as infoX below is bound to info; dropping either
             * annotation makes Gson look for the Java name instead and leaves the field at its
             * default, 0 or null.
             */
            @SerializedName("status")
            private int statusX;
            private String status_name;
            @SerializedName("info")
            private String infoX;
            private String goods_xnums;

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getInfoX() {
                return infoX;
            }

            public void setInfoX(String infoX) {
                this.infoX = infoX;
            }

            public String getGoods_xnums() {
                return goods_xnums;
            }

            public void setGoods_xnums(String goods_xnums) {
                this.goods_xnums = goods_xnums;
            }
        }

        /**
         * set_id is a String, so matching a chosen entry means comparing with equals, not ==.
         */
        public static class SendTimeBean implements Serializable {
            private String set_id;
            private String explain;

            public String getSet_id() {
                return set_id;
            }

            public void setSet_id(String set_id) {
                this.set_id = set_id;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }
}
