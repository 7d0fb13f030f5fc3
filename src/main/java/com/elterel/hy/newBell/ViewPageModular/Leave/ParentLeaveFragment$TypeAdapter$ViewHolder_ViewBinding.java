/*
 * Looks up the one text view of a leave-type row by id and stores it in the holder's txt field.
 * unbind clears that field and the held target. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.elterel.hy.newBell.ViewPageModular.Leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ParentLeaveFragment$TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentLeaveFragment.TypeAdapter.ViewHolder target;

  @UiThread
  public ParentLeaveFragment$TypeAdapter$ViewHolder_ViewBinding(ParentLeaveFragment.TypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no R.id.txt or if that view is not a
    // TextView.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLeaveFragment.TypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
