/*
 * Dagger members injector for the city picker: it holds a CityIndexPresenter provider and, in
 * injectMembers, gets a presenter and passes it to the base activity's mPresenter injection.
 */
package com.dortanor.estate.module.common.activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.module.common.presenter.CityIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstateCityIndexActivity_MembersInjector implements MembersInjector<EstateCityIndexActivity> {
  private final Provider<CityIndexPresenter> presenterProvider;

  public EstateCityIndexActivity_MembersInjector(Provider<CityIndexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EstateCityIndexActivity> create(
      Provider<CityIndexPresenter> presenterProvider) {
    return new EstateCityIndexActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EstateCityIndexActivity instance) {
    // Calls get() once per injection; whether that yields a new or a shared presenter depends on
    // the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
