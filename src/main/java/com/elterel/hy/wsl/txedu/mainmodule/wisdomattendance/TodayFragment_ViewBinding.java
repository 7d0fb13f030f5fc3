/*
 * ButterKnife view binding for TodayFragment. The constructor looks up the five views by ID in the
 * inflated layout and stores them on the fragment's fields, and unbind() sets them back to null.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class TodayFragment_ViewBinding implements Unbinder {
  private TodayFragment target;

  @UiThread
  public TodayFragment_ViewBinding(TodayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_should = Utils.findRequiredViewAsType(source, R.id.tv_should, "field 'tv_should'", TextView.class);
    target.tv_realized = Utils.findRequiredViewAsType(source, R.id.tv_realized, "field 'tv_realized'", TextView.class);
    target.rcv_late = Utils.findRequiredViewAsType(source, R.id.rcv_late, "field 'rcv_late'", RecyclerView.class);
    target.rcv_norma = Utils.findRequiredViewAsType(source, R.id.rcv_norma, "field 'rcv_norma'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayFragment target = this.target;
    // Calling unbind twice fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_should = null;
    target.tv_realized = null;
    target.rcv_late = null;
    target.rcv_norma = null;
  }
}
