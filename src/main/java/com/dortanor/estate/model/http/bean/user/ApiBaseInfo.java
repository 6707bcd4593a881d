/*
 * Holds basic profile data (real name, logo URL, wx, birthday, native place, driveYear) as private
 * Strings set together by the constructor, with no accessors; dates stay unparsed text.
 */
package com.dortanor.estate.model.http.bean.user;

/**
 *   基本信息
 */

public class ApiBaseInfo {
    private String realName;
    private String logoUrl;
    private String wx;
    private String birthday;
    private String nativePlace;
    private String driveYear;

    public ApiBaseInfo(String realName, String logoUrl, String wx, String birthday, String nativePlace, String driveYear) {
        this.realName = realName;
        this.logoUrl = logoUrl;
        this.wx = wx;
        this.birthday = birthday;
        this.nativePlace = nativePlace;
        this.driveYear = driveYear;
    }
}
