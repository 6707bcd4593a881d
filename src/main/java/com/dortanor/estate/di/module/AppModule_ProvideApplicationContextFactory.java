package com.dortanor.estate.di.module;

import com.dortanor.estate.base.EstateApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts AppModule.provideApplicationContext to Dagger's Factory interface: get delegates to the
 * static proxy, which returns the module's stored application or throws a NullPointerException if
 * that value is null.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<EstateApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EstateApplication get() {
    return proxyProvideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Being static, this can be called with just a module instance and no factory object.
   */
  public static EstateApplication proxyProvideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
