/*
 * Creates EnterPresenter objects for the dependency graph. get takes the API service, the RxManage
 * and the Gson from their providers and passes them to the presenter's injectable constructor, so
 * each call builds a new presenter.
 */
package com.elterel.hy.wsl.txedu.main.enter;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterPresenter_Factory implements Factory<EnterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public EnterPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EnterPresenter get() {
    // The arguments follow the constructor's order; apiServiceProvider has to supply the service
    // that the constructor requests under the name MainApiService.
    return new EnterPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  public static Factory<EnterPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    return new EnterPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
