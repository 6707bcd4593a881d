package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

/**
 * The member's chosen home menus (img_log) and every menu by category (reimg_log).
 */
public class AllMenuResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgLogBean> img_log;
        private List<NavigationBean> reimg_log;

        public List<ImgLogBean> getImg_log() {
            return img_log;
        }

        public List<NavigationBean> getReimg_log() {
            return reimg_log;
        }
    }
}
