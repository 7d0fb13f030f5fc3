/*
 * Connects OfficeFragment's three view fields to views of its inflated layout, found by id, and
 * sets them back to null in unbind. A binding can be unbound only once.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.vpindicator.CirclePageIndicator;

public class OfficeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private OfficeFragment target;

  @UiThread
  public OfficeFragment_ViewBinding(OfficeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'dotIndicator'", CirclePageIndicator.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dotIndicator = null;
    target.mSwiperefresh = null;
  }
}
