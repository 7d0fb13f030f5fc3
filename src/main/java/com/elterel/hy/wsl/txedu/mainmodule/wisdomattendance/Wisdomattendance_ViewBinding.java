/*
 * Connects the Wisdomattendance screen's view fields to views in its layout by id, and releases
 * them again. The constructor fills ten fields from required lookups under one root view, and
 * unbind nulls all ten along with the stored target, so each binding can be unbound only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.calendar.MonthPager;

public class Wisdomattendance_ViewBinding implements Unbinder {
  private Wisdomattendance target;

  @UiThread
  public Wisdomattendance_ViewBinding(Wisdomattendance target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Wisdomattendance_ViewBinding(Wisdomattendance target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and puts
    // the quoted field name into that error. Field layout comes from id layout_time, and
    // layout_color comes from layout_color1.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.seg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'seg'", AndroidSegmentedControlView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout'", LinearLayout.class);
    target.frlayout = Utils.findRequiredViewAsType(source, R.id.MyFragMent, "field 'frlayout'", FrameLayout.class);
    target.vpCalendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vpCalendar'", MonthPager.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.layout_color = Utils.findRequiredViewAsType(source, R.id.layout_color1, "field 'layout_color'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Wisdomattendance target = this.target;
    // target doubles as the bound flag, so a second call fails here because the first one cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.seg = null;
    target.layout = null;
    target.frlayout = null;
    target.vpCalendar = null;
    target.rcv = null;
    target.cdl = null;
    target.mTvDate = null;
    target.layout_color = null;
  }
}
