/*
 * Injects a ClassWorkActivity's presenter, ApiService and Gson fields. It takes one value from
 * each Dagger Provider and passes it to the matching static setter on
 * BaseMVPActivity_MembersInjector. The three providers are captured once, either by the
 * constructor or by create, and are then reused for every activity passed to injectMembers.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassWorkActivity_MembersInjector implements MembersInjector<ClassWorkActivity> {
  private final Provider<ClassWorkPresenter> mPresenterProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public ClassWorkActivity_MembersInjector(
      Provider<ClassWorkPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<ClassWorkActivity> create(
      Provider<ClassWorkPresenter> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new ClassWorkActivity_MembersInjector(
        mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  /**
   * Each call asks every provider for a value through get(). Whether two activities share an
   * instance therefore depends on how each provider is scoped, not on this class.
   */
  @Override
  public void injectMembers(ClassWorkActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
