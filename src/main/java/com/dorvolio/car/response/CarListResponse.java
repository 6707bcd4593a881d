/*
 * Wraps a list of CarInfoBean entries with a code, and hands that same list to list code through
 * getListItems.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CarListResponse extends CBaseResponse {

    private int code;
    private List<CarInfoBean> dataList;

    public int getCode() {
        return code;
    }

    public List<CarInfoBean> getDataList() {
        return dataList;
    }

    /**
     * Returns dataList itself, so a change made through either accessor is seen by both; the
     * result is null when no list was set.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<CarInfoBean> dataList) {
        this.dataList = dataList;
    }
}
