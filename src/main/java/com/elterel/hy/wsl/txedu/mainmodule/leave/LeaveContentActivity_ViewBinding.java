/*
 * Binds LeaveContentActivity's toolbar, title text, detail layout and type text by id and releases
 * them in unbind; each binding object can unbind just once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of LeaveContentActivity by id.
 */
public class LeaveContentActivity_ViewBinding implements Unbinder {
  private LeaveContentActivity target;

  @UiThread
  public LeaveContentActivity_ViewBinding(LeaveContentActivity target) {
    // The decor view is the root of the search, so setContentView has to have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveContentActivity_ViewBinding(LeaveContentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Field name and id differ here: mRlFindDetail comes from rl_find_detail and must be a
    // RelativeLayout.
    target.mRlFindDetail = Utils.findRequiredViewAsType(source, R.id.rl_find_detail, "field 'mRlFindDetail'", RelativeLayout.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveContentActivity target = this.target;
    // A repeated unbind throws, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mRlFindDetail = null;
    target.mType = null;
  }
}
