/*
 * Looks up six views of the video picker screen by id in a given root: toolbar, grid, title, tip
 * text, tip container and a LinearLayout. It stores them in the activity's fields and nulls all
 * six on unbind.
 */
package com.elterel.hy.wsl.txedu.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class SelectVideoActivity_ViewBinding implements Unbinder {
  private SelectVideoActivity target;

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
    // Uses the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or wrong class throws, and the later fields stay
    // unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoActivity target = this.target;
    // target was nulled by the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all six references so the activity no longer holds its views after unbinding.
    target.toolbar = null;
    target.gridview = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.rlTip = null;
    target.ll = null;
  }
}
