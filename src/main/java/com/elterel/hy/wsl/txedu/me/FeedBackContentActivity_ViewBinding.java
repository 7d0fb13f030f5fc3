/*
 * Takes ten views of the feedback detail screen from the window by id and stores them in the
 * activity's fields: toolbar, read state text and image, time, content, image grid, reply list,
 * title, flag layout and page title. unbind nulls the same ten fields.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

public class FeedBackContentActivity_ViewBinding implements Unbinder {
  private FeedBackContentActivity target;

  @UiThread
  public FeedBackContentActivity_ViewBinding(FeedBackContentActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackContentActivity_ViewBinding(FeedBackContentActivity target, View source) {
    this.target = target;

    // Every id here is required: if one is missing from the layout, binding stops with an
    // exception naming that field, and the fields after it stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.readTX = Utils.findRequiredViewAsType(source, R.id.readTX, "field 'readTX'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // gridView and lv use the app's own WrapGridView and NoScrollListView classes; the layout must
    // declare these classes at these ids or the type check fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", NoScrollListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llFlag = Utils.findRequiredViewAsType(source, R.id.ll_flag, "field 'llFlag'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackContentActivity target = this.target;
    // A second call throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared, so the activity holds no views after unbinding.
    target.toolbar = null;
    target.readTX = null;
    target.timeTV = null;
    target.readIMG = null;
    target.content = null;
    target.gridView = null;
    target.lv = null;
    target.title = null;
    target.llFlag = null;
    target.tvTitle = null;
  }
}
