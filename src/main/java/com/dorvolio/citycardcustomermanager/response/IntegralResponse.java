/*
 * Points-history reply carrying a points_sum string, a total count and a list of IntegralBean
 * records.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class IntegralResponse extends CBaseResponse {

    private String points_sum;
    private List<IntegralBean> data;
    private int total;

    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public List<IntegralBean> getData() {
        return data;
    }

    public void setData(List<IntegralBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPoints_sum() {
        return points_sum;
    }

    public void setPoints_sum(String points_sum) {
        this.points_sum = points_sum;
    }
}
