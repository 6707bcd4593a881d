/*
 * Holds one ticket entry, as used in PayMethodBean's info list: name, end time, pay code and money
 * as strings, plus use_if as an int. It is serializable so it can travel with its parent
 * PayMethodBean.
 */
package com.jx.paylib.http.model;

import java.io.Serializable;

public class TicketBean implements Serializable {

    private String name;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String endtime;
    private String pay_code;
    private String electron_money;
    /**
     * Primitive int, so a value that was never set reads as 0.
     */
    private int use_if;

    public String getElectron_money() {
        return electron_money;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getName() {
        return name;
    }

    public String getPay_code() {
        return pay_code;
    }

    public int getUse_if() {
        return use_if;
    }

    public void setElectron_money(String electron_money) {
        this.electron_money = electron_money;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setUse_if(int use_if) {
        this.use_if = use_if;
    }
}
