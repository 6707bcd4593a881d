/*
 * Holds an Id, an int IsSatisfied value and IsEvContent text as public fields.
 */
package com.dortanor.estate.model.http.bean.property;

/**
 * 评价
 */
public class ApiComplaintEvaluateAdd {
    public String Id;
    public int IsSatisfied;
    public String IsEvContent;
}
