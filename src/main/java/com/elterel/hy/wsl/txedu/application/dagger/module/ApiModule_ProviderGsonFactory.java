/*
 * Hands out ApiModule.providerGson results for Dagger. Each get() calls the module again, which
 * builds a new Gson, and a null return would throw through the not-null check.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ApiModule.providerGson; sharing comes from the component's scoping.
 */
public final class ApiModule_ProviderGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProviderGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.providerGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApiModule module) {
    return new ApiModule_ProviderGsonFactory(module);
  }

  /** Proxies {@link ApiModule#providerGson()}. */
  public static Gson proxyProviderGson(ApiModule instance) {
    // Unlike get(), this path does no null check.
    return instance.providerGson();
  }
}
