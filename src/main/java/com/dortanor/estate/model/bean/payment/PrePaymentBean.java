/*
 * All fields are strings except MinMonth, an int, so any arithmetic on the money values needs
 * parsing by the caller.
 */
package com.dortanor.estate.model.bean.payment;

public class PrePaymentBean {

    public String FxName;
    public int MinMonth;
    public String OneMonthMoney;
    public String SumMoney;
    public String YhMoney;
    public String YhName;
    public String YhhdMoney;
    public String JfNum;
    public String GsCode;
    public String BuiltupArea;
    public String UseArea;
}
