/*
 * Plain data holder for one service type; all ten fields are public strings with no parsing.
 */
package com.dortanor.estate.model.bean.property;

public class ServiceTypeItemBean {

    public String lxmc;
    public String ssgs;
    public String lxdj;
    public String lxzt;
    public String lxid;
    public String lxsm;
    public String cjr;
    public String cjsj;
    public String xgr;
    public String xgsj;
}
