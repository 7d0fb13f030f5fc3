/*
 * MembersInjector for GrowthRecordActivity. It holds three providers and, in injectMembers, pulls
 * a presenter, an ApiService and a Gson from them and sets them through
 * BaseMVPActivity_MembersInjector. Every injection calls get on each provider, so whether
 * instances are shared between activities depends only on the providers passed to create.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrowthRecordActivity_MembersInjector implements MembersInjector<GrowthRecordActivity> {
  private final Provider<GrowthRecordPresenter> mPresenterProvider;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<Gson> mGsonProvider;

  public GrowthRecordActivity_MembersInjector(Provider<GrowthRecordPresenter> mPresenterProvider,
                                              Provider<ApiService> mApiServiceProvider,
                                              Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Static factory that simply wraps the constructor with the same three providers.
   */
  public static MembersInjector<GrowthRecordActivity> create(Provider<GrowthRecordPresenter> mPresenterProvider, Provider<ApiService> mApiServiceProvider, Provider<Gson> mGsonProvider) {
    return new GrowthRecordActivity_MembersInjector(mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(GrowthRecordActivity instance) {
    // Each get happens at injection time, in the order presenter, ApiService, Gson.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMApiService(instance, mApiServiceProvider.get());
    BaseMVPActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
