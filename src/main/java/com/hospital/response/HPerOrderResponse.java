/*
 * Response wrapper whose data combines a nested OutpatientBean, a nested VisitBean, a patid
 * string, an int pay_method and a sch_serial string. Both nested types are declared inside
 * DataBean, so inside it those names resolve to the nested classes and not to any package-level
 * class with the same name. There is no list, and getListItems is not overridden.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class HPerOrderResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OutpatientBean outpatient;
        private String patid;
        /**
         * An int code that reads 0 until set; this class neither checks its value nor names the
         * allowed values.
         */
        private int pay_method;
        /**
         * Shares its name and type with OrdinaryBean.sch_serial, but nothing here ties the two
         * values together.
         */
        private String sch_serial;
        /**
         * Typed as the nested DataBean.VisitBean below, which has id_no, name and tel fields.
         */
        private VisitBean visit;

        public OutpatientBean getOutpatient() {
            return outpatient;
        }

        public String getPatid() {
            return patid;
        }

        public int getPay_method() {
            return pay_method;
        }

        public String getSch_serial() {
            return sch_serial;
        }

        public VisitBean getVisit() {
            return visit;
        }

        public void setOutpatient(OutpatientBean outpatient) {
            this.outpatient = outpatient;
        }

        public void setPatid(String patid) {
            this.patid = patid;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }

        public void setSch_serial(String sch_serial) {
            this.sch_serial = sch_serial;
        }

        public void setVisit(VisitBean visit) {
            this.visit = visit;
        }

        /**
         * Static nested holder for the outpatient part of data; reg_cost is its only numeric
         * field, and the other four are strings.
         */
        public static class OutpatientBean {

            private String bes_time;
            private String bes_time_code;
            private String dep_name;
            /**
             * reg_cost is a float, so a value such as 0.1 is held only as a binary approximation;
             * format it before display and avoid exact equality checks.
             */
            private float reg_cost;
            private String subscribe_info;

            public String getBes_time() {
                return bes_time;
            }

            public String getBes_time_code() {
                return bes_time_code;
            }

            public String getDep_name() {
                return dep_name;
            }

            public float getReg_cost() {
                return reg_cost;
            }

            public String getSubscribe_info() {
                return subscribe_info;
            }

            public void setBes_time(String bes_time) {
                this.bes_time = bes_time;
            }

            public void setBes_time_code(String bes_time_code) {
                this.bes_time_code = bes_time_code;
            }

            public void setDep_name(String dep_name) {
                this.dep_name = dep_name;
            }

            public void setReg_cost(float reg_cost) {
                this.reg_cost = reg_cost;
            }

            public void setSubscribe_info(String subscribe_info) {
                this.subscribe_info = subscribe_info;
            }
        }

        /**
         * Static nested holder with id_no, name and tel strings; because it is a member of
         * DataBean, an unqualified VisitBean inside DataBean means this class.
         */
        public static class VisitBean {

            private String id_no;
            private String name;
            private String tel;

            public String getId_no() {
                return id_no;
            }

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public void setId_no(String id_no) {
                this.id_no = id_no;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}
