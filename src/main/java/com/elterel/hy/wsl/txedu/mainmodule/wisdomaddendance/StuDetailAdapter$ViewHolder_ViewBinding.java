/*
 * Connects the four widgets of a StuDetailAdapter.ViewHolder to views in an item_studetail row.
 * The constructor finds each one by id and stores it in the holder. unbind clears the holder's
 * fields and may run only once; after that, the check throws.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class StuDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StuDetailAdapter.ViewHolder target;

  @UiThread
  public StuDetailAdapter$ViewHolder_ViewBinding(StuDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if layout_head, or any of the ids below, is missing from the row or has another type.
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_time_detail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tv_time_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuDetailAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a second unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_head = null;
    target.tv_time = null;
    target.tv_school = null;
    target.tv_time_detail = null;
  }
}
