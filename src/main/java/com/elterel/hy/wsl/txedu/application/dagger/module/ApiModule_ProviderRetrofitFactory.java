/*
 * Supplies the Retrofit binding by fetching an OkHttpClient from its provider and passing it to
 * ApiModule.providerRetrofit, which builds a Retrofit on R.string.base_url. This factory stores no
 * instance, so each get() asks for a client and builds a new Retrofit.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for ApiModule.providerRetrofit; the OkHttpClient is resolved on each get().
 */
public final class ApiModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProviderRetrofitFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module fails here with the quoted message rather than later, at
    // use.
    return Preconditions.checkNotNull(
        module.providerRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProviderRetrofitFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link ApiModule#providerRetrofit(OkHttpClient)}. */
  public static Retrofit proxyProviderRetrofit(ApiModule instance, OkHttpClient okHttpClient) {
    return instance.providerRetrofit(okHttpClient);
  }
}
