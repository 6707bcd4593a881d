/*
 * Response wrapper whose data groups a nested BasicInfoBean, a nested CostInfoBean, three strings
 * (hzxm, jzlsh, patid) and a status_info object typed as CBaseResponse. BasicInfoBean carries six
 * text fields and CostInfoBean carries three. There is no list, and getListItems is not
 * overridden, so this response is read only through getData().
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class InHospitalPayResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * basic_info and cost_info stay null until set, so callers must check them before reading
         * their fields.
         */
        private BasicInfoBean basic_info;
        private CostInfoBean cost_info;
        private String hzxm;
        private String jzlsh;
        private String patid;
        /**
         * status_info reuses CBaseResponse as a nested status object, so the base type's accessors
         * apply to it; it is separate from this outer response's own status, and the two can
         * differ.
         */
        private CBaseResponse status_info;

        public BasicInfoBean getBasic_info() {
            return basic_info;
        }

        public CostInfoBean getCost_info() {
            return cost_info;
        }

        public String getHzxm() {
            return hzxm;
        }

        public String getJzlsh() {
            return jzlsh;
        }

        public String getPatid() {
            return patid;
        }

        public CBaseResponse getStatus_info() {
            return status_info;
        }

        public void setBasic_info(BasicInfoBean basic_info) {
            this.basic_info = basic_info;
        }

        public void setCost_info(CostInfoBean cost_info) {
            this.cost_info = cost_info;
        }

        public void setHzxm(String hzxm) {
            this.hzxm = hzxm;
        }

        public void setJzlsh(String jzlsh) {
            this.jzlsh = jzlsh;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }

        public void setStatus_info(CBaseResponse status_info) {
            this.status_info = status_info;
        }

        /**
         * Static nested holder of six strings; case_no and doc_name share names with fields in
         * BillDetailsResponse.DataBean and ExpertBean, but they are separate values with no link
         * between them.
         */
        public static class BasicInfoBean {

            private String case_no;
            private String doc_name;
            private String name;
            private String rybqmc;
            private String ryksmc;
            /**
             * ryrq is kept as raw text, with no parsing or format check here.
             */
            private String ryrq;

            public String getCase_no() {
                return case_no;
            }

            public String getDoc_name() {
                return doc_name;
            }

            public String getName() {
                return name;
            }

            public String getRybqmc() {
                return rybqmc;
            }

            public String getRyksmc() {
                return ryksmc;
            }

            public String getRyrq() {
                return ryrq;
            }

            public void setCase_no(String case_no) {
                this.case_no = case_no;
            }

            public void setDoc_name(String doc_name) {
                this.doc_name = doc_name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRybqmc(String rybqmc) {
                this.rybqmc = rybqmc;
            }

            public void setRyksmc(String ryksmc) {
                this.ryksmc = ryksmc;
            }

            public void setRyrq(String ryrq) {
                this.ryrq = ryrq;
            }
        }

        /**
         * Static nested holder of three strings, yfszje, yjjlj and yjjye; none is derived from the
         * others here, so any sum or difference between them has to be computed by the caller
         * after parsing.
         */
        public static class CostInfoBean {

            private String yfszje;
            private String yjjlj;
            private String yjjye;

            public String getYfszje() {
                return yfszje;
            }

            public String getYjjlj() {
                return yjjlj;
            }

            public String getYjjye() {
                return yjjye;
            }

            public void setYfszje(String yfszje) {
                this.yfszje = yfszje;
            }

            public void setYjjlj(String yjjlj) {
                this.yjjlj = yjjlj;
            }

            public void setYjjye(String yjjye) {
                this.yjjye = yjjye;
            }
        }
    }
}
