/*
 * Loan form options reply: its DataBean carries five string lists (company type, contact relation,
 * education, house situation, marital status) and two string fields, loan_card_zc and
 * loan_card_contract. It does not override getListItems, so none of these lists reaches the
 * generic list accessor through this class.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class LoansResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields are declared both before and after the accessors; Java lets methods use a field
     * declared later in the class, so the order has no effect.
     */
    public static class DataBean {
        private List<String> companyType;

        public String getLoan_card_zc() {
            return loan_card_zc;
        }

        public void setLoan_card_zc(String loan_card_zc) {
            this.loan_card_zc = loan_card_zc;
        }

        public String getLoan_card_contract() {
            return loan_card_contract;
        }

        public void setLoan_card_contract(String loan_card_contract) {
            this.loan_card_contract = loan_card_contract;
        }

        private String loan_card_zc;

        private String loan_card_contract;

        /**
         * Getters return the stored list itself, not a copy, so a caller that edits it changes
         * this bean; each list stays null until its setter runs.
         */
        public List<String> getCompanyType() {
            return companyType;
        }

        public void setCompanyType(List<String> companyType) {
            this.companyType = companyType;
        }

        public List<String> getContactRelation() {
            return contactRelation;
        }

        public void setContactRelation(List<String> contactRelation) {
            this.contactRelation = contactRelation;
        }

        public List<String> getEducation() {
            return education;
        }

        public void setEducation(List<String> education) {
            this.education = education;
        }

        public List<String> getHouseSituation() {
            return houseSituation;
        }

        public void setHouseSituation(List<String> houseSituation) {
            this.houseSituation = houseSituation;
        }

        public List<String> getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(List<String> maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        private List<String> contactRelation;
        private List<String> education;
        private List<String> houseSituation;
        private List<String> maritalStatus;


    }
}
