/*
 * Dagger factory that builds a MainPresenter from three providers, taking a fresh ApiService,
 * RxManage and Gson from them on every get call.
 */
package com.elterel.hy.wsl.txedu.main;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public MainPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MainPresenter get() {  
    // No instance is cached: each call constructs a new presenter, and each new presenter also
    // starts its own contacts refresh.
    return new MainPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  /**
   * Wraps the three providers in a new factory.
   */
  public static Factory<MainPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {  
    return new MainPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
