/*
 * Connects StudentActivity's four view fields to views found by id and sets them back to null in
 * unbind. The one-argument constructor binds against the window's decor view, so the content view
 * must already be set.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class StudentActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses it to detect a repeated call.
   */
  private StudentActivity target;

  @UiThread
  public StudentActivity_ViewBinding(StudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentActivity_ViewBinding(StudentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvEmpty = null;
  }
}
