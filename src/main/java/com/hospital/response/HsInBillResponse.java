/*
 * Response wrapper whose data holds name, patid and a list of its own nested BillInfoBean rows.
 * Inside DataBean that nested class shadows the package-level BillInfoBean, so bill_info here
 * holds rows with dxmmc, num, price, total and xmmc strings. The nested type does not extend
 * ListItem, and this class does not override getListItems.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

import java.util.List;

public class HsInBillResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String patid;
        /**
         * Inside DataBean the name BillInfoBean resolves to the nested class below, not to
         * com.hospital.response.BillInfoBean; code here that needs the package-level class must
         * use its full name.
         */
        private List<BillInfoBean> bill_info;

        public List<BillInfoBean> getBill_info() {
            return bill_info;
        }

        public String getName() {
            return name;
        }

        public String getPatid() {
            return patid;
        }

        public void setBill_info(List<BillInfoBean> bill_info) {
            this.bill_info = bill_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }


        /**
         * Static nested row type whose values are all strings; for example, a num of "2" and a
         * price of "3.50" are never multiplied here, and total simply carries whatever value was
         * set, unchecked against them.
         */
        public static class BillInfoBean {

            private String dxmmc;
            private String num;
            private String price;
            private String total;
            private String xmmc;

            public String getDxmmc() {
                return dxmmc;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }

            public String getXmmc() {
                return xmmc;
            }

            public void setDxmmc(String dxmmc) {
                this.dxmmc = dxmmc;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public void setXmmc(String xmmc) {
                this.xmmc = xmmc;
            }
        }
    }
}
