/*
 * Holds two lists of display items, banners and logos, inside a DataBean, with info and status
 * Strings on the outer response. It extends BaseResponse but does not override getListItems, so
 * neither list is exposed through that method. Callers read getData().getBanner() or
 * getData().getLogo() directly.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;

import java.util.List;

public class OtherPartResponse extends BaseResponse{

    /**
     * Null until setData is called, so getBanner and getLogo both need a non-null getData() first.
     */
    private DataBean data;
    private String info;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * banner and logo are independent; either may be null or empty while the other is filled, and
     * their lengths need not match.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<LogoBean> logo;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<LogoBean> getLogo() {
            return logo;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setLogo(List<LogoBean> logo) {
            this.logo = logo;
        }

        /**
         * Does not extend ListItem, so these entries cannot be offered through getListItems as
         * they stand.
         */
        public static class BannerBean {

            /**
             * Each banner is just two Strings with no checks on their content; either may be null.
             */
            private String imgs_original;
            private String url;

            public String getImgs_original() {
                return imgs_original;
            }

            public String getUrl() {
                return url;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Four independent Strings; nothing here restricts the values of plate or name or requires
         * any of them to be set.
         */
        public static class LogoBean {

            private String url;
            private String img;
            private String plate;
            private String name;

            public String getImg() {
                return img;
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

            public void setImg(String img) {
                this.img = img;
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
