/*
 * Public-field record returned in lists by RetrofitHelper.getCardType; no logic.
 */
package com.dortanor.estate.model.bean.user;

public class UserCertItemBean {

    public int id;
    public String mc;
}
