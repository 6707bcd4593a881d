/*
 * Holds a page of water-use records: a total count and a list of WaterUseBean rows, each keeping
 * its order way, title, send code, add time and send status as strings. The base-class hook
 * getListItems returns the same list as getData, so generic list code and callers read one shared
 * list object.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class WaterUseListResponse extends CBaseResponse {

    /**
     * Stored separately from data; nothing in this class ties it to data.size().
     */
    private int total;
    private List<WaterUseBean> data;

    public List<WaterUseBean> getData() {
        return data;
    }

    /**
     * Returns data itself, or null when it was never set. The wildcard return type accepts
     * List<WaterUseBean> because WaterUseBean extends ListItem.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<WaterUseBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class WaterUseBean extends ListItem{

        private String order_way;
        private String title;
        private String send_code;
        private String addtime;
        private String send_status;

        public String getAddtime() {
            return addtime;
        }

        public String getOrder_way() {
            return order_way;
        }

        public String getSend_code() {
            return send_code;
        }

        public String getSend_status() {
            return send_status;
        }

        public String getTitle() {
            return title;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setOrder_way(String order_way) {
            this.order_way = order_way;
        }

        public void setSend_code(String send_code) {
            this.send_code = send_code;
        }

        public void setSend_status(String send_status) {
            this.send_status = send_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
