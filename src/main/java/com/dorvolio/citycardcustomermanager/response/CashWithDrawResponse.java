/*
 * Wraps a list of CashWithDrawBean rows together with two money figures and a total. getListItems
 * hands the rows to generic list code.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class CashWithDrawResponse extends CBaseResponse {

   /**
    * The amounts are strings, so any arithmetic needs parsing first.
    */
   public String money_sum;
    public String money_credit_limit;
    public List<CashWithDrawBean> data;
    /**
     * This is a primitive int, so it stays 0 when the key is absent instead of being null.
     */
    public int total;

    public List<CashWithDrawBean> getData() {
        return data;
    }

    /**
     * Returns null when data is null; it has no fallback to the base class.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public String getMoney_credit_limit() {
        return money_credit_limit;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<CashWithDrawBean> data) {
        this.data = data;
    }

    public void setMoney_credit_limit(String money_credit_limit) {
        this.money_credit_limit = money_credit_limit;
    }

    public void setMoney_sum(String money_sum) {
        this.money_sum = money_sum;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
