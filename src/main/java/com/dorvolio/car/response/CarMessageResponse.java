/*
 * Holds a page of MessageBean entries with a code and a total count, and exposes the entries to
 * list code through getListItems.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.MessageBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CarMessageResponse extends CBaseResponse {

    private int code;
    /**
     * Set independently of dataList, so it can differ from dataList.size(); for example, a total
     * of 40 can come with a page of 10.
     */
    private int total;
    private List<MessageBean> dataList;

    public int getCode() {
        return code;
    }

    public List<MessageBean> getDataList() {
        return dataList;
    }

    /**
     * Returns the same dataList instance, or null when it is unset.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<MessageBean> dataList) {
        this.dataList = dataList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
