/*
 * Gson model of one page of shops in the business circle. getListItems hands the parsed data list
 * to the inherited paging code, and each BusinessItemBean is one row holding a shop's identity,
 * contact, position, notices, distance, image, discount and rating. Items are Serializable, so a
 * picked shop can be handed on as a whole.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

import java.io.Serializable;
import java.util.List;

/**
 * One page of shops of a business circle.
 */
public class BusinessResponse extends CBaseResponse {
    private List<BusinessItemBean> data;

    /**
     * Overrides the inherited list hook; returns null when the JSON has no data.
     */
    @Override
    public List<BusinessItemBean> getListItems() {
        return data;
    }

    /**
     * Extends ListItem to serve as a list row and declares Serializable, so it can be passed where
     * a Serializable is taken, such as an Intent extra.
     */
    public static class BusinessItemBean extends ListItem implements Serializable {
        private String shop_id;
        private String shop_type;
        private String shop_openid;
        private String title;
        private String address;
        private String tel;
        /**
         * Coordinates are strings, matching the String parameters of MapAppHelper's methods.
         */
        private String lng;
        private String lat;
        /**
         * An array, so a shop may carry any number of notice lines, or none.
         */
        private String[] notice;
        /**
         * Parsed as an int, so a missing distance reads as 0.
         */
        private int distance;
        private String imgs_original;
        private String discount_rate;
        /**
         * Parsed as a float, so a missing star reads as 0.
         */
        private float star;
        private String jackpot;
        private String enough;
        private String news_url;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_openid() {
            return shop_openid;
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

        public String[] getNotice() {
            return notice;
        }

        public int getDistance() {
            return distance;
        }

        public String getImgs_original() {
            return imgs_original;
        }

        public String getDiscount_rate() {
            return discount_rate;
        }

        public float getStar() {
            return star;
        }

        public String getJackpot() {
            return jackpot;
        }

        public String getEnough() {
            return enough;
        }

        public String getNews_url() {
            return news_url;
        }

        /**
         * The only setter on the item; it lets a caller replace the parsed rate before the row
         * shows it.
         */
        public void setDiscount_rate(String discount_rate) {
            this.discount_rate = discount_rate;
        }
    }
}
