/*
 * Looks up four views of a SimpleRecycleView by id under a source view and stores them in its
 * fields: the list, the tip text, the tip container and the refresh layout. unbind later nulls
 * those fields. The binding holds the target until then, and it can be unbound only once.
 */
package com.elterel.hy.wsl.txedu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class SimpleRecycleView_ViewBinding implements Unbinder {
  private SimpleRecycleView target;

  @UiThread
  public SimpleRecycleView_ViewBinding(SimpleRecycleView target) {
    // The target is its own source, so the ids are searched among its own child views.
    this(target, target);
  }

  @UiThread
  public SimpleRecycleView_ViewBinding(SimpleRecycleView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails with an exception
    // that names the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'mRlTip'", RelativeLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleRecycleView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mTvTip = null;
    target.mRlTip = null;
    target.swiperefresh = null;
  }
}
