/*
 * Fills a MainActivity's presenter, API service and Gson by taking one value from each Provider
 * and handing it to the base MVP activity's static injectors.
 */
package com.elterel.hy.wsl.txedu.main;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Gson> mGsonProvider;

  public MainActivity_MembersInjector(
          Provider<MainPresenter> mPresenterProvider,
          Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MainActivity> create(
          Provider<MainPresenter> mPresenterProvider,
          Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called on every injectMembers call, so whether instances are shared depends on how
    // each provider is scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
