/*
 * Holds a flat list of DataBean entries under a CBaseResponse wrapper. Each entry's fields
 * (min_buy_num, ticket_num, deadline, ticket_type, unit, goodstitle and title) are all Strings.
 * getListItems returns the data list itself, or null when it is unset.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class PlatformResponse extends CBaseResponse{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Returns the stored list itself or null when data is unset; it never defers to
     * super.getListItems().
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (data != null && data != null) {
            return data;
        }
        return null;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extending ListItem is what lets a List<DataBean> be returned as List<? extends Baseitem>
     * from getListItems.
     */
    public static class DataBean extends ListItem{

        /**
         * min_buy_num and ticket_num are Strings, and compared as text "10" sorts before "9".
         * Numeric checks therefore need Integer.parseInt first, which throws NumberFormatException
         * on empty or non-numeric text.
         */
        private String min_buy_num;
        private String ticket_num;
        private String deadline;
        private String ticket_type;
        private String unit;
        /**
         * goodstitle and title are separate fields; neither is filled from the other.
         */
        private String goodstitle;
        private String title;

        public String getDeadline() {
            return deadline;
        }

        public String getGoodstitle() {
            return goodstitle;
        }

        public String getMin_buy_num() {
            return min_buy_num;
        }

        public String getTicket_num() {
            return ticket_num;
        }

        public String getTicket_type() {
            return ticket_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setGoodstitle(String goodstitle) {
            this.goodstitle = goodstitle;
        }

        public void setMin_buy_num(String min_buy_num) {
            this.min_buy_num = min_buy_num;
        }

        public void setTicket_num(String ticket_num) {
            this.ticket_num = ticket_num;
        }

        public void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
