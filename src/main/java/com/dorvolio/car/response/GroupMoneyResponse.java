/*
 * Carries a code and a single CastDataBean. Despite its name, dataList holds one object, so the
 * matching JSON value must be an object, not an array.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CastDataBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class GroupMoneyResponse extends CBaseResponse {

    private int code;
    private CastDataBean dataList;

    public int getCode() {
        return code;
    }

    public CastDataBean getDataList() {
        return dataList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(CastDataBean dataList) {
        this.dataList = dataList;
    }
}
