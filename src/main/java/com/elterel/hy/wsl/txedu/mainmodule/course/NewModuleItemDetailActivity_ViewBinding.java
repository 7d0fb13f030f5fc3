/*
 * Binds three views of NewModuleItemDetailActivity and sends taps on the bt_add view to addCourse.
 * unbind nulls the fields and removes that listener. Construct once after the content is set, and
 * unbind at most once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of NewModuleItemDetailActivity by id and wires its click handlers.
 */
public class NewModuleItemDetailActivity_ViewBinding implements Unbinder {
  private NewModuleItemDetailActivity target;

  /**
   * The bt_add view, held only here because the activity has no field for it. unbind needs it to
   * remove the listener.
   */
  private View btAddView;

  @UiThread
  public NewModuleItemDetailActivity_ViewBinding(NewModuleItemDetailActivity target) {
    // Uses the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewModuleItemDetailActivity_ViewBinding(final NewModuleItemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Looked up only to attach the click handler, with no field on the activity. A missing bt_add
    // throws IllegalStateException that names the method addCourse.
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'addCourse'");
    btAddView = view;
    // The debouncing listener keeps a fast double tap from calling addCourse twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCourse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewModuleItemDetailActivity target = this.target;
    // A second unbind throws here, so it never reaches btAddView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.sv = null;

    // Clears the listener that captured the activity, then drops the view.
    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
