/*
 * Holds the detail reply for a single voucher: one DataBean with its prices, counts, times and
 * images, a banner list, and the goods it covers as GoodsBean entries. Nearly every value, counts
 * and prices included, is kept as a String, and two time fields are untyped. The banner list
 * reuses the image type from ProductDetailsResponse, so a change to that type changes what this
 * reply can hold. Gson's SerializedName maps one JSON key onto a differently named field.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaterDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * num, total, original_price and gift_price look numeric but are Strings, so callers must
     * parse them before comparing; for example "9" sorts after "10" as text but before it as a
     * number. is_discount is also text, not a boolean, so checks against it compare strings.
     */
    public static class DataBean {
        private String portion;
        private String ad;
        private String sort;
        private String gift_vouche_id;
        private String waterimg;
        private String original_price;
        private String num;
        private String gift_price;
        private String title;
        private String total;
        private String addtime;
        /**
         * Typed Object, so it holds whatever deserialization produced; when filled by Gson that is
         * a String, Double, Boolean, List or Map depending on the JSON value, or null. Callers
         * must test the runtime type before casting.
         */
        private Object uptime;
        /**
         * waterimg and the three numbered image fields are separate slots rather than a list, so
         * code that shows all of them must read each one and skip any that are null.
         */
        private String waterimg1;
        private String waterimg2;
        private String waterimg3;
        /**
         * Also Object, unlike the String starttime and endtime beside it, so the same runtime type
         * check is needed before use.
         */
        private Object usetime;
        private String starttime;
        private String distribution;
        private String endtime;
        private String interval;
        private String is_discount;
        /**
         * Element type belongs to ProductDetailsResponse.DataBean; the list stays null when never
         * set.
         */
        private List<ProductDetailsResponse.DataBean.ShopimgurlsBean> banner;
        private String content;
        /**
         * May be null. The getter returns this same list, so changes made through it are visible
         * to later readers.
         */
        private List<GoodsBean> goods;

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getPortion() {
            return portion;
        }

        public void setPortion(String portion) {
            this.portion = portion;
        }

        public String getAd() {
            return ad;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getGift_vouche_id() {
            return gift_vouche_id;
        }

        public void setGift_vouche_id(String gift_vouche_id) {
            this.gift_vouche_id = gift_vouche_id;
        }

        public String getWaterimg() {
            return waterimg;
        }

        public void setWaterimg(String waterimg) {
            this.waterimg = waterimg;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public Object getUptime() {
            return uptime;
        }

        public void setUptime(Object uptime) {
            this.uptime = uptime;
        }

        public String getWaterimg1() {
            return waterimg1;
        }

        public void setWaterimg1(String waterimg1) {
            this.waterimg1 = waterimg1;
        }

        public String getWaterimg2() {
            return waterimg2;
        }

        public void setWaterimg2(String waterimg2) {
            this.waterimg2 = waterimg2;
        }

        public String getWaterimg3() {
            return waterimg3;
        }

        public void setWaterimg3(String waterimg3) {
            this.waterimg3 = waterimg3;
        }

        public Object getUsetime() {
            return usetime;
        }

        public void setUsetime(Object usetime) {
            this.usetime = usetime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getDistribution() {
            return distribution;
        }

        public void setDistribution(String distribution) {
            this.distribution = distribution;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }


        public List<ProductDetailsResponse.DataBean.ShopimgurlsBean> getBanner() {
            return banner;
        }

        public void setBanner(List<ProductDetailsResponse.DataBean.ShopimgurlsBean> banner) {
            this.banner = banner;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Every field here, xnum included, is a String, so quantities need parsing before
         * arithmetic.
         */
        public static class GoodsBean {
            private String nuit;
            private String goods_title;
            private String goods_img;
            /**
             * Gson reads and writes this field under the JSON key status. Removing the annotation
             * would make it look for statusX instead and leave the field null, while the Java name
             * can change freely as long as the annotation stays.
             */
            @SerializedName("status")
            private String statusX;
            private String unit_id;
            private String goods_id;
            private String xnum;

            public String getNuit() {
                return nuit;
            }

            public void setNuit(String nuit) {
                this.nuit = nuit;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getXnum() {
                return xnum;
            }

            public void setXnum(String xnum) {
                this.xnum = xnum;
            }
        }
    }
}
