/*
 * Home-page reply whose DataBean gathers the home screen's content: a header image string, a
 * LayoutBean of five strings, three HomeBannerBean lists and eight ImgLogBean menu lists. Seven of
 * those menu lists have a matching int *_menu_id field; tjfw has none. The class does not override
 * getListItems, so none of these lists is exposed through the generic list accessor by this class.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.HomeBannerBean;

import java.util.List;

public class NewHomeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested payload carries no logic; its fields are independent and none is derived from
     * another.
     */
    public static class DataBean {

        /**
         * Held as a plain string; nothing here checks or loads it.
         */
        private String news_header_img;
        /**
         * Each *_menu_id is an int, so an id that was never set reads 0 and cannot be told apart
         * from a stored 0.
         */
        private int sjdh_menu_id;
        private int tmh_menu_id;
        private int wm_menu_id;
        private int sqwd_menu_id;
        private int xssl_menu_id;
        private int ssfw_menu_id;
        private int ygsc_menu_id;
        /**
         * layout is null until setLayout runs, so reading its strings needs a null check.
         */
        private LayoutBean layout;
        /**
         * banner, banner_db and banner_zb share the HomeBannerBean type; only the field name tells
         * them apart, so swapping setters mixes them up without a compile error.
         */
        private List<HomeBannerBean> banner;
        private List<HomeBannerBean> banner_db;
        private List<HomeBannerBean> banner_zb;
        /**
         * Menu lists hold ImgLogBean, whose equality uses only menu_id and menu_title, so contains
         * or remove on these lists matches entries by those two fields alone.
         */
        private List<ImgLogBean> wm;
        private List<ImgLogBean> ygsc;
        private List<ImgLogBean> sjdh;
        private List<ImgLogBean> sqwd;
        private List<ImgLogBean> ssfw;
        private List<ImgLogBean> tjfw;
        private List<ImgLogBean> xssl;
        private List<ImgLogBean> tmh;

        public String getNews_header_img() {
            return news_header_img;
        }

        public void setNews_header_img(String news_header_img) {
            this.news_header_img = news_header_img;
        }

        /**
         * Each id is paired with its list only by name; nothing in code ties sjdh_menu_id to the
         * sjdh list, so keep the two in step when editing either.
         */
        public int getSjdh_menu_id() {
            return sjdh_menu_id;
        }

        public void setSjdh_menu_id(int sjdh_menu_id) {
            this.sjdh_menu_id = sjdh_menu_id;
        }

        public int getTmh_menu_id() {
            return tmh_menu_id;
        }

        public void setTmh_menu_id(int tmh_menu_id) {
            this.tmh_menu_id = tmh_menu_id;
        }

        public int getWm_menu_id() {
            return wm_menu_id;
        }

        public void setWm_menu_id(int wm_menu_id) {
            this.wm_menu_id = wm_menu_id;
        }

        public int getSqwd_menu_id() {
            return sqwd_menu_id;
        }

        public void setSqwd_menu_id(int sqwd_menu_id) {
            this.sqwd_menu_id = sqwd_menu_id;
        }

        public int getXssl_menu_id() {
            return xssl_menu_id;
        }

        public void setXssl_menu_id(int xssl_menu_id) {
            this.xssl_menu_id = xssl_menu_id;
        }

        public int getSsfw_menu_id() {
            return ssfw_menu_id;
        }

        public void setSsfw_menu_id(int ssfw_menu_id) {
            this.ssfw_menu_id = ssfw_menu_id;
        }

        public int getYgsc_menu_id() {
            return ygsc_menu_id;
        }

        public void setYgsc_menu_id(int ygsc_menu_id) {
            this.ygsc_menu_id = ygsc_menu_id;
        }

        public List<HomeBannerBean> getBanner_db() {
            return banner_db;
        }

        public void setBanner_db(List<HomeBannerBean> banner_db) {
            this.banner_db = banner_db;
        }

        public List<HomeBannerBean> getBanner_zb() {
            return banner_zb;
        }

        public void setBanner_zb(List<HomeBannerBean> banner_zb) {
            this.banner_zb = banner_zb;
        }

        public LayoutBean getLayout() {
            return layout;
        }

        public void setLayout(LayoutBean layout) {
            this.layout = layout;
        }

        public List<HomeBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<HomeBannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Getters return the stored list, not a copy; edits by a caller change this bean, and
         * every list is null until its setter runs.
         */
        public List<ImgLogBean> getWm() {
            return wm;
        }

        public void setWm(List<ImgLogBean> wm) {
            this.wm = wm;
        }

        public List<ImgLogBean> getYgsc() {
            return ygsc;
        }

        public void setYgsc(List<ImgLogBean> ygsc) {
            this.ygsc = ygsc;
        }

        public List<ImgLogBean> getSjdh() {
            return sjdh;
        }

        public void setSjdh(List<ImgLogBean> sjdh) {
            this.sjdh = sjdh;
        }

        public List<ImgLogBean> getSqwd() {
            return sqwd;
        }

        public void setSqwd(List<ImgLogBean> sqwd) {
            this.sqwd = sqwd;
        }

        public List<ImgLogBean> getSsfw() {
            return ssfw;
        }

        public void setSsfw(List<ImgLogBean> ssfw) {
            this.ssfw = ssfw;
        }

        public List<ImgLogBean> getTjfw() {
            return tjfw;
        }

        public void setTjfw(List<ImgLogBean> tjfw) {
            this.tjfw = tjfw;
        }

        public List<ImgLogBean> getXssl() {
            return xssl;
        }

        public void setXssl(List<ImgLogBean> xssl) {
            this.xssl = xssl;
        }

        public List<ImgLogBean> getTmh() {
            return tmh;
        }

        public void setTmh(List<ImgLogBean> tmh) {
            this.tmh = tmh;
        }

        /**
         * Five plain strings; the class only stores them and applies no defaults, so each is null
         * until set.
         */
        public static class LayoutBean {

            private String title;
            private String fk;
            private String xck;
            private String smk;
            private String sm;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFk() {
                return fk;
            }

            public void setFk(String fk) {
                this.fk = fk;
            }

            public String getXck() {
                return xck;
            }

            public void setXck(String xck) {
                this.xck = xck;
            }

            public String getSmk() {
                return smk;
            }

            public void setSmk(String smk) {
                this.smk = smk;
            }

            public String getSm() {
                return sm;
            }

            public void setSm(String sm) {
                this.sm = sm;
            }
        }
    }


}
