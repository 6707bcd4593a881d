/*
 * Holds a page of CarListOrderBean orders with a code, a total count and a server time value, and
 * passes the order list to list code through getListItems.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CarOrderListResponse extends CBaseResponse {

    private int code;
    /**
     * A long, which fits values beyond the int limit, such as epoch milliseconds.
     */
    private long nowTime;
    /**
     * Set independently of dataList, so it need not equal dataList.size().
     */
    private int total;
    private List<CarListOrderBean> dataList;

    public int getCode() {
        return code;
    }

    public List<CarListOrderBean> getDataList() {
        return dataList;
    }

    /**
     * Returns the same dataList instance, or null when it is unset.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return dataList;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<CarListOrderBean> dataList) {
        this.dataList = dataList;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
