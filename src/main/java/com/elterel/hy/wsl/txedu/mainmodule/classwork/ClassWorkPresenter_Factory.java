/*
 * Builds ClassWorkPresenter instances for Dagger from three providers: ApiService, RxManage and
 * Gson. The static create method is equivalent to calling the constructor.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassWorkPresenter_Factory implements Factory<ClassWorkPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public ClassWorkPresenter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider, Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ClassWorkPresenter get() {
    // Each get() builds a new presenter, passing one value from each provider in constructor
    // order: ApiService, RxManage, then Gson.
    return new ClassWorkPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  public static Factory<ClassWorkPresenter> create(Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider, Provider<Gson> gsonProvider) {
    return new ClassWorkPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
