/*
 * Builds a new LoginPresenter on each get call, taking the API service, RxManage and Gson from
 * their providers in that order.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public LoginPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached here: each call constructs a new presenter. Any single-instance behavior
    // must come from scoping outside this factory.
    return new LoginPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the three providers; none of them is read until get is called.
   */
  public static Factory<LoginPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    return new LoginPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
