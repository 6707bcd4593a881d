/*
 * Gson model of one shop's detail answer. data carries the shop's texts as strings, a float star
 * rating, its banner images and a column list whose entries fill the detail tabs. Gson sets the
 * private fields directly, so nothing but setDiscount_rate changes them after parsing.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One shop of the business circle: its card, opening hours, position, banners and the columns
 * that its detail tabs show.
 */
public class BusinessDetailsResponse extends CBaseResponse {
    private BusinessDetails data;

    public BusinessDetails getData() {
        return data;
    }

    public static class BusinessDetails {
        private String shop_id;
        private String title;
        private String address;
        private String tel;
        /**
         * The coordinates stay strings, so they can go as they are to MapAppHelper's navigation
         * methods, which take strings.
         */
        private String lng;
        private String lat;
        private String discount_rate;
        /**
         * ys_time_start and ys_time_end are the two ends of the opening hours, kept as the
         * server's strings.
         */
        private String ys_time_start;
        private String ys_time_end;
        private String marketing;
        private String flow;
        /**
         * Parsed as a float, so a missing star reads as 0.
         */
        private float star;
        private String shop_url;
        private String show_evaluate;
        private List<BannerBean> banner;
        private List<ColumnBean> column;

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getDiscount_rate() {
            return discount_rate;
        }

        public String getYs_time_start() {
            return ys_time_start;
        }

        public String getYs_time_end() {
            return ys_time_end;
        }

        public String getMarketing() {
            return marketing;
        }

        public String getFlow() {
            return flow;
        }

        public float getStar() {
            return star;
        }

        public String getShop_url() {
            return shop_url;
        }

        public String getShow_evaluate() {
            return show_evaluate;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        /**
         * The one setter, which lets a caller replace the parsed rate before it is shown.
         */
        public void setDiscount_rate(String discount_rate) {
            this.discount_rate = discount_rate;
        }

        public static class BannerBean {
            private String imgs_original;

            public String getImgs_original() {
                return imgs_original;
            }

        }

        /**
         * One tab column of the shop page: its t_t text and its xword text.
         */
        public static class ColumnBean {
            /**
             * Gson fills this from the JSON key "t_t"; the field and getter carry an extra X.
             */
            @SerializedName("t_t")
            private String t_tX;
            private String xword;

            public String getT_tX() {
                return t_tX;
            }

            public String getXword() {
                return xword;
            }

        }

    }
}
