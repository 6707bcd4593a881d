/*
 * Application subclass that initialises the DBFlow database library on startup, publishes itself
 * through a static field and creates a shared handler.
 */
package com.ralletor.app;

import android.app.Application;
import android.os.Handler;

import com.dortanor.estate.base.EstateApplication;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

public class CApplication extends EstateApplication {


    public static Handler mainHandler;
    public static Application instance2;

    public static Handler getMainHandler() {
        if (null == mainHandler) {
            // Handler() binds to the calling thread's looper; creating it in onCreate ties it to
            // the main thread before other callers reach this point.
            mainHandler = new Handler();
        }
        return mainHandler;
    }

    public static Application getInstance2() {
        return instance2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(new FlowConfig.Builder(this).build());
        instance2 = this;
        getMainHandler();
    }

}
