/*
 * Attaches NoticeViewHolder's nine view fields by looking up each id in the source view and
 * casting it to the field's type. unbind later clears those same fields. Binding must come first,
 * and unbinding can happen only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.ProgressCircular;

public class NoticeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. A null value means the bindings were already cleared.
   */
  private NoticeViewHolder target;

  @UiThread
  public NoticeViewHolder_ViewBinding(NoticeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name identifies the field in that error.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
    target.markTV = Utils.findRequiredViewAsType(source, R.id.markTV, "field 'markTV'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.sendUser = Utils.findRequiredViewAsType(source, R.id.sendUser, "field 'sendUser'", TextView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressCircular.class);
    target.mReload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'mReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.timeTV = null;
    target.mark = null;
    target.markTV = null;
    target.readIMG = null;
    target.content = null;
    target.sendUser = null;
    target.deleteIMG = null;
    target.mProgress = null;
    target.mReload = null;
  }
}
