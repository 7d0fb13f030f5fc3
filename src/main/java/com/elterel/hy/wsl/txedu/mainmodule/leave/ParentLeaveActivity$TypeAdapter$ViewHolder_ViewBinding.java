/*
 * Connects one leave-type row holder to its layout: the constructor looks up the R.id.txt view
 * inside the given row view and stores it in the holder's txt field, and unbind clears that field
 * again. A second unbind call finds the target already null and throws IllegalStateException.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ParentLeaveActivity$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentLeaveActivity.TypeAdapter.ViewHolder target;

  @UiThread
  public ParentLeaveActivity$TypeAdapter$ViewHolder_ViewBinding(ParentLeaveActivity.TypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLeaveActivity.TypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
