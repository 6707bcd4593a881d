/*
 * Single-field record returned in lists by RetrofitHelper.getMemberShip; no logic.
 */
package com.dortanor.estate.model.bean.user;

public class UserMemberBean {

    public String MgxName;
}
