package com.dorvolio.car;

import com.dorvolio.car.response.CarLoginResponse;
import com.ralletor.app.CApplication;

/**
 * The car module's application: holds the car login of the current user.
 */
public class CarApplication extends CApplication {
    private static CarApplication instance;
    private CarLoginResponse loginResponse;

    /**
     * Null until onCreate has run.
     */
    public static CarApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until the car login has answered. (No getUser() alias: Context.getUser() already exists
     * with another return type, so callers use this one.)
     */
    public CarLoginResponse getUserInfo() {
        return loginResponse;
    }

    public CarLoginResponse getLoginUser() {
        return getUserInfo();
    }

    public void setLoginResponse(CarLoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
