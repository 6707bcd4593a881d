/*
 * Response carrying a single DataBean with the details of one order: codes, names, times, money, a
 * status, a qrcode string and an int cancel value. It does not override getListItems, so the outer
 * class only wraps data for getData and setData.
 */
package com.hospital.response;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class RegDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_code;
        private String res_serial;
        private String case_number;
        private String dep_name;
        private String name;
        /**
         * Primitive double, so an absent value reads 0.0 instead of null.
         */
        private double money;
        /**
         * order_time and visit_time are plain strings; no date parsing or format check happens
         * here.
         */
        private String order_time;
        private String visit_time;
        /**
         * Gson's SerializedName maps the JSON key status onto statusX. The getter and setter
         * therefore use the StatusX names while the name on the wire stays status, and changing
         * the annotation value changes which key is read.
         */
        @SerializedName("status")
        private String statusX;
        private String qrcode;
        /**
         * An int with no constants or checks in this class; an absent value reads 0, and its
         * meaning is left to callers.
         */
        private int cancel;

        public int getCancel() {
            return cancel;
        }

        public String getCase_number() {
            return case_number;
        }

        public String getDep_name() {
            return dep_name;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getRes_serial() {
            return res_serial;
        }

        public String getStatusX() {
            return statusX;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public void setCase_number(String case_number) {
            this.case_number = case_number;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setRes_serial(String res_serial) {
            this.res_serial = res_serial;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public void setVisit_time(String visit_time) {
            this.visit_time = visit_time;
        }
    }
}
