/*
 * Holds one user-info reply: a single DataBean of counters, text amounts and a banner list, read
 * through getData, with each banner entry in the nested BannerBean. Every type here is a plain
 * holder with one getter and one setter per field and no other logic, so values pass through
 * unchanged. Until a setter runs, an int field reads 0 and a String or List field reads null, so a
 * caller cannot tell a zero count from one that was never set.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class UserInfoResponse extends CBaseResponse {

    /**
     * Stays null until setData is called, so callers of getData must check it before reading any
     * counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes types: is_read, dfh, dsh, dfk, ysh, water, ticke_num and scnum are int, while number,
     * cartnum, money_sum, yj and points_sum are Strings. cartnum in particular is text although
     * ticke_num and scnum are int, so it must be parsed before any arithmetic or comparison.
     */
    public static class DataBean {
        private int water;
        private int is_read;
        private int dfh;
        private int dsh;
        private String number;
        private String imgs_thumb;
        private int ticke_num;
        private int scnum;
        /**
         * Amount kept as text, so parsing it, for instance with new BigDecimal("12.50"), is left
         * to the caller, and a malformed or null value fails there rather than here; points_sum
         * works the same way.
         */
        private String money_sum;
        private String cartnum;
        private int dfk;
        private String yj;
        private int ysh;
        private String points_sum;
        /**
         * May be null or empty. The getter hands back this same list object, so adding to or
         * removing from it changes what later getBanner calls see.
         */
        private List<BannerBean> banner;

        public int getWater() {
            return water;
        }

        public void setWater(int water) {
            this.water = water;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getDfh() {
            return dfh;
        }

        public void setDfh(int dfh) {
            this.dfh = dfh;
        }

        public int getDsh() {
            return dsh;
        }

        public void setDsh(int dsh) {
            this.dsh = dsh;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getImgs_thumb() {
            return imgs_thumb;
        }

        public void setImgs_thumb(String imgs_thumb) {
            this.imgs_thumb = imgs_thumb;
        }

        public int getTicke_num() {
            return ticke_num;
        }

        public void setTicke_num(int ticke_num) {
            this.ticke_num = ticke_num;
        }

        public int getScnum() {
            return scnum;
        }

        public void setScnum(int scnum) {
            this.scnum = scnum;
        }

        public String getMoney_sum() {
            return money_sum;
        }

        public void setMoney_sum(String money_sum) {
            this.money_sum = money_sum;
        }

        public String getCartnum() {
            return cartnum;
        }

        public void setCartnum(String cartnum) {
            this.cartnum = cartnum;
        }

        public int getDfk() {
            return dfk;
        }

        public void setDfk(int dfk) {
            this.dfk = dfk;
        }

        public String getYj() {
            return yj;
        }

        public void setYj(String yj) {
            this.yj = yj;
        }

        public int getYsh() {
            return ysh;
        }

        public void setYsh(int ysh) {
            this.ysh = ysh;
        }

        public String getPoints_sum() {
            return points_sum;
        }

        public void setPoints_sum(String points_sum) {
            this.points_sum = points_sum;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * start_time and end_time are plain Strings with no format enforced, so treating them as
         * times needs parsing by the caller; comparing the raw strings only orders them correctly
         * when both share one fixed-width layout.
         */
        public static class BannerBean {
            private String start_time;
            private String url;
            private String adv_name;
            private String end_time;
            private String imgs_original;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAdv_name() {
                return adv_name;
            }

            public void setAdv_name(String adv_name) {
                this.adv_name = adv_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getImgs_original() {
                return imgs_original;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }
        }
    }
}
