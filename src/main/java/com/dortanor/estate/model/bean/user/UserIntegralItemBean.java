/*
 * Logic-free record of a point string, an integer origin type and a long event time.
 */
package com.dortanor.estate.model.bean.user;

public class UserIntegralItemBean {

    public String point;
    public int originType;
    public long eventTime;
}
