/*
 * Adds the status, info and target_html strings on top of BaseResponse for the response classes
 * that extend it.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;

public class CBaseResponse extends BaseResponse{
    public String status;
    public String info;
    public String target_html;

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_html() {
        return target_html;
    }

    // Keeps the base message in sync with the server's info text.
    public void setInfo(String msg) {
        // Both assignments take the same argument, so a null clears info and the inherited msg
        // together. Only a call to this setter links the two fields.
        this.info = msg;
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget_html(String target_html) {
        this.target_html = target_html;
    }
}
