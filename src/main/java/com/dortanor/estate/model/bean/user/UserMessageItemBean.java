/*
 * Logic-free record of a message: id, mobile, content, long event time and integer status.
 */
package com.dortanor.estate.model.bean.user;

public class UserMessageItemBean {

    public String id;
    public String mobile;
    public String content;
    public long eventTime;
    public int status;

}
