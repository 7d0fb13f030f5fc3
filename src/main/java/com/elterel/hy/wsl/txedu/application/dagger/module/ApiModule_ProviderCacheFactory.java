/*
 * Exposes ApiModule.providerCache as a Dagger Factory for the OkHttp Cache. get calls the module
 * on every request and throws if the result is null, while proxyProviderCache calls the module
 * directly with no null check.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class ApiModule_ProviderCacheFactory implements Factory<Cache> {
  private final ApiModule module;

  public ApiModule_ProviderCacheFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.providerCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(ApiModule module) {
    return new ApiModule_ProviderCacheFactory(module);
  }

  /** Proxies {@link ApiModule#providerCache()}. */
  public static Cache proxyProviderCache(ApiModule instance) {
    return instance.providerCache();
  }
}
