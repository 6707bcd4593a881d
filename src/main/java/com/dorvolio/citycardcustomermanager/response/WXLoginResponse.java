package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.ProfileBean;

/**
 * Answer of the WeChat login and of binding a phone to it: the member's profile.
 */
public class WXLoginResponse extends CBaseResponse {
    private ProfileBean data;

    public ProfileBean getData() {
        return data;
    }
}
