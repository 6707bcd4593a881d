/*
 * Describes one payment method option: its method code and name, pay code, logo, the member
 * balance, discount and pay amounts as strings, a discount text, and a list of TicketBean entries
 * stored under info. All values are plain fields with no parsing or checks.
 */
package com.jx.paylib.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * TicketBean is Serializable too, so the whole object, including the info list, can be
 * Java-serialized when the list implementation itself is serializable.
 */
public class PayMethodBean implements Serializable {

    private String pay_method;
    private String pay_method_name;
    private String pay_code;
    private String pay_logo;
    private String member_balance;
    private String discount_money;
    private String pay_money;
    private String discount_info;
    /**
     * Named info but holds TicketBean entries; the textual discount description lives separately
     * in discount_info. It is null until setInfo runs.
     */
    private List<TicketBean> info;

    public String getDiscount_info() {
        return discount_info;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public List<TicketBean> getInfo() {
        return info;
    }

    public String getMember_balance() {
        return member_balance;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getPay_logo() {
        return pay_logo;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPay_method_name() {
        return pay_method_name;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public void setInfo(List<TicketBean> info) {
        this.info = info;
    }

    public void setMember_balance(String member_balance) {
        this.member_balance = member_balance;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setPay_logo(String pay_logo) {
        this.pay_logo = pay_logo;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

}
