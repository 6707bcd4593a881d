package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.ProfileBean;

/**
 * Answer of the password, SMS and quick logins: the member's profile.
 */
public class LoginResponse extends CBaseResponse {
    private ProfileBean data;

    public ProfileBean getData() {
        return data;
    }
}
