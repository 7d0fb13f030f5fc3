/*
 * Binds a student-leave row's circular avatar, dial icon, name and count views to the holder,
 * checking each view's class, and releases them on unbind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveStudentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private LeaveStudentAdapter.ItemViewHolder target;

  @UiThread
  public LeaveStudentAdapter$ItemViewHolder_ViewBinding(LeaveStudentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView; any other class at userTX throws IllegalStateException
    // naming the field.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveStudentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Null marks this binding as spent, so a later unbind throws.
    this.target = null;

    target.userTX = null;
    target.phone = null;
    target.userName = null;
    target.count = null;
  }
}
