/*
 * Binds RecyclerViewFragment's mRcv to the SimpleRecycleView with id rcv under a given root view,
 * and unbind() clears that field again. findRequiredViewAsType throws if the view is absent or has
 * another type.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  private RecyclerViewFragment target;

  @UiThread
  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", SimpleRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewFragment target = this.target;
    // Clearing target before the field makes any second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
  }
}
