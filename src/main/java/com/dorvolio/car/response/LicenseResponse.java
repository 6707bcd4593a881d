package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

/**
 * Answer of the driving licence recognition (api/authentication): data holds the licence fields as
 * JSON text, imgUrl the stored photo's path.
 */
public class LicenseResponse extends CBaseResponse {

    private int code;
    private String data;
    private String imgUrl;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
