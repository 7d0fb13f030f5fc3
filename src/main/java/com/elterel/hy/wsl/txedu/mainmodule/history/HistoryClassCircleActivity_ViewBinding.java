/*
 * Copies three views of HistoryClassCircleActivity, its list, toolbar and title text, into the
 * activity's fields, and sets them back to null in unbind; the binding keeps the activity until
 * then.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

/**
 * ButterKnife binding: looks up the views of HistoryClassCircleActivity by id.
 */
public class HistoryClassCircleActivity_ViewBinding implements Unbinder {
  private HistoryClassCircleActivity target;

  @UiThread
  public HistoryClassCircleActivity_ViewBinding(HistoryClassCircleActivity target) {
    // Searching from the window's decor view needs the content view set first, or the ids below
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryClassCircleActivity_ViewBinding(HistoryClassCircleActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, naming the field in the message.
    target.mLst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'mLst'", SimpleRecycleView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryClassCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLst = null;
    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
