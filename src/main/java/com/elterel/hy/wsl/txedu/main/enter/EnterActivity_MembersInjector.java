/*
 * Fills an EnterActivity's injected fields from three providers: the presenter, the API service
 * and the Gson instance. Each injectMembers call asks every provider for a value. Whether the
 * activity receives a shared object or a new one therefore depends on how each provider supplies
 * it.
 */
package com.elterel.hy.wsl.txedu.main.enter;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterActivity_MembersInjector implements MembersInjector<EnterActivity> {
  private final Provider<EnterPresenter> mPresenterProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public EnterActivity_MembersInjector(
      Provider<EnterPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Does the same as the constructor, offered as a static factory.
   */
  public static MembersInjector<EnterActivity> create(
      Provider<EnterPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new EnterActivity_MembersInjector(
        mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(EnterActivity instance) {
    // The three fields are set through BaseMVPActivity's injector helpers rather than directly.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
