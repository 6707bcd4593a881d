/*
 * News home reply whose DataBean holds a banner list of NewsBannerBean and a todaylindu list of
 * NewsBean, the latter exposed as the generic list items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.NewsBannerBean;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class NewsHomeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data!=null&&data.todaylindu!=null){
            return data.todaylindu;
        }else {
            return null;
        }
    }

    public static class DataBean {

        private List<NewsBannerBean> banner;

        public List<NewsBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<NewsBannerBean> banner) {
            this.banner = banner;
        }

        public List<NewsBean> getTodaylindu() {
            return todaylindu;
        }

        public void setTodaylindu(List<NewsBean> todaylindu) {
            this.todaylindu = todaylindu;
        }

        private List<NewsBean> todaylindu;


    }

}
