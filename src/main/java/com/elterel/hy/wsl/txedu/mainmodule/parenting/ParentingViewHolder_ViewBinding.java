/*
 * Binds the img, txtTitle, txtDate, txtContent and rlGo views of a ParentingViewHolder from its
 * item view and clears them in unbind.
 */
package com.elterel.hy.wsl.txedu.mainmodule.parenting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of ParentingViewHolder by id.
 */
public class ParentingViewHolder_ViewBinding implements Unbinder {
  private ParentingViewHolder target;

  @UiThread
  public ParentingViewHolder_ViewBinding(ParentingViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, so a layout change to any of these five ids
    // shows up as an exception at bind time.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    // rlGo must be a RelativeLayout; switching that view to another layout type breaks binding.
    target.rlGo = Utils.findRequiredViewAsType(source, R.id.rlGo, "field 'rlGo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentingViewHolder target = this.target;
    // Fails on a second unbind, after the first has emptied target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.txtContent = null;
    target.rlGo = null;
  }
}
