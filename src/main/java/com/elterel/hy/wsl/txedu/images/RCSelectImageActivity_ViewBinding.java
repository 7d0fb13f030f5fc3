/*
 * Binds the four views of RCSelectImageActivity in ButterKnife's Unbinder form. The one-argument
 * constructor uses the activity's window decor view as the root. The two-argument one looks up the
 * toolbar, title, send label and grid by id, each of them required, and assigns them to the
 * activity's fields. unbind sets those fields and the target back to null.
 */
package com.elterel.hy.wsl.txedu.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class RCSelectImageActivity_ViewBinding implements Unbinder {
  private RCSelectImageActivity target;

  @UiThread
  public RCSelectImageActivity_ViewBinding(RCSelectImageActivity target) {
    // Passing the decor view means the lookups search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSelectImageActivity_ViewBinding(RCSelectImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCSelectImageActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvSend = null;
    target.gridview = null;
  }
}
