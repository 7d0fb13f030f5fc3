/*
 * Assigns a FoucusActivity's toolbar and tvTitle fields from views found by id, then clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, so the
 * layout must already be set when it runs.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of FoucusActivity by id.
 */
public class FoucusActivity_ViewBinding implements Unbinder {
  private FoucusActivity target;

  @UiThread
  public FoucusActivity_ViewBinding(FoucusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoucusActivity_ViewBinding(FoucusActivity target, View source) {
    this.target = target;

    // The quoted text only appears in the error thrown when the id is absent or the view is not a
    // Toolbar; it does not affect the lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoucusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
  }
}
