/*
 * Response whose DataBean wraps one list, expert, of OrdinaryBean entries. getListItems returns
 * that list when data is set and the CBaseResponse result otherwise. If data is set but its expert
 * list is null, the result is null.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class SubExpertResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return data!=null?data.getExpert():super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OrdinaryBean> expert;

        public List<OrdinaryBean> getExpert() {
            return expert;
        }

        public void setExpert(List<OrdinaryBean> expert) {
            this.expert = expert;
        }

    }


}
