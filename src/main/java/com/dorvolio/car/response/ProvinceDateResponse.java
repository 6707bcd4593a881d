/*
 * Pairs an int code with a list of DateBean items.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.DateBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class ProvinceDateResponse extends CBaseResponse {
    private int code;
    private List<DateBean> dataTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The accessors are named dataList while the field is dataTime, so accessor-based code and
     * field-based code see different property names.
     */
    public List<DateBean> getDataList() {
        return dataTime;
    }

    public void setDataList(List<DateBean> dataTime) {
        this.dataTime = dataTime;
    }
}
