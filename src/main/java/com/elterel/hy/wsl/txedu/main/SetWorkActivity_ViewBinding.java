/*
 * Connects SetWorkActivity's six view fields to views found by id, and sets them back to null in
 * unbind. The one-argument constructor searches the activity's whole window through its decor
 * view; the two-argument constructor searches the given root view.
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
import com.elterel.hy.wsl.txedu.view.calendar.MonthPager;

public class SetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private SetWorkActivity target;

  @UiThread
  public SetWorkActivity_ViewBinding(SetWorkActivity target) {
    // The decor view is used as the root, so setContentView must run before binding, as it does in
    // SetWorkActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWorkActivity_ViewBinding(SetWorkActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpCalendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vpCalendar'", MonthPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWorkActivity target = this.target;
    // Guards against calling unbind a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.vpCalendar = null;
    target.tvDate = null;
    target.lv = null;
    target.tvEmpty = null;
  }
}
