/*
 * Exposes ApiModule.providerHttpLoggingInterceptor as a Factory for OkHttp's
 * HttpLoggingInterceptor, which ApiModule_ProviderOkHttpClientFactory takes as its third input.
 * get rejects a null result, and proxyProviderHttpLoggingInterceptor calls the module directly.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProviderHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProviderHttpLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Nothing is cached here, so each get calls the module again; any reuse of one instance has to
    // come from a scoped wrapper around this factory.
    return Preconditions.checkNotNull(
        module.providerHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(ApiModule module) {
    return new ApiModule_ProviderHttpLoggingInterceptorFactory(module);
  }

  /** Proxies {@link ApiModule#providerHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProviderHttpLoggingInterceptor(ApiModule instance) {
    return instance.providerHttpLoggingInterceptor();
  }
}
