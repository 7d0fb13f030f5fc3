/*
 * Puts the SimpleRecycleView with id srcv into a HealthFragment's mSrcv field and clears it in
 * unbind. A fragment has no window of its own, so only the constructor taking the fragment's root
 * view exists.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

/**
 * ButterKnife binding: looks up the views of HealthFragment by id.
 */
public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    // Throws if srcv is absent from source or is not a SimpleRecycleView.
    target.mSrcv = Utils.findRequiredViewAsType(source, R.id.srcv, "field 'mSrcv'", SimpleRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrcv = null;
  }
}
