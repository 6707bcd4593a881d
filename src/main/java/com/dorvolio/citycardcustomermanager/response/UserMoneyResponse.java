/*
 * Holds one money-summary reply: a DataBean with three amounts kept as text and one int count,
 * read through getData. There is no logic; data stays null until set, and the count reads 0 before
 * its setter runs.
 */
package com.dorvolio.citycardcustomermanager.response;

public class UserMoneyResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String money_sum;
        private String tj_money_sum;
        /**
         * The only numeric field; the three amounts around it are Strings and need parsing before
         * any sum or comparison.
         */
        private int pay_users_count;
        private String today_money_sum;

        public String getMoney_sum() {
            return money_sum;
        }

        public void setMoney_sum(String money_sum) {
            this.money_sum = money_sum;
        }

        public String getTj_money_sum() {
            return tj_money_sum;
        }

        public void setTj_money_sum(String tj_money_sum) {
            this.tj_money_sum = tj_money_sum;
        }

        public int getPay_users_count() {
            return pay_users_count;
        }

        public void setPay_users_count(int pay_users_count) {
            this.pay_users_count = pay_users_count;
        }

        public String getToday_money_sum() {
            return today_money_sum;
        }

        public void setToday_money_sum(String today_money_sum) {
            this.today_money_sum = today_money_sum;
        }
    }
}
