/*
 * Integer request codes that tell apart results coming back to the calling screen; every value is
 * distinct, so one code never stands for two requests.
 */
package com.dortanor.estate.constant;

public class RequestCode {

    public static final int IMAGE_PICKER = 0x1001;

    public static final int IMAGE_PREVIEW = 0x1002;

    public static final int REQUEST_PROJECT_MANAGER = 0x1003;

    public static final int REQUEST_CODE_AVATAR = 0x1004;

    public static final int REQUEST_CODE_AREA = 0x1005;

    public static final int REQUEST_CODE_ADDRESS = 0x1006;

    public static final int REQUEST_CODE_PROPERTY = 0x1010;

    public static final int REQUEST_CODE_CITY = 0x1011;

    public static final int REQUEST_CODE_EXPERIENCE = 0x1012;


    //Estate
    public static final int REQUEST_PROPERTY_PAYMENT = 0x2001;

    public static final int REQUEST_PROPERTY_PRE_PAYMENT = 0x2002;

    public static final int REQUEST_PROPERTY_INFO = 0x2003;

    public static final int REQUEST_PROPERTY_PRE_PAYMENT_MANAGEMENT = 0x2004;

}
