/*
 * Creates a RegisterPresenter on each get call from the API service, RxManage and Gson providers,
 * in that order.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public RegisterPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RegisterPresenter get() {
    // A new presenter is built every time; sharing one instance depends on scoping outside this
    // factory.
    return new RegisterPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  /**
   * Stores the three providers without reading them; values are pulled only when get runs.
   */
  public static Factory<RegisterPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    return new RegisterPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
