/*
 * Carries the same twenty-six fields, with the same types, as PaymentRecordDetailBean in a
 * different order; it is a distinct class, so neither can be assigned to the other, and a change
 * to one is not mirrored in the other.
 */
package com.dortanor.estate.model.bean.property;

public class PaymentRecordItemBean {

    public String Id;
    public String UserId;
    public String UserName;
    public String UserTel;
    public String OrderNum;
    public String MergeOrderNum;
    public String OrderMoney;
    public String OrderDesc;
    public String PayTime;
    public String SubTime;
    public String BsString;
    public String YfwyNum;
    public int PayType;
    public String PayMoney;
    public String PayTypeName;
    public String OrderTypeName;
    public int OrderType;
    public String ZnjMoney;
    public String GsCode;
    public String GsName;
    public String BsId;
    public String BsNameString;
    public String CqDayNum;
    public int ClientType;
    public int OrderStatus;
    public String LongrangeCode;
}
