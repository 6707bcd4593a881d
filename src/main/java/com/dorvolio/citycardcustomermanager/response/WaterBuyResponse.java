/*
 * Holds a paged list reply of tickets: a total count plus a list of WaterTicketBean entries, which
 * it feeds to list code through getListItems. When no list was set it defers to the parent's
 * getListItems instead of returning null. Each ticket is a plain holder with getter and setter
 * pairs.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class WaterBuyResponse extends CBaseResponse {

    /**
     * Read as given; nothing here checks it against data.size(), so it may differ from the number
     * of entries actually held.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private List<WaterTicketBean> data;

    public List<WaterTicketBean> getData() {
        return data;
    }

    public void setData(List<WaterTicketBean> data) {
        this.data = data;
    }

    /**
     * Unlike the sibling replies, a null data does not yield null here; the call falls through to
     * the parent. An empty but non-null list is returned as is.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data != null ? data : super.getListItems();
    }

    /**
     * surplus_num and refunds are int and read 0 until set, while gift_price is text. reason stays
     * null, not empty, when never set, so callers iterating it need a null check first.
     */
    public static class WaterTicketBean extends ListItem {
        private String member_gift_id;
        private String gift_price;
        private String usetime;
        private String title;
        private int surplus_num;
        private int refunds;
        private String waterimg;
        private List<String> reason;

        public int getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(int surplus_num) {
            this.surplus_num = surplus_num;
        }

        private String order_code;

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getMember_gift_id() {
            return member_gift_id;
        }

        public void setMember_gift_id(String member_gift_id) {
            this.member_gift_id = member_gift_id;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRefunds() {
            return refunds;
        }

        public void setRefunds(int refunds) {
            this.refunds = refunds;
        }

        public String getWaterimg() {
            return waterimg;
        }

        public void setWaterimg(String waterimg) {
            this.waterimg = waterimg;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }
    }
}
