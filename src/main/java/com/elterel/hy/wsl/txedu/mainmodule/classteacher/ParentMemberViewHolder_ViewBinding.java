/*
 * Fills the six view fields of ParentMemberViewHolder from a row view, and unbind clears them.
 * Each binding serves one row view and may be unbound only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding: looks up the views of ParentMemberViewHolder by id.
 */
public class ParentMemberViewHolder_ViewBinding implements Unbinder {
  private ParentMemberViewHolder target;

  /**
   * Uses the same six ids as the teacher row binding, in a different order. The order only decides
   * which missing view is reported first. Must run on the main thread, and any missing or mistyped
   * view throws IllegalStateException naming the field.
   */
  @UiThread
  public ParentMemberViewHolder_ViewBinding(ParentMemberViewHolder target, View source) {
    this.target = target;

    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMemberViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTX = null;
    target.userName = null;
    target.code = null;
    target.type = null;
    target.msg = null;
    target.phone = null;
  }
}
