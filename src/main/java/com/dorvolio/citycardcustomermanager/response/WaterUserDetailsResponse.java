/*
 * Gson model of one water delivery. data holds the delivery's title, the receiver's name, mobile
 * and address, the order and sending times, the send state and a list of goods, each carrying only
 * its title.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * One water delivery: what was sent, to whom and where, and its state.
 */
public class WaterUserDetailsResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String name;
        private String mobile;
        private String address;
        /**
         * addtime and send_time are separate strings: when the order was made and when it was
         * sent.
         */
        private String addtime;
        private String send_time;
        /**
         * The state stays the server's string; callers compare it rather than parse it.
         */
        private String send_status;
        private List<GoodsBean> goods;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getSend_status() {
            return send_status;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * One delivered item; only its title is read.
         */
        public static class GoodsBean {
            private String goods_title;

            public String getGoods_title() {
                return goods_title;
            }

        }

    }
}
