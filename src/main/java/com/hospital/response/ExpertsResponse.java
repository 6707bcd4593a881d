/*
 * Response wrapper whose data object carries patid, dep_name and two lists, ordinary entries and
 * expert entries, and getListItems exposes only the expert list. OrdinaryResponse has a DataBean
 * of the same shape but exposes the ordinary list instead.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class ExpertsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns data.getExpert() unchanged when data is set, even if that list is null; with no data
     * it falls back to the base class result.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null)
            return data.getExpert();
        return super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private String patid;
        private String dep_name;
        /**
         * Stored but not exposed through getListItems here; callers read it through
         * getData().getOrdinary().
         */
        private List<OrdinaryBean> ordinary;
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
