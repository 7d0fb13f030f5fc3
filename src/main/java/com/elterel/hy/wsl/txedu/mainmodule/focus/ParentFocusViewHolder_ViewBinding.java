/*
 * Fills the six view fields of a ParentFocusViewHolder from the row view given as source and nulls
 * them in unbind. There is no window-based constructor, so the caller must pass a view whose
 * layout contains every id used here.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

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
 * ButterKnife binding: looks up the views of ParentFocusViewHolder by id.
 */
public class ParentFocusViewHolder_ViewBinding implements Unbinder {
  private ParentFocusViewHolder target;

  @UiThread
  public ParentFocusViewHolder_ViewBinding(ParentFocusViewHolder target, View source) {
    this.target = target;

    // userTX must be a CircleImageView and phone and msg ImageViews; a view of another class under
    // those ids makes the lookup throw instead of assigning.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentFocusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here makes a second unbind fail at the check above.
    this.target = null;

    target.userTX = null;
    target.phone = null;
    target.code = null;
    target.userName = null;
    target.msg = null;
    target.type = null;
  }
}
