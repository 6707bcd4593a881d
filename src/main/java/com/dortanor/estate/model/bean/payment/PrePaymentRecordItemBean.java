/*
 * Plain data holder for one prepayment record; all eleven fields are public strings, and nothing
 * here parses or checks them.
 */
package com.dortanor.estate.model.bean.payment;

public class PrePaymentRecordItemBean {

    public String Yid;
    public String pzh;
    public String sscellid;
    public String je;
    public String jsr;
    public String skrq;
    public String yhname;
    public String zy;
    public String Skfs;
    public String sjje;
    public String sjly;
}
