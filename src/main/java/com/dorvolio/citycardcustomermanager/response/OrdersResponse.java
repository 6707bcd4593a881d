/*
 * Holds a page of orders: DataBean carries four int counters named dsh, dfh, dfk and ysh together
 * with the OrderinfoBean list, and the outer response keeps info, status and total. getListItems
 * exposes that OrderinfoBean list through the BaseResponse list contract.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class OrdersResponse extends BaseResponse{

    private String info;
    private DataBean data;
    private String status;
    /**
     * Primitive int that reads as 0 when absent; nothing here checks it against the size of the
     * orderinfo list.
     */
    private int total;

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Falls back to super.getListItems() only when data itself is null. If data is set but its
     * orderinfo list is null, null is returned with no fallback.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if(data != null)
            return data.getOrderinfo();
        return super.getListItems();
    }

    public String getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        /**
         * The four counters are ints that default to 0, and nothing here ties them to the
         * orderinfo list.
         */
        private int dsh;
        private int dfh;
        private int dfk;
        private int ysh;
        /**
         * OrderinfoBean must be a Baseitem subtype for getListItems to compile when returning this
         * list.
         */
        private List<OrderinfoBean> orderinfo;

        public int getDfh() {
            return dfh;
        }

        public int getDfk() {
            return dfk;
        }

        public int getDsh() {
            return dsh;
        }

        public List<OrderinfoBean> getOrderinfo() {
            return orderinfo;
        }

        public int getYsh() {
            return ysh;
        }

        public void setDfh(int dfh) {
            this.dfh = dfh;
        }

        public void setDfk(int dfk) {
            this.dfk = dfk;
        }

        public void setDsh(int dsh) {
            this.dsh = dsh;
        }

        public void setOrderinfo(List<OrderinfoBean> orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setYsh(int ysh) {
            this.ysh = ysh;
        }
    }
}
