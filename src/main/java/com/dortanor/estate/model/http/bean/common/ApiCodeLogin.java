/*
 * Holds a phone number, verification code and new password in public fields filled by the
 * constructor.
 */
package com.dortanor.estate.model.http.bean.common;

/**
 * 密码修改
 */
public class ApiCodeLogin {
    public String Tel;
    public String Code;
    public String NewPwd;

    public ApiCodeLogin(String tel, String code, String newPwd) {
        Tel = tel;
        Code = code;
        NewPwd = newPwd;
    }
}
