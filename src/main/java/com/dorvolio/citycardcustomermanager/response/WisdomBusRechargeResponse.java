/*
 * Carries one DataBean with an order code, a card number, a list of amount options, bank entries
 * and banner entries, all returned as stored and null when never set. Bank entries reuse
 * EcardResponse.BankBean rather than a local type, so both responses share that shape. Amount
 * options and banners are nested types local to this response.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class WisdomBusRechargeResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_code;
        private String cardno;
        private List<MoneyListBean> money_list;
        /**
         * Typed with EcardResponse.BankBean, so any change to that nested class also changes what
         * this field holds.
         */
        private List<EcardResponse.BankBean> bank;
        private List<BannerBean> banner;

        public List<EcardResponse.BankBean> getBank() {
            return bank;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getCardno() {
            return cardno;
        }

        public List<MoneyListBean> getMoney_list() {
            return money_list;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setBank(List<EcardResponse.BankBean> bank) {
            this.bank = bank;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public void setMoney_list(List<MoneyListBean> money_list) {
            this.money_list = money_list;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        /**
         * One amount option. Money and sort are strings, not numbers, so any ordering or
         * arithmetic on them needs parsing by the caller.
         */
        public static class MoneyListBean {

            private String advstr;
            private String money;
            private String _id;
            /**
             * Declared as Object, so it accepts whatever value type is set, including null;
             * callers must check its runtime type before using it.
             */
            private Object grade_id;
            private String sort;

            public String getAdvstr() {
                return advstr;
            }

            public String getMoney() {
                return money;
            }

            public String get_id() {
                return _id;
            }

            public Object getGrade_id() {
                return grade_id;
            }

            public String getSort() {
                return sort;
            }

            public void setAdvstr(String advstr) {
                this.advstr = advstr;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setGrade_id(Object grade_id) {
                this.grade_id = grade_id;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }



        /**
         * A banner entry pairing an image address, imgs_original, with a target url, both stored
         * as strings.
         */
        public static class BannerBean {

            private String imgs_original;
            private String url;

            public String getImgs_original() {
                return imgs_original;
            }

            public String getUrl() {
                return url;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
