package com.dorvolio.citycardcustomermanager.response;

/**
 * The answer to binding a card; url, when given, is a page the member must still fill in.
 */
public class AddCardResponse extends CBaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
