/*
 * One row of a money history list, holding a note, a time and an amount as raw strings. It extends
 * ListItem so that lists of it can be returned as Baseitem items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

public class CashWithDrawBean extends ListItem {

    public String xnote;
    public String addtime;
    public String money_num;

    public String getAddtime() {
        return addtime;
    }

    public String getMoney_num() {
        return money_num;
    }

    public String getXnote() {
        return xnote;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setMoney_num(String money_num) {
        this.money_num = money_num;
    }

    public void setXnote(String xnote) {
        this.xnote = xnote;
    }
}
