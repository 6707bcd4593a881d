/*
 * Adds an int code and a filepath string to the status, info and target_html inherited from
 * CBaseResponse.
 */
package com.dorvolio.citycardcustomermanager.response;

public class ImageUploadResponse extends CBaseResponse {

    /**
     * This is a primitive, so a missing key leaves it at 0.
     */
    private int code;
    private String filepath;

    public int getCode() {
        return code;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
