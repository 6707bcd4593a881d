/*
 * Navigation reply whose DataBean holds all, a list of NavigationBean groups.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class NavigationResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null) {
            // Reads the private field all directly, which the outer class may do; a null all is
            // returned as is, and only a null data falls back to the base class.
            return data.all;
        } else {
            return super.getListItems();
        }
    }

    public static class DataBean {
        private List<NavigationBean> all;

        public List<NavigationBean> getAll() {
            return all;
        }

        public void setAll(List<NavigationBean> all) {
            this.all = all;
        }


    }
}
