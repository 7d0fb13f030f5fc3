/*
 * Ties GroupUserActivity's toolbar, title and RecyclerView to the views with those ids, and sets
 * the fields back to null on unbind. The one-argument constructor starts its search at the
 * window's decor view, so it must run after the layout is set.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class GroupUserActivity_ViewBinding implements Unbinder {
  private GroupUserActivity target;

  @UiThread
  public GroupUserActivity_ViewBinding(GroupUserActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUserActivity_ViewBinding(GroupUserActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The RecyclerView is only found here; its adapter and layout manager are not set in this
    // class.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUserActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRcv = null;
  }
}
