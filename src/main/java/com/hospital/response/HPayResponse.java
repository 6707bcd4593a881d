/*
 * Response wrapper carrying one payment order as five strings: callback_url, member_openid,
 * order_money, out_trade_no and shop_openid. It has no list and does not override getListItems.
 * OnLinePayResponse has a DataBean with the same five fields, but the two are separate types.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class HPayResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String callback_url;
        private String member_openid;
        /**
         * order_money is text; parse it before any numeric use, since no format is enforced here.
         */
        private String order_money;
        private String out_trade_no;
        private String shop_openid;

        public String getCallback_url() {
            return callback_url;
        }

        public String getMember_openid() {
            return member_openid;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getShop_openid() {
            return shop_openid;
        }

        public void setCallback_url(String callback_url) {
            this.callback_url = callback_url;
        }

        public void setMember_openid(String member_openid) {
            this.member_openid = member_openid;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setShop_openid(String shop_openid) {
            this.shop_openid = shop_openid;
        }
    }
}
