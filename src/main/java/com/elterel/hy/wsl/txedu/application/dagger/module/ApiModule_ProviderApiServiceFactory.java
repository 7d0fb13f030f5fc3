/*
 * Produces the main ApiService for Dagger by taking a Retrofit from its provider and passing it to
 * ApiModule.providerApiService. get() resolves the Retrofit and calls the module anew each time,
 * and the factory caches nothing. A null result throws with the quoted message.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.application.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for the @Named("MainApiService") binding, created from the Retrofit provider.
 */
public final class ApiModule_ProviderApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProviderApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.providerApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProviderApiServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#providerApiService(Retrofit)}. */
  public static ApiService proxyProviderApiService(ApiModule instance, Retrofit retrofit) {
    // Static route for callers that already hold a Retrofit; it skips both the provider and the
    // null check.
    return instance.providerApiService(retrofit);
  }
}
