/*
 * Root @Singleton component over AppModule and HttpModule; it exposes only RetrofitHelper to
 * components that depend on it.
 */
package com.dortanor.estate.di.component;

import com.dortanor.estate.di.module.AppModule;
import com.dortanor.estate.di.module.HttpModule;
import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    RetrofitHelper retrofitHelper();

}
