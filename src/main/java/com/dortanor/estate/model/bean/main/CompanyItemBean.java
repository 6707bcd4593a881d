/*
 * Plain data holder with four public string fields and no behavior.
 */
package com.dortanor.estate.model.bean.main;

public class CompanyItemBean {

    public String WyId;
    public String WyName;
    public String WyPic;
    public String ManUrl;
}
