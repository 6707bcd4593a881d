/*
 * Holds a flat list of menu entries under a CBaseResponse wrapper, each with log_url, menu_title
 * and menu_url. getListItems returns the data list itself, so the list seen through getData() and
 * through getListItems is the same instance.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class OrderTypeResponse extends CBaseResponse{

    private List<OrderTypeBean> data;

    public List<OrderTypeBean> getData() {
        return data;
    }

    /**
     * There is no null check, so an unset data returns null rather than an empty list or the
     * superclass result.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public void setData(List<OrderTypeBean> data) {
        this.data = data;
    }

    public static class OrderTypeBean extends ListItem{

        private String log_url;
        private String menu_title;
        private String menu_url;

        public String getLog_url() {
            return log_url;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public String getMenu_url() {
            return menu_url;
        }

        public void setLog_url(String log_url) {
            this.log_url = log_url;
        }

        public void setMenu_title(String menu_title) {
            this.menu_title = menu_title;
        }

        public void setMenu_url(String menu_url) {
            this.menu_url = menu_url;
        }
    }
}
