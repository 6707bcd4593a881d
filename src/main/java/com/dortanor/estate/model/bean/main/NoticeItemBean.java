/*
 * Plain data holder for one notice record; every field is a public string except ggfl, and nothing
 * here validates or converts the values.
 */
package com.dortanor.estate.model.bean.main;

public class NoticeItemBean {

    public String ggid;
    public String gglb;
    public String ggnr;
    public String zt;
    public String kssj;
    public String jssj;
    public String ggzt;
    /**
     * The only numeric field here; if it is never assigned it stays 0.
     */
    public int ggfl;
    public String lrr;
    public String lrsj;
    public String lx;
    public String fjlj;
    public String fjmc;
    public String ggfj;
    public String spr;
    public String spsj;
    public String spyj;
    public String gscode;
}
