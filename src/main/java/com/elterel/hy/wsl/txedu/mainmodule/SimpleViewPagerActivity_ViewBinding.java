/*
 * Fills and clears four view fields of SimpleViewPagerActivity: the pager, the segmented control,
 * the toolbar and a linear layout.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

/**
 * ButterKnife binding: looks up the views of SimpleViewPagerActivity by id.
 */
public class SimpleViewPagerActivity_ViewBinding implements Unbinder {
  private SimpleViewPagerActivity target;

  @UiThread
  public SimpleViewPagerActivity_ViewBinding(SimpleViewPagerActivity target) {
    // The decor view is the search root, so this belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleViewPagerActivity_ViewBinding(SimpleViewPagerActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The view under R.id.seg must be an AndroidSegmentedControlView; a view of another class
    // makes the lookup throw.
    target.mSeg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'mSeg'", AndroidSegmentedControlView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleViewPagerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these four fields, which are now null.
    target.mViewpager = null;
    target.mSeg = null;
    target.toolbar = null;
    target.add = null;
  }
}
