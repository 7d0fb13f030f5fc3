/*
 * Fills HistoryTypeActivity's grid, toolbar and title fields from the view tree and clears them on
 * unbind, which may run only once per binding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AutoGridView;

/**
 * ButterKnife binding: looks up the views of HistoryTypeActivity by id.
 */
public class HistoryTypeActivity_ViewBinding implements Unbinder {
  private HistoryTypeActivity target;

  @UiThread
  public HistoryTypeActivity_ViewBinding(HistoryTypeActivity target) {
    // The single-argument form roots the search at the window's decor view, so any id inside the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTypeActivity_ViewBinding(HistoryTypeActivity target, View source) {
    this.target = target;

    // The grid must be an AutoGridView, or a subclass of it, under R.id.gridview; otherwise
    // binding throws at once rather than on first use.
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", AutoGridView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridview = null;
    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
