package com.dortanor.estate.base;

import android.app.Application;

import com.dortanor.estate.di.component.AppComponent;
import com.dortanor.estate.di.component.DaggerAppComponent;
import com.dortanor.estate.di.module.AppModule;
import com.dortanor.estate.di.module.HttpModule;

/**
 * Root of the app's Application chain. Holds the instance and the estate AppComponent that the
 * activity and fragment components depend on.
 */
public class EstateApplication extends Application {

    private static EstateApplication instance;
    private static AppComponent appComponent;

    public static EstateApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
    }
}
