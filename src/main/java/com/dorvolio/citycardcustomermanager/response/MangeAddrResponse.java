/*
 * Address-list reply that extends BaseResponse directly and declares its own info and status
 * strings beside a list of MangerAddrBean entries.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class MangeAddrResponse extends BaseResponse {

    private String info;
    private String status;
    private List<MangerAddrBean> data;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MangerAddrBean> getData() {
        return data;
    }

    public void setData(List<MangerAddrBean> data) {
        this.data = data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }
}
