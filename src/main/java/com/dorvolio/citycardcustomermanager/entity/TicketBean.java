/*
 * List row for one ticket (title, type, amounts, a related id and a deadline), all private Strings
 * behind plain getters and setters.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class TicketBean extends ListItem{

    /**
     * deadline is kept exactly as given; nothing here parses or checks it.
     */
    private String deadline;
    private String integral_electron_re_id;
    /**
     * min_money and money are text, so comparing them with each other or with another amount needs
     * numeric parsing, because as Strings "100" sorts before "20".
     */
    private String min_money;
    private String money;
    private String ticket_type;
    private String title;

    public String getDeadline() {
        return deadline;
    }

    public String getIntegral_electron_re_id() {
        return integral_electron_re_id;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMoney() {
        return money;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public String getTitle() {
        return title;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setIntegral_electron_re_id(String integral_electron_re_id) {
        this.integral_electron_re_id = integral_electron_re_id;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
