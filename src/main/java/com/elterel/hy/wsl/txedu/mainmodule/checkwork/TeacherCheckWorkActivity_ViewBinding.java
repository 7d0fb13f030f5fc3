/*
 * Sets and later clears the RecyclerView and toolbar fields of TeacherCheckWorkActivity.
 */
package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of TeacherCheckWorkActivity by id.
 */
public class TeacherCheckWorkActivity_ViewBinding implements Unbinder {
  private TeacherCheckWorkActivity target;

  @UiThread
  public TeacherCheckWorkActivity_ViewBinding(TeacherCheckWorkActivity target) {
    // Finds views under the decor view, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCheckWorkActivity_ViewBinding(TeacherCheckWorkActivity target, View source) {
    this.target = target;

    // R.id.rcv must be a RecyclerView and R.id.toolbar a Toolbar. Otherwise, or if either is
    // absent, the constructor throws and leaves the fields bound so far set.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCheckWorkActivity target = this.target;
    // Rejects a second unbind, as target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.toolbar = null;
  }
}
