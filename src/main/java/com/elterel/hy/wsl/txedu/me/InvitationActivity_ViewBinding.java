/*
 * Binds the invitation screen's toolbar and two TextViews from the window by id, and releases them
 * on unbind.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    // mToolbar and mTvTitle follow the usual toolbar and tv_title ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The field named tv_title is bound to R.id.tv_contents, not R.id.tv_title, so this field's
    // name and its id differ.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_title = null;
  }
}
