/*
 * Plain data holder for one service list entry; IsPay is an int and Fwfy a float, and the rest are
 * strings. Fwpic is a single string stored beside FwpicList, and nothing here keeps the two in
 * step.
 */
package com.dortanor.estate.model.bean.property;

import java.util.List;

public class ServiceCenterListItemBean {

    public String SqrId;
    public String CellId;
    public String Sqr;
    public String Sqrdh;
    public String BlrDw;
    public String Sqsj;
    public String Address;
    public String Sqnr;
    public String Zt;
    public String Spsj;
    public String Spyj;
    public String Bljg;
    public String Blrname;
    public String Blrtel;
    public String GsCode;
    public String GsName;
    public String Fwlx;
    public String FwlxName;
    public String ZFID;
    public String Fwpic;
    public String FcString;
    public String yzpj;
    public String ynmy;
    public int IsPay;
    public String RefuseContent;
    public String Fwdj;
    public float Fwfy;
    public String Id;

    public List<String> FwpicList;
}
