/*
 * Logic-free record of a score string, a long event time and a person string.
 */
package com.dortanor.estate.model.bean.user;

public class UserEvaluateItemBean {

    public String score;
    public long eventTime;
    public String eventPerson;

}
