/*
 * Fills the six view fields of ClassTeacherViewHolder from a row view, and unbind clears them.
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
 * ButterKnife binding: looks up the views of ClassTeacherViewHolder by id.
 */
public class ClassTeacherViewHolder_ViewBinding implements Unbinder {
  private ClassTeacherViewHolder target;

  /**
   * Must be called on the main thread, with source being the inflated teacher row. Every id is
   * required and type-checked. A missing view, or one of a different class, throws
   * IllegalStateException whose message names the field. Lookups stop at the first failure.
   */
  @UiThread
  public ClassTeacherViewHolder_ViewBinding(ClassTeacherViewHolder target, View source) {
    this.target = target;

    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // phone and msg must be ImageViews in the layout, because both are cast to that class.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.userTX = null;
    target.userName = null;
    target.type = null;
    target.phone = null;
    target.msg = null;
  }
}
