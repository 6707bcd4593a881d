/*
 * Pairs UserId with BsId as public strings, set directly or through the two-argument constructor.
 */
package com.dortanor.estate.model.http.bean.property;

public class ApiCancel {
    public String UserId;
    public String BsId;

    public ApiCancel() {
    }

    public ApiCancel(String userId, String bsId) {
        UserId = userId;
        BsId = bsId;
    }
}
