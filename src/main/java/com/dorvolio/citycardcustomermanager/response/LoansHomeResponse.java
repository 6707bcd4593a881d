/*
 * Loan home-page reply whose nested DataBean holds a loan status code, available amount, credit
 * limit, notice, expiry date, principal-and-interest figure and a background image reference. It
 * does not override getListItems, so this class adds none of these values to the generic list
 * accessor.
 */
package com.dorvolio.citycardcustomermanager.response;

public class LoansHomeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 until set; a stored 0 cannot be told apart from a status that was
         * never stored.
         */
        private int loan_status;
        /**
         * Amounts and the expiry date are kept as strings; nothing here parses them, so any
         * arithmetic or date handling must convert them first.
         */
        private String available_amount;
        private String credit_limit;
        private String notice;
        private String expiry_date;
        private String principal_and_interest;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        private String bg_img;

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public int getLoan_status() {
            return loan_status;
        }

        public void setLoan_status(int loan_status) {
            this.loan_status = loan_status;
        }


        public String getAvailable_amount() {
            return available_amount;
        }

        public void setAvailable_amount(String available_amount) {
            this.available_amount = available_amount;
        }

        public String getCredit_limit() {
            return credit_limit;
        }

        public void setCredit_limit(String credit_limit) {
            this.credit_limit = credit_limit;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public String getPrincipal_and_interest() {
            return principal_and_interest;
        }

        public void setPrincipal_and_interest(String principal_and_interest) {
            this.principal_and_interest = principal_and_interest;
        }


    }
}
