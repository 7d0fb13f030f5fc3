/*
 * Fills and clears five view fields of AttandceManagerActivity: the title text, toolbar, segmented
 * control and two TRecyclerViews.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

/**
 * ButterKnife binding: looks up the views of AttandceManagerActivity by id.
 */
public class AttandceManagerActivity_ViewBinding implements Unbinder {
  private AttandceManagerActivity target;

  @UiThread
  public AttandceManagerActivity_ViewBinding(AttandceManagerActivity target) {
    // Looks views up from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttandceManagerActivity_ViewBinding(AttandceManagerActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // R.id.t_rcv and R.id.t_rcv_out must both be TRecyclerViews; a missing id or another class
    // makes the lookup throw with the field named.
    target.mTRcv = Utils.findRequiredViewAsType(source, R.id.t_rcv, "field 'mTRcv'", TRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSeg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'mSeg'", AndroidSegmentedControlView.class);
    target.mTRcvOut = Utils.findRequiredViewAsType(source, R.id.t_rcv_out, "field 'mTRcvOut'", TRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttandceManagerActivity target = this.target;
    // Throws on a repeated unbind, since target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields stay null in the activity until a new binding sets them.
    target.mTvTitle = null;
    target.mTRcv = null;
    target.mToolbar = null;
    target.mSeg = null;
    target.mTRcvOut = null;
  }
}
