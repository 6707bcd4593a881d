/*
 * Models the details of one ticket: descriptive text, a title, counts and amounts held as strings,
 * a numeric type and a list of banner images. The classes only store values; nothing is parsed or
 * checked.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class TicketDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String details;
        /**
         * num, points and money are strings, so any comparison or sum needs the caller to parse
         * them and to handle text that is not a number.
         */
        private String num;
        private String points;
        /**
         * The only primitive field in DataBean, so an unset type reads as 0 while every other
         * field reads as null when unset.
         */
        private int type;
        private String money;
        private String title;
        private String integral_electron_id;
        private List<BannerBean> banner;

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntegral_electron_id() {
            return integral_electron_id;
        }

        public void setIntegral_electron_id(String integral_electron_id) {
            this.integral_electron_id = integral_electron_id;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Each banner entry holds one image address string, read through getImgs_original.
         */
        public static class BannerBean {
            private String imgs_original;

            public String getImgs_original() {
                return imgs_original;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }
        }
    }
}
