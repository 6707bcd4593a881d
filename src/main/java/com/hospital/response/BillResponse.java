/*
 * Response wrapper whose data holds two lists, bill_info rows and visit entries; only bill_info is
 * exposed through getListItems.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class BillResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * With data present it returns the bill_info list as is, which may itself be null; with no
     * data it falls back to the base class result.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null)
            return data.getBill_info();
        return super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        private List<BillInfoBean> bill_info;
        /**
         * visit is reachable only through getData().getVisit(), never through getListItems.
         */
        private List<VisitBean> visit;

        public List<BillInfoBean> getBill_info() {
            return bill_info;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public void setBill_info(List<BillInfoBean> bill_info) {
            this.bill_info = bill_info;
        }

        public void setVisit(List<VisitBean> visit) {
            this.visit = visit;
        }
    }
}
