/*
 * Looks up the row's required day TextView from the item view and stores it in
 * AttendanceViewHolder; unbind clears that field and fails if called a second time.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class AttendanceViewHolder_ViewBinding implements Unbinder {
  private AttendanceViewHolder target;

  @UiThread
  public AttendanceViewHolder_ViewBinding(AttendanceViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout has no day view or that view is not a TextView.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
  }
}
