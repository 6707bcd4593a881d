/*
 * Owner record made of public string fields; Gson maps it to and from JSON by these exact field
 * names.
 */
package com.dortanor.estate.model.bean.common;

/**
 * 业主信息
 */
public class UserInfoBean {
    public String ID;
    public String NAME;
    public String NickName;
    public String SEX;
    public String BIRDATE;
    public String LXDH;
    public String ZJLX;
    public String ZJHM;
    public String ZPURL;
}
