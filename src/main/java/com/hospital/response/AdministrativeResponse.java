/*
 * Response wrapper whose single data object carries a patid string and a list of
 * AdministrativeBean rows, and getListItems exposes that list to code that works with the base
 * response type.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class AdministrativeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the department list itself, not a copy. When data was never set it returns null
     * rather than the base class result, and a set data with no list also yields null.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null)
            return data.department;
        return null;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String patid;
        private List<AdministrativeBean> department;

        public List<AdministrativeBean> getDepartment() {
            return department;
        }

        public String getPatid() {
            return patid;
        }

        public void setDepartment(List<AdministrativeBean> department) {
            this.department = department;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }


    }
}
