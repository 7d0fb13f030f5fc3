/*
 * Fills a LoginActivity's inherited fields from three providers: the presenter, the API service
 * and the Gson instance. Each injectMembers call asks every provider for a fresh get and passes
 * the value to the base activity's injector helpers. The activity therefore gets whatever instance
 * or scope those providers supply.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new LoginActivity_MembersInjector(
        mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Providers are read in a fixed order: presenter, then API service, then Gson. A provider that
    // throws leaves the later fields unset.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
