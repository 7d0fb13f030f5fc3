/*
 * Binds FragmentActivity's title, toolbar, fragment container and mAdd layout to views in its
 * window, and nulls them again on unbind.
 */
package com.elterel.hy.wsl.txedu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentActivity_ViewBinding implements Unbinder {
  private FragmentActivity target;

  @UiThread
  public FragmentActivity_ViewBinding(FragmentActivity target) {
    // The one-argument form searches from the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentActivity_ViewBinding(FragmentActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Every lookup fails with IllegalStateException naming the field if the id is absent or the
    // view is not of the expected class.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mContainer = null;
    target.mAdd = null;
  }
}
