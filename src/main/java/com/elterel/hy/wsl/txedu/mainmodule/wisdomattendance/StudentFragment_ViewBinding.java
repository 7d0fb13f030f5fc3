/*
 * Binds StudentFragment's roster list, detail list and colour bar from its inflated layout, and
 * nulls them on unbind. The constructor looks each view up by id and checks its type; unbind works
 * once per binding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.LoadMoreRecyclerView;

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  @UiThread
  public StudentFragment_ViewBinding(StudentFragment target, View source) {
    this.target = target;

    // The id rcv_stu maps to rcv_student, the paged detail list, while rcv below holds the roster.
    target.rcv_student = Utils.findRequiredViewAsType(source, R.id.rcv_stu, "field 'rcv_student'", LoadMoreRecyclerView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.layout_color = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layout_color'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_student = null;
    target.rcv = null;
    target.layout_color = null;
  }
}
