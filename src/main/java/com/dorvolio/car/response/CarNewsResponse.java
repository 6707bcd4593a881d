package com.dorvolio.car.response;

import com.dorvolio.car.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

/**
 * Reply of the home's news list (api/news/list): one page of news.
 */
public class CarNewsResponse extends CBaseResponse {

    private int code;
    private int total;
    private List<NewsBean> dataList;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<NewsBean> getDataList() {
        return dataList;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return dataList;
    }
}
