package com.dorvolio.citycardcustomermanager.response;

/**
 * The answer to an express inquiry: the url of the page that shows the parcel's trace.
 */
public class ExpressCheckResponse extends CBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
