/*
 * Builds a fresh ChooseChildPresenter on each get() from the API service, event manager and Gson
 * providers; create is the static entry point that wraps the three providers.
 */
package com.elterel.hy.wsl.txedu.main;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseChildPresenter_Factory implements Factory<ChooseChildPresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<RxManage> rxManageProvider;
  private final Provider<Gson> gsonProvider;

  public ChooseChildPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<RxManage> rxManageProvider, Provider<Gson> gsonProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseChildPresenter get() {    
    // Each call makes a new presenter, which also starts its own update check.
    return new ChooseChildPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  public static Factory<ChooseChildPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<RxManage> rxManageProvider, Provider<Gson> gsonProvider) {  
    return new ChooseChildPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
