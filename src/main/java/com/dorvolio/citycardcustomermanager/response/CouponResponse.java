/*
 * Carries a goods id and two lists under data. getListItems supplies the typed my_ticke list of
 * CouponBean to generic list code.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CouponResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * When data is present this returns my_ticke even if that list is null. Only a missing data
     * object falls back to the BaseResponse default.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null) {
            return data.getMy_ticke();
        }
        return super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String goods_id;
        /**
         * The element type is left open as List<?>, so entries arrive untyped and need a type
         * check or cast before use.
         */
        private List<?> my_num_ticke;
        private List<CouponBean> my_ticke;

        public String getGoods_id() {
            return goods_id;
        }

        public List<?> getMy_num_ticke() {
            return my_num_ticke;
        }

        public List<CouponBean> getMy_ticke() {
            return my_ticke;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setMy_num_ticke(List<?> my_num_ticke) {
            this.my_num_ticke = my_num_ticke;
        }

        public void setMy_ticke(List<CouponBean> my_ticke) {
            this.my_ticke = my_ticke;
        }
    }
}
