/*
 * Keeps one provider per injected field and, in injectMembers, asks each provider for a value and
 * writes it straight into the activity's protected fields. The static inject methods each do one
 * field write, so an injector built for a subclass can call them without creating an instance of
 * this class. Values are set in this order: presenter, then ApiService, then Gson.
 */
package com.elterel.hy.wsl.txedu.mvp;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseMVPActivity's injected presenter, main ApiService and Gson; the subclasses' injectors
 * call the static methods.
 */
public final class BaseMVPActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<BaseMVPActivity<P>> {
  /**
   * The providers are only stored here, and get is called on them when injectMembers runs.
   */
  private final Provider<P> mPresenterProvider;

  private final Provider<ApiService> mApiServiceProvider;

  private final Provider<Gson> mGsonProvider;

  public BaseMVPActivity_MembersInjector(
      Provider<P> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseMVPActivity<P>> create(
      Provider<P> mPresenterProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<Gson> mGsonProvider) {
    return new BaseMVPActivity_MembersInjector<P>(
        mPresenterProvider, mApiServiceProvider, mGsonProvider);
  }

  /**
   * If this injector runs inside setUpAppComponent, mPresenter is set before onCreate tests it for
   * null and attaches the view.
   */
  @Override
  public void injectMembers(BaseMVPActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(
      BaseMVPActivity<P> instance, P mPresenter) {
    // The assignment compiles only because this class is in the same package as BaseMVPActivity
    // and the field is protected.
    instance.mPresenter = mPresenter;
  }

  public static <P extends BasePresenter> void injectMApiService(
      BaseMVPActivity<P> instance, ApiService mApiService) {
    instance.mApiService = mApiService;
  }

  public static <P extends BasePresenter> void injectMGson(BaseMVPActivity<P> instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
