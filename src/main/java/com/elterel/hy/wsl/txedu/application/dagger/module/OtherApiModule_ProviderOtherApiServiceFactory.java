/*
 * Creates the second-server ApiService for Dagger. get() fetches an OkHttpClient from its provider
 * and passes it to OtherApiModule.providerOtherApiService, which builds a fresh Retrofit on the
 * module's base URL and creates the service from it. Nothing is cached here, so every get() builds
 * a new Retrofit and service.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.application.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for the @Named("OtherApiService") binding; it reuses the parent's OkHttpClient.
 */
public final class OtherApiModule_ProviderOtherApiServiceFactory implements Factory<ApiService> {
  private final OtherApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public OtherApiModule_ProviderOtherApiServiceFactory(
      OtherApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    // A null from the module throws with the quoted message.
    return Preconditions.checkNotNull(
        module.providerOtherApiService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      OtherApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new OtherApiModule_ProviderOtherApiServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link OtherApiModule#providerOtherApiService(OkHttpClient)}. */
  public static ApiService proxyProviderOtherApiService(
      OtherApiModule instance, OkHttpClient okHttpClient) {
    // Direct route with no provider lookup and no null check.
    return instance.providerOtherApiService(okHttpClient);
  }
}
