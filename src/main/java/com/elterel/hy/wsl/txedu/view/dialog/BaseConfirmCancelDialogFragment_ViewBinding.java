/*
 * Finds the cancel button, confirm button and content frame of a BaseConfirmCancelDialogFragment
 * under the given source view and stores them in its fields. unbind nulls them again. The source
 * must be passed in, and each lookup fails with an exception naming the field when its id or type
 * does not match.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class BaseConfirmCancelDialogFragment_ViewBinding implements Unbinder {
  private BaseConfirmCancelDialogFragment target;

  @UiThread
  public BaseConfirmCancelDialogFragment_ViewBinding(BaseConfirmCancelDialogFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfirmCancelDialogFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.flContent = null;
  }
}
