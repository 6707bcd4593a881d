/*
 * Gathers a sign_in int, two lists of HomeBannerBean and two lists of ImgLogBean under one data
 * object. Each list is filled on its own, so any one may be null or empty while the others hold
 * entries. Guard getData() first, since it stays null until it is set or filled.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.HomeBannerBean;

import java.util.List;

public class HomeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This is an int, so it reads 0 when the key is absent. No value range is checked here.
         */
        private int sign_in;
        private List<HomeBannerBean> banner;
        /**
         * Same element type as banner, so both lists can be handed to the same display code.
         */
        private List<HomeBannerBean> banner_zb;
        private List<ImgLogBean> img_log;
        /**
         * Uses ImgLogBean like img_log, but the two lists are filled separately and may differ in
         * length.
         */
        private List<ImgLogBean> reimg_log;

        public List<HomeBannerBean> getBanner() {
            return banner;
        }

        public List<HomeBannerBean> getBanner_zb() {
            return banner_zb;
        }

        public List<ImgLogBean> getImg_log() {
            return img_log;
        }

        public List<ImgLogBean> getReimg_log() {
            return reimg_log;
        }

        public int getSign_in() {
            return sign_in;
        }

        public void setBanner(List<HomeBannerBean> banner) {
            this.banner = banner;
        }

        public void setBanner_zb(List<HomeBannerBean> banner_zb) {
            this.banner_zb = banner_zb;
        }

        public void setImg_log(List<ImgLogBean> img_log) {
            this.img_log = img_log;
        }

        public void setReimg_log(List<ImgLogBean> reimg_log) {
            this.reimg_log = reimg_log;
        }

        public void setSign_in(int sign_in) {
            this.sign_in = sign_in;
        }

        /**
         * Each entry holds four independent strings: url, name, log_url and plate. None of them is
         * validated here.
         */
        public static class ImgLogBean {
            private String url;
            private String name;
            private String log_url;
            private String plate;

            public String getLog_url() {
                return log_url;
            }

            public String getName() {
                return name;
            }

            public String getPlate() {
                return plate;
            }

            public String getUrl() {
                return url;
            }

            public void setLog_url(String log_url) {
                this.log_url = log_url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
