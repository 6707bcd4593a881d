/*
 * Plain data holder for one payment record's details; OrderType, PayType, ClientType and
 * OrderStatus are ints and every other field is a string, so amounts such as OrderMoney and
 * PayMoney need parsing before any arithmetic.
 */
package com.dortanor.estate.model.bean.property;

public class PaymentRecordDetailBean {

    public String Id;
    public String UserId;
    public String UserName;
    public String UserTel;
    public String OrderMoney;
    public String OrderDesc;
    public String PayTime;
    public String BsString;
    public String YfwyNum;
    public String PayMoney;
    public String PayTypeName;
    public String OrderTypeName;
    public int OrderType;
    public int PayType;
    public String CqDayNum;
    public String GsName;
    public String ZnjMoney;
    public String GsCode;
    public String BsId;
    public int ClientType;
    public String BsNameString;
    public String LongrangeCode;
    public String OrderNum;

    public String MergeOrderNum;
    public String SubTime;
    public int OrderStatus;
}
