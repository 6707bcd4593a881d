/*
 * Pairs an int code with a list of ProvinceCarBean items. setDataList stores the given list
 * reference directly, and getDataList returns null until it has been called.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.ProvinceCarBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class ProvinceCarResponse extends CBaseResponse {

    private int code;

    private List<ProvinceCarBean> dataList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ProvinceCarBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ProvinceCarBean> dataList) {
        this.dataList = dataList;
    }
}
