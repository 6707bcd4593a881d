/*
 * Response whose DataBean holds a start_date string, a visit list and a report_info list of
 * ReportInfoBean entries. getListItems returns report_info when data is present and otherwise
 * defers to CBaseResponse. The visit list and start_date are read only through getData.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class ReportResponse extends CBaseResponse {

    private DataBean data;

    /**
     * A non-null data with a null report_info yields null here, not the superclass fallback.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data!=null? data.getReport_info():super.getListItems();
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String start_date;

        /**
         * Same VisitBean type as in ROrderResponse, so its is_default mapping applies here too.
         */
        private List<VisitBean> visit;

        private List<ReportInfoBean> report_info;


        public List<ReportInfoBean> getReport_info() {
            return report_info;
        }

        public String getStart_date() {
            return start_date;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public void setReport_info(List<ReportInfoBean> report_info) {
            this.report_info = report_info;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setVisit(List<VisitBean> visit) {
            this.visit = visit;
        }
    }
}
