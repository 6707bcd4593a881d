/*
 * Wraps a report-record reply whose data holds a name, a patid and a list of ReportInfoBean
 * entries, and exposes that list as the response's generic list items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.hospital.response.ReportInfoBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class InReportRecordResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data!=null){
            return data.getReport_info();
        }else {
            return super.getListItems();
        }
    }

    public static class DataBean {

        private String name;
        private String patid;

        public String getPatid() {
            return patid;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }

        private List<ReportInfoBean> report_info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ReportInfoBean> getReport_info() {
            return report_info;
        }

        public void setReport_info(List<ReportInfoBean> report_info) {
            this.report_info = report_info;
        }


    }
}
