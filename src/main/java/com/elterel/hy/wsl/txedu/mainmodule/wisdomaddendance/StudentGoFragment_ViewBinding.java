/*
 * Binds StudentGoFragment's two list fields to their views in the inflated layout and clears them
 * again on unbind.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.LoadMoreRecyclerView;

public class StudentGoFragment_ViewBinding implements Unbinder {
  private StudentGoFragment target;

  @UiThread
  public StudentGoFragment_ViewBinding(StudentGoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or of another type, naming the field in
    // its message.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_student, "field 'rcv'", LoadMoreRecyclerView.class);
    target.rcv_r = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv_r'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentGoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.rcv_r = null;
  }
}
