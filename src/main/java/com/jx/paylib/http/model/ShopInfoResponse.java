/*
 * Models a shop-info reply: status and info strings plus a DataBean with the shop logo, discount,
 * shop_openid, title, order_code and a list of AssignListBean entries. Every value, including
 * discount, is a string and nothing here parses or checks it. Neither DataBean nor AssignListBean
 * implements Serializable, so they cannot go through Java serialization.
 */
package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

import java.util.List;

public class ShopInfoResponse extends BaseResult {

    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; Java does not care where a field is placed, and it stays null
     * until setData runs.
     */
    private DataBean data;
    /**
     * Static nested, so it exists without a ShopInfoResponse instance; order_code sits here next
     * to the shop details rather than on the outer reply.
     */
    public static class DataBean {
        private String shop_logo;
        private String discount;
        private String shop_openid;
        private String shop_title;
        private String order_code;
        /**
         * Returned by reference from getAssign_list, so changes made through the returned list
         * change this bean.
         */
        private List<AssignListBean> assign_list;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getShop_openid() {
            return shop_openid;
        }

        public void setShop_openid(String shop_openid) {
            this.shop_openid = shop_openid;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public List<AssignListBean> getAssign_list() {
            return assign_list;
        }

        public void setAssign_list(List<AssignListBean> assign_list) {
            this.assign_list = assign_list;
        }

        /**
         * Each entry is three strings, assign_id, assign and assign_name, all null until set.
         */
        public static class AssignListBean {
            private String assign_id;
            private String assign;
            private String assign_name;


            public String getAssign_id() {
                return assign_id;
            }

            public void setAssign_id(String assign_id) {
                this.assign_id = assign_id;
            }

            public String getAssign() {
                return assign;
            }

            public void setAssign(String assign) {
                this.assign = assign;
            }

            public String getAssign_name() {
                return assign_name;
            }

            public void setAssign_name(String assign_name) {
                this.assign_name = assign_name;
            }
        }
    }
}
