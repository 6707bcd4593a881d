/*
 * Response wrapper whose data holds a name and a list of nested BillInfoBean records with czlb,
 * jfrq, yjje and zffs strings. That nested type extends ListItem, so getListItems can return the
 * records as base list items. It is a separate type from both the package-level BillInfoBean and
 * the nested one in HsInBillResponse.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class HsInPayRecordResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns bill_info as is when data is set, which may be null; with no data it returns the
     * base class result.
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

        private String name;
        private List<BillInfoBean> bill_info;

        public List<BillInfoBean> getBill_info() {
            return bill_info;
        }

        public String getName() {
            return name;
        }

        public void setBill_info(List<BillInfoBean> bill_info) {
            this.bill_info = bill_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Declared here, this class shadows the package-level BillInfoBean inside DataBean;
         * extending ListItem is what lets a List<BillInfoBean> be returned as List<? extends
         * Baseitem>.
         */
        public static class BillInfoBean extends ListItem {

            private String czlb;
            private String jfrq;
            /**
             * yjje is kept as text, so it must be parsed before any arithmetic.
             */
            private String yjje;
            private String zffs;

            public String getCzlb() {
                return czlb;
            }

            public String getJfrq() {
                return jfrq;
            }

            public String getYjje() {
                return yjje;
            }

            public String getZffs() {
                return zffs;
            }

            public void setCzlb(String czlb) {
                this.czlb = czlb;
            }

            public void setJfrq(String jfrq) {
                this.jfrq = jfrq;
            }

            public void setYjje(String yjje) {
                this.yjje = yjje;
            }

            public void setZffs(String zffs) {
                this.zffs = zffs;
            }
        }
    }
}
