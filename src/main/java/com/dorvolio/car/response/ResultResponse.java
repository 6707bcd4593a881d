package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

/**
 * Plain answer of an action (add, update or delete a car, mark a message read): code 0 is success,
 * msg tells why not.
 */
public class ResultResponse extends CBaseResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
