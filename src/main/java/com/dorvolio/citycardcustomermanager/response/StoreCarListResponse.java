/*
 * Holds a total count and a list of CarBean entries, and returns that list unchanged as the
 * response's list items. A missing data list yields null rather than an empty list.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.CarBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class StoreCarListResponse extends CBaseResponse {

    private int total;
    private List<CarBean> data;

    public List<CarBean> getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<CarBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
