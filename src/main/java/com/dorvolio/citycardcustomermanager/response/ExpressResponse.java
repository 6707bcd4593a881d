/*
 * Gson model of the express-check page answer. data holds the page's banners, each an image and
 * url, and the list of logistics companies, each a name and a value string.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * The express-check page: its banners and the logistics companies to choose from.
 */
public class ExpressResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<ExpressBean> express;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ExpressBean> getExpress() {
            return express;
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
         * One logistics company; name has a setter and value does not, so only the name can change
         * after parsing.
         */
        public static class ExpressBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
