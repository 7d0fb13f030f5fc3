/*
 * Wires seven views into a ParentFocusActivity: toolbar, the segmented control seg, a
 * NoScrollGridView, two TextViews, the llFocus layout and a RecyclerView. Construction fills the
 * fields and unbind sets each back to null; both run on the UI thread, and unbind is valid once
 * per binding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;

/**
 * ButterKnife binding: looks up the views of ParentFocusActivity by id.
 */
public class ParentFocusActivity_ViewBinding implements Unbinder {
  private ParentFocusActivity target;

  @UiThread
  public ParentFocusActivity_ViewBinding(ParentFocusActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentFocusActivity_ViewBinding(ParentFocusActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom; if one id is missing, the exception leaves the fields above it
    // assigned and those below untouched.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.seg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'seg'", AndroidSegmentedControlView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.invoide = Utils.findRequiredViewAsType(source, R.id.invoide, "field 'invoide'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.seg = null;
    target.gridView = null;
    target.code = null;
    target.invoide = null;
    target.llFocus = null;
    target.lv = null;
  }
}
