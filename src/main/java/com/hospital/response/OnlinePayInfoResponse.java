/*
 * Response wrapper whose data holds a pay_info list and a visit list; getListItems exposes
 * pay_info, and visit is reachable only through getData().
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class OnlinePayInfoResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Ternary form of the rule BillResponse uses: it returns pay_info as is when data is set, even
     * if that list is null, and the base class result otherwise.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data != null ? data.getPay_info() : super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        private List<PayInfoBean> pay_info;
        private List<VisitBean> visit;

        public List<PayInfoBean> getPay_info() {
            return pay_info;
        }

        public List<VisitBean> getVisit() {
            return visit;
        }

        public void setPay_info(List<PayInfoBean> pay_info) {
            this.pay_info = pay_info;
        }

        public void setVisit(List<VisitBean> visit) {
            this.visit = visit;
        }
    }
}
