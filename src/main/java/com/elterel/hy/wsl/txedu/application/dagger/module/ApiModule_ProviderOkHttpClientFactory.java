/*
 * Assembles the OkHttpClient from three upstream providers: the custom Interceptor, the Cache and
 * the HttpLoggingInterceptor. The constructor or create wires in ApiModule and those providers.
 * Each get resolves all three and passes them to ApiModule.providerOkHttpClient, rejecting a null
 * client. proxyProviderOkHttpClient takes values that are already resolved, so it skips both the
 * providers and the null check.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProviderOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApiModule_ProviderOkHttpClientFactory(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached: each call resolves the interceptor, the cache and the logging interceptor
    // again, in argument order, and then asks the module for a client, so sharing one client
    // depends on scoping outside this class.
    return Preconditions.checkNotNull(
        module.providerOkHttpClient(
            interceptorProvider.get(), cacheProvider.get(), httpLoggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApiModule_ProviderOkHttpClientFactory(
        module, interceptorProvider, cacheProvider, httpLoggingInterceptorProvider);
  }

  /** Proxies {@link ApiModule#providerOkHttpClient(Interceptor, Cache, HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProviderOkHttpClient(
      ApiModule instance, Interceptor interceptor, Cache cache, HttpLoggingInterceptor httpLoggingInterceptor) {
    return instance.providerOkHttpClient(interceptor, cache, httpLoggingInterceptor);
  }
}
