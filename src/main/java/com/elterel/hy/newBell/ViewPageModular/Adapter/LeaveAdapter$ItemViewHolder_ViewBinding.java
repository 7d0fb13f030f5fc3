/*
 * Fetches the four views of a leave row by id into the holder's fields and nulls them on unbind. A
 * missing or mistyped view throws IllegalStateException naming the field, and unbind may be called
 * only once.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LeaveAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private LeaveAdapter.ItemViewHolder target;

  @UiThread
  public LeaveAdapter$ItemViewHolder_ViewBinding(LeaveAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.reasonTV, "field 'reasonTV'", TextView.class);
    target.leavePeople = Utils.findRequiredViewAsType(source, R.id.leavePeople, "field 'leavePeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views after unbinding.
    target.readIMG = null;
    target.timeTV = null;
    target.reasonTV = null;
    target.leavePeople = null;
  }
}
