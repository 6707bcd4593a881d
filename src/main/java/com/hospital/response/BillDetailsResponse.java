/*
 * Response wrapper for one bill's details: its data object holds the strings case_no, jssjh,
 * qrcode and name, an int total, and the list of BillDetailBean lines. It does not override
 * getListItems, so code reading list items through the base type gets the base class result, not
 * bill_detail.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class BillDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String case_no;
        private String jssjh;
        /**
         * total is an int, unlike the string price fields in BillDetailBean, and reads 0 until
         * set; nothing here checks it against the detail lines.
         */
        private int total;
        private String qrcode;
        private String name;
        private List<BillDetailBean> bill_detail;

        public List<BillDetailBean> getBill_detail() {
            return bill_detail;
        }

        public String getCase_no() {
            return case_no;
        }

        public String getJssjh() {
            return jssjh;
        }

        public String getName() {
            return name;
        }

        public String getQrcode() {
            return qrcode;
        }

        public int getTotal() {
            return total;
        }

        public void setBill_detail(List<BillDetailBean> bill_detail) {
            this.bill_detail = bill_detail;
        }

        public void setCase_no(String case_no) {
            this.case_no = case_no;
        }

        public void setJssjh(String jssjh) {
            this.jssjh = jssjh;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
