/*
 * Adapts ActivityModule.provideRxManage to Dagger's Factory interface: create wraps a module, and
 * each get call asks that module for an RxManage and rejects a null result.
 */
package com.elterel.hy.wsl.txedu.application.dagger.module;

import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideRxManageFactory implements Factory<RxManage> {
  private final ActivityModule module;

  public ActivityModule_ProvideRxManageFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RxManage get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideRxManage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxManage> create(ActivityModule module) {
    return new ActivityModule_ProvideRxManageFactory(module);
  }
}
