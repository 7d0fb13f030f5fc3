/*
 * Exposes ApiModule.providerHSBGApplication as a Factory for the BellSchApplication. get delegates
 * to the module and throws a NullPointerException on a null result, and the static proxy delegates
 * without that check. ApiModule_ProviderInterceptorFactory takes a provider of this application as
 * its input.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProviderHSBGApplicationFactory implements Factory<BellSchApplication> {
  private final ApiModule module;

  public ApiModule_ProviderHSBGApplicationFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BellSchApplication get() {
    return Preconditions.checkNotNull(
        module.providerHSBGApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BellSchApplication> create(ApiModule module) {
    return new ApiModule_ProviderHSBGApplicationFactory(module);
  }

  /** Proxies {@link ApiModule#providerHSBGApplication()}. */
  public static BellSchApplication proxyProviderHSBGApplication(ApiModule instance) {
    return instance.providerHSBGApplication();
  }
}
