/*
 * Binds the toolbar and title view of the single-list screen and clears them on unbind.
 */
package com.elterel.hy.newBell.ViewPageModular.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class FragmentModularActivity_ViewBinding implements Unbinder {
  private FragmentModularActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  @UiThread
  public FragmentModularActivity_ViewBinding(FragmentModularActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentModularActivity_ViewBinding(FragmentModularActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentModularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
