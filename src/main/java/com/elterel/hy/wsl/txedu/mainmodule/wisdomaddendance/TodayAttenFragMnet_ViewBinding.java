/*
 * Connects six views of an inflated layout to the matching fields of TodayAttenFragMnet and later
 * detaches them. The constructor resolves each view by resource id and checks its type, and unbind
 * nulls every field it set so the fragment keeps no view references after unbinding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class TodayAttenFragMnet_ViewBinding implements Unbinder {
  private TodayAttenFragMnet target;

  @UiThread
  public TodayAttenFragMnet_ViewBinding(TodayAttenFragMnet target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_should = Utils.findRequiredViewAsType(source, R.id.tv_should, "field 'tv_should'", TextView.class);
    target.tv_realized = Utils.findRequiredViewAsType(source, R.id.tv_realized, "field 'tv_realized'", TextView.class);
    target.rcv_late = Utils.findRequiredViewAsType(source, R.id.rcv_late, "field 'rcv_late'", RecyclerView.class);
    target.rcv_norma = Utils.findRequiredViewAsType(source, R.id.rcv_norma, "field 'rcv_norma'", RecyclerView.class);
    target.layout_color = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layout_color'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayAttenFragMnet target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_should = null;
    target.tv_realized = null;
    target.rcv_late = null;
    target.rcv_norma = null;
    target.layout_color = null;
  }
}
