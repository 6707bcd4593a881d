/*
 * Carries a code, one CarListOrderBean as data, a CastDataBean and a list of SaleListBean. Each is
 * exposed through a getter and setter that store or return the reference as is.
 */
package com.dorvolio.car.response;

import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.CastDataBean;
import com.dorvolio.car.entity.SaleListBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class OrderResponse extends CBaseResponse {

    /**
     * Explicitly null, the same as the other object fields' defaults, so getData returns null
     * until setData runs.
     */
    private CarListOrderBean data = null;
    private CastDataBean cast;//强制项
    private List<SaleListBean> saleList;//可取消项


    private int code;


    public CastDataBean getCast() {
        return cast;
    }

    public void setCast(CastDataBean cast) {
        this.cast = cast;
    }

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<SaleListBean> saleList) {
        this.saleList = saleList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CarListOrderBean getData() {
        return data;
    }

    public void setData(CarListOrderBean data) {
        this.data = data;
    }
}
