/*
 * Pairs a category code with its display name, both as strings.
 */
package com.dortanor.estate.model.bean.property;

public class ComplaintTypeItemBean {

    public String LbCode;
    public String LbName;
}
