/*
 * Dagger module that binds the one EstateApplication passed in at construction and builds a
 * RetrofitHelper from the SmartApis service supplied by the graph; both bindings are @Singleton,
 * so each is created once per owning component.
 */
package com.dortanor.estate.di.module;

import com.dortanor.estate.base.EstateApplication;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.api.SmartApis;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final EstateApplication application;

    public AppModule(EstateApplication application){
        this.application=application;
    }

    /**
     * 提供Application的Context对象
     */
    @Provides
    @Singleton
    EstateApplication provideApplicationContext(){
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(SmartApis apis){
        return new RetrofitHelper(apis);
    }
}
