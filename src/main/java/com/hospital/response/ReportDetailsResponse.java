/*
 * Response whose DataBean pairs the header strings name, inspect_time and sqksmc with a
 * report_detail list of ReportDetailBean rows. getListItems is not overridden, so those rows are
 * read through getData().getReport_detail() rather than the list-item path ReportResponse uses.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class ReportDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String inspect_time;
        private String sqksmc;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * show up in this bean.
         */
        private List<ReportDetailBean> report_detail;

        public String getInspect_time() {
            return inspect_time;
        }

        public String getName() {
            return name;
        }

        public List<ReportDetailBean> getReport_detail() {
            return report_detail;
        }

        public String getSqksmc() {
            return sqksmc;
        }

        public void setInspect_time(String inspect_time) {
            this.inspect_time = inspect_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReport_detail(List<ReportDetailBean> report_detail) {
            this.report_detail = report_detail;
        }

        public void setSqksmc(String sqksmc) {
            this.sqksmc = sqksmc;
        }

    }
}
