/*
 * Registration input (mobile number, password, verification code, referrer mobile, device
 * identifier) kept in private fields with no accessors, so only the constructor sets them.
 */
package com.dortanor.estate.model.http.bean;

public class ApiRegister {
    private String mobile;//手机号码
    private String password;//密码
    private String verifyCode;//验证码
    private String refereeMobile;//推荐人
    private String mobileId;//用户id手机唯一标识符
    private int appClient;//app类型标识符
    public ApiRegister(String mobile, String password, String verifyCode, String refereeMobile,String mobileId) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
        this.refereeMobile = refereeMobile;
        this.mobileId = mobileId;
    }
}
