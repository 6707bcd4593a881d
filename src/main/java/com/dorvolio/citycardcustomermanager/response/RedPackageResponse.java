/*
 * Holds a page of red-bag records plus banners. DataBean carries a banner list and a red_bag list,
 * and getListItems hands the red_bag list to the base response's list handling. Only RedBagBean
 * extends ListItem, so only red-bag entries take part in that list; banners are read separately
 * through getData. total is stored beside the list and is never checked against its size.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class RedPackageResponse extends CBaseResponse {


    private DataBean data;
    private int total;
    public DataBean getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data!=null){
            return data.getRed_bag();
        }
        return super.getListItems();
    }

    public int getTotal() {
        return total;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<RedBagBean> red_bag;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<RedBagBean> getRed_bag() {
            return red_bag;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setRed_bag(List<RedBagBean> red_bag) {
            this.red_bag = red_bag;
        }

        /**
         * Banner fields, including start_time and end_time, are strings; nothing here parses them
         * or checks that the start comes before the end.
         */
        public static class BannerBean {

            private String start_time;
            private String end_time;
            private String url;
            private String adv_name;
            private String imgs_original;

            public String getAdv_name() {
                return adv_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getImgs_original() {
                return imgs_original;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getUrl() {
                return url;
            }

            public void setAdv_name(String adv_name) {
                this.adv_name = adv_name;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class RedBagBean extends ListItem {

            /**
             * Gson's SerializedName maps the JSON key "status" onto statusX, while the getter and
             * setter keep the statusX name.
             */
            @SerializedName("status")
            private String statusX;
            /**
             * time, code and money are strings as received, so money must be parsed before any
             * arithmetic.
             */
            private String time;
            private String code;
            private String money;

            public String getCode() {
                return code;
            }

            public String getMoney() {
                return money;
            }

            public String getStatusX() {
                return statusX;
            }

            public String getTime() {
                return time;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
