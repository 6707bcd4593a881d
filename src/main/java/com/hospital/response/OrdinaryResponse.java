/*
 * Response wrapper with the same DataBean shape as ExpertsResponse (patid, dep_name, an ordinary
 * list and an expert list), but its getListItems exposes the ordinary list. The two DataBean
 * classes are separate types even though their fields are identical.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

/**
 * 普通门诊响应
 */
public class OrdinaryResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns data.getOrdinary() as is when data is set, even if that list is null, and the base
     * class result when data is absent.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null) return data.getOrdinary();
        return super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private String patid;
        private String dep_name;
        private List<OrdinaryBean> ordinary;
        /**
         * Stored alongside the ordinary list; the expert list is reachable only through
         * getData().getExpert().
         */
        private List<ExpertBean> expert;

        public String getDep_name() {
            return dep_name;
        }

        public List<ExpertBean> getExpert() {
            return expert;
        }

        public List<OrdinaryBean> getOrdinary() {
            return ordinary;
        }

        public String getPatid() {
            return patid;
        }

        public void setDep_name(String dep_name) {
            this.dep_name = dep_name;
        }

        public void setExpert(List<ExpertBean> expert) {
            this.expert = expert;
        }

        public void setOrdinary(List<OrdinaryBean> ordinary) {
            this.ordinary = ordinary;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }

    }
}
