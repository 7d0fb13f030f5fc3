/*
 * Builds the OkHttp Interceptor by passing the application object into
 * ApiModule.providerInterceptor. It holds the module and a Provider of BellSchApplication. Each
 * get first resolves the application from that provider, then hands it to the module and rejects a
 * null result. The Interceptor it produces is one of the inputs to the OkHttpClient factory.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProviderInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<BellSchApplication> hsbgApplicationProvider;

  public ApiModule_ProviderInterceptorFactory(
      ApiModule module, Provider<BellSchApplication> hsbgApplicationProvider) {
    this.module = module;
    this.hsbgApplicationProvider = hsbgApplicationProvider;
  }

  @Override
  public Interceptor get() {
    // The application provider is resolved here inside get rather than in the constructor, so the
    // lookup happens again on every call.
    return Preconditions.checkNotNull(
        module.providerInterceptor(hsbgApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      ApiModule module, Provider<BellSchApplication> hsbgApplicationProvider) {
    return new ApiModule_ProviderInterceptorFactory(module, hsbgApplicationProvider);
  }

  /** Proxies {@link ApiModule#providerInterceptor(BellSchApplication)}. */
  public static Interceptor proxyProviderInterceptor(
      ApiModule instance, BellSchApplication hsbgApplication) {
    return instance.providerInterceptor(hsbgApplication);
  }
}
