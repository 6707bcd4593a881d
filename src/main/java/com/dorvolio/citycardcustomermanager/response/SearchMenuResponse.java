/*
 * Holds a list of ImgLogBean entries with its own info and status strings. It extends BaseResponse
 * directly rather than CBaseResponse and returns data as its list items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class SearchMenuResponse extends BaseResponse {

    private String info;
    private String status;
    private List<ImgLogBean> data;

    public List<ImgLogBean> getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        // Returns data as it is, including null; ImgLogBean must be a Baseitem subtype for this to
        // compile.
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<ImgLogBean> data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
