package com.dorvolio.car.response;

import com.dorvolio.car.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

/**
 * Reply of the home's news list (api/news/list): one page of news.
 */
public class CarNewsResponse extends CBaseResponse {

    private List<NewsBean> dataList;

    @Override
    public List<? extends Baseitem> getListItems() {
        return dataList;
    }
}
