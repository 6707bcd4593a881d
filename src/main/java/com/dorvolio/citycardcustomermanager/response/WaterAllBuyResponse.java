/*
 * Holds a list reply of orders and exposes those orders to list code typed on Baseitem. Unlike its
 * neighbours it extends BaseResponse directly and declares its own info, status and data fields.
 * getListItems hands back the data list itself, so list code reads exactly what setData stored,
 * including null.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class WaterAllBuyResponse extends BaseResponse {

    private String info;
    private String status;
    private List<DataBean> data;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No copy and no fallback: returns null when data was never set and an empty list when the
     * reply held none. Returning a List<DataBean> as List<? extends Baseitem> only compiles
     * because DataBean extends ListItem, so ListItem must remain a Baseitem subtype.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    /**
     * pay_methods and pay_method are separate int fields, set and read independently; nothing here
     * keeps them in step. order_money and pay_status are Strings, while re_status is int and reads
     * 0 until set.
     */
    public static class DataBean extends ListItem {
        private int pay_methods;
        private String order_money;
        private String pay_status;
        private String addtime;
        private int re_status;
        private String order_code;
        private String title;
        private int pay_method;

        public int getPay_methods() {
            return pay_methods;
        }

        public void setPay_methods(int pay_methods) {
            this.pay_methods = pay_methods;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getRe_status() {
            return re_status;
        }

        public void setRe_status(int re_status) {
            this.re_status = re_status;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPay_method() {
            return pay_method;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }
    }
}
