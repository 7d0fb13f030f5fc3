/*
 * Connects WisdaomAddendance's toolbar, title, segmented control and fragment frame to their
 * views, and clears them on unbind. The frame field takes the view with the id MyFragMent, a name
 * that differs from the field's own. A missing id, or a view of another class, makes
 * findRequiredViewAsType throw while binding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

/**
 * ButterKnife binding: looks up the views of WisdaomAddendance by id.
 */
public class WisdaomAddendance_ViewBinding implements Unbinder {
  private WisdaomAddendance target;

  @UiThread
  public WisdaomAddendance_ViewBinding(WisdaomAddendance target) {
    // Without an explicit source, the lookup runs over the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdaomAddendance_ViewBinding(WisdaomAddendance target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.seg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'seg'", AndroidSegmentedControlView.class);
    target.frlayout = Utils.findRequiredViewAsType(source, R.id.MyFragMent, "field 'frlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdaomAddendance target = this.target;
    // Unbinding twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.seg = null;
    target.frlayout = null;
  }
}
