/*
 * Describes one coupon entry as six private String fields with getter and setter pairs, extending
 * ListItem for list display. Amounts and times are all kept as raw text with no parsing or
 * checking.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class CouponBean extends ListItem {

    private String member_ticket_id;
    private String money;
    /**
     * money and min_money are strings, so comparing them as amounts needs parsing first; plain
     * string comparison would order "10" before "9".
     */
    private String min_money;
    private String title;
    /**
     * start_time and end_time are stored as given; nothing here checks that the start comes before
     * the end.
     */
    private String start_time;
    private String end_time;

    public String getMember_ticket_id() {
        return member_ticket_id;
    }

    public void setMember_ticket_id(String member_ticket_id) {
        this.member_ticket_id = member_ticket_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
