package com.jx.paylib;

import android.app.Application;

/** The host application of the tests: like the app's own, it is the pay library's PayConfig. */
public class PayTestApp extends Application implements PayConfig {
    @Override
    public void onCreate() {
        super.onCreate();
        PayConfigHolder.setConfig(this);
    }

    @Override
    public String getAppId() {
        return "test_app";
    }

    @Override
    public String getAppSecret() {
        return "wx_test_app";
    }
}
