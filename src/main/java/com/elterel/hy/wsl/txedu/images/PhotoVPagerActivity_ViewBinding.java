/*
 * Binds the tip TextView of PhotoVPagerActivity in ButterKnife's Unbinder form. The constructor
 * finds R.id.tv_tip under the given root view and stores it on the activity, and unbind clears
 * that field again.
 */
package com.elterel.hy.wsl.txedu.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class PhotoVPagerActivity_ViewBinding implements Unbinder {
  private PhotoVPagerActivity target;

  @UiThread
  public PhotoVPagerActivity_ViewBinding(PhotoVPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoVPagerActivity_ViewBinding(PhotoVPagerActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoVPagerActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
