/*
 * Holds an Id with two string ratings, ynmy and yzpj, as public fields.
 */
package com.dortanor.estate.model.http.bean.property;

/**
 * 评价
 */
public class ApiServiceEvaluateAdd {
    public String Id;
    public String ynmy;  //服务能力
    public String yzpj;
}
