/*
 * Wraps one CarInfoBean and a code. The bean sits in a field named data, so Gson maps it from the
 * JSON key "data" even though the accessors say CarInfoBean.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class CarResponse extends CBaseResponse {
    private int code;
    private CarInfoBean data;

    public CarInfoBean getCarInfoBean() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCarInfoBean(CarInfoBean data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
