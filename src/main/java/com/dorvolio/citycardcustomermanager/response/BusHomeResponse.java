/*
 * Gson model of the smart-bus page answer. Its data holds a banner list of image and link pairs
 * and a list of entries, each a title and the url it opens.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The smart-bus page: its banners and the four service entries, each opening a page.
 */
public class BusHomeResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        /**
         * Gson fills this from the JSON key "info"; the field and getter are named infoX.
         */
        @SerializedName("info")
        private List<InfoBean> infoX;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<InfoBean> getInfoX() {
            return infoX;
        }

        public static class BannerBean {
            private String imgs_original;
            private String url;

            public String getImgs_original() {
                return imgs_original;
            }

            public String getUrl() {
                return url;
            }

        }

        /**
         * Declares Serializable, so a single entry can be passed where a Serializable is taken,
         * such as an Intent extra.
         */
        public static class InfoBean implements Serializable {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

        }

    }
}
