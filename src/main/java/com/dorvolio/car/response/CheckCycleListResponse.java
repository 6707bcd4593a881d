/*
 * Holds a code and a list of CheckCycleBean entries, and the list is null until set. It does not
 * override getListItems, so CBaseResponse's own version applies.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CheckCycleBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class CheckCycleListResponse extends CBaseResponse {
    private int code;
    private List<CheckCycleBean> dataList;

    public int getCode() {
        return code;
    }

    public List<CheckCycleBean> getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<CheckCycleBean> dataList) {
        this.dataList = dataList;
    }
}
