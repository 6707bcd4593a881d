/*
 * Holds a list of CarTypeBean entries, a code and a total. Unlike the other list replies, it does
 * not override getListItems, so list code gets whatever CBaseResponse returns.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarTypeBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class CarTypeResponse extends CBaseResponse {
    private int code;
    private List<CarTypeBean> dataList;
    /**
     * Set independently of dataList, so it need not equal dataList.size().
     */
    private int total;

    public int getCode() {
        return code;
    }

    public List<CarTypeBean> getDataList() {
        return dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<CarTypeBean> dataList) {
        this.dataList = dataList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
