/*
 * One bill summary row with six string fields (dep_name, jssjh, money, name, pay_time, scode);
 * extending ListItem lets BillResponse return these rows through getListItems.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class BillInfoBean extends ListItem {

    private String dep_name;
    private String jssjh;
    /**
     * money is kept as text, so callers must parse it before comparing or summing amounts.
     */
    private String money;
    private String name;
    /**
     * pay_time is a plain string, so ordering rows by it depends entirely on its text format.
     */
    private String pay_time;
    private String scode;

    public String getDep_name() {
        return dep_name;
    }

    public String getJssjh() {
        return jssjh;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getScode() {
        return scode;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setJssjh(String jssjh) {
        this.jssjh = jssjh;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
