/*
 * Holds recharge data: a DataBean with an img string, a code string, a bank list and a list of
 * MoneyListBean amount options. Bank entries reuse EcardResponse.BankBean, so the two responses
 * share that type. Everything else is plain accessors with no checks.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class RechargeResponse extends CBaseResponse {

    /**
     * Null until set, so check getData before reading the nested lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String img;
        private String code;
        /**
         * Shares EcardResponse.BankBean, so a change to that class changes what this list holds.
         */
        private List<EcardResponse.BankBean> bank;
        private List<MoneyListBean> money_list;

        public List<EcardResponse.BankBean> getBank() {
            return bank;
        }

        public String getCode() {
            return code;
        }

        public String getImg() {
            return img;
        }

        public List<MoneyListBean> getMoney_list() {
            return money_list;
        }

        public void setBank(List<EcardResponse.BankBean> bank) {
            this.bank = bank;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMoney_list(List<MoneyListBean> money_list) {
            this.money_list = money_list;
        }

        /**
         * One selectable amount. money and sort are strings, so numeric ordering or sums need
         * parsing first; sorted as text, "10" comes before "9".
         */
        public static class MoneyListBean {

            private String advstr;
            private String _id;
            private String sort;
            /**
             * Typed Object, so it may hold any value type; check its runtime class before casting.
             */
            private Object grade_id;
            private String money;

            public String getAdvstr() {
                return advstr;
            }

            public String get_id() {
                return _id;
            }

            public String getSort() {
                return sort;
            }

            public Object getGrade_id() {
                return grade_id;
            }

            public String getMoney() {
                return money;
            }

            public void setAdvstr(String advstr) {
                this.advstr = advstr;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setGrade_id(Object grade_id) {
                this.grade_id = grade_id;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
