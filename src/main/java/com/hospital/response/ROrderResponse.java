/*
 * Response whose DataBean carries two lists, visit and registered_info. getListItems exposes only
 * registered_info and falls back to the CBaseResponse result when data is null. The visit list is
 * reachable only through getData().getVisit().
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class ROrderResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * If data is set but registered_info is null, that null list is returned rather than the
     * superclass fallback.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data!=null? data.getRegistered_info():super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<VisitBean> visit;
        private List<ROrderBean> registered_info;


        public List<ROrderBean> getRegistered_info() {
            return registered_info;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public void setRegistered_info(List<ROrderBean> registered_info) {
            this.registered_info = registered_info;
        }

        public void setVisit(List<VisitBean> visit) {
            this.visit = visit;
        }
    }
}
