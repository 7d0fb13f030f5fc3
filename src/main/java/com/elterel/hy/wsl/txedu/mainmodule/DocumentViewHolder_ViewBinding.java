/*
 * Fills DocumentViewHolder's six view fields from an item view by resource id and, in unbind, sets
 * them all back to null. The target field also marks whether the binding has already been cleared.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of DocumentViewHolder by id.
 */
public class DocumentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private DocumentViewHolder target;

  @UiThread
  public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, throws with the field's name in the message, so
    // the item layout must contain all six views.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", ImageView.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check.
    this.target = null;

    target.mTvContent = null;
    target.mIvType = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mFlag = null;
    target.mLine = null;
  }
}
