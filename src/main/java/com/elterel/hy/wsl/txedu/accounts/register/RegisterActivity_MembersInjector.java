/*
 * Injects the presenter, API service and Gson into a RegisterActivity through the base activity's
 * static injector helpers. Each injectMembers call pulls one value from every provider, so
 * repeated injection may hand out new objects if the providers are unscoped.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new RegisterActivity_MembersInjector(
        mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The order is presenter, API service, then Gson. If an earlier provider fails, the later
    // fields stay unset.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
