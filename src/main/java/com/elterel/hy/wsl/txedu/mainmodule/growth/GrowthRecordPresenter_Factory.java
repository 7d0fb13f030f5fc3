/*
 * Builds GrowthRecordPresenter instances for dependency injection from three providers. Each get
 * call pulls a fresh value from every provider and constructs a new presenter. Each instance
 * therefore resets its own paging offset and registers its own share and delete handlers on the
 * RxManage it is given.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrowthRecordPresenter_Factory implements Factory<GrowthRecordPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RxManage> rxManageProvider;

  private final Provider<Gson> gsonProvider;

  public GrowthRecordPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rxManageProvider = rxManageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GrowthRecordPresenter get() {
    return new GrowthRecordPresenter(apiServiceProvider.get(), rxManageProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<GrowthRecordPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<RxManage> rxManageProvider,
      Provider<Gson> gsonProvider) {
    return new GrowthRecordPresenter_Factory(apiServiceProvider, rxManageProvider, gsonProvider);
  }
}
