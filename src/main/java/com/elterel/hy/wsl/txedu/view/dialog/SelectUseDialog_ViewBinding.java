/*
 * Butter Knife view binding for SelectUseDialog. The constructor looks up six views by id in the
 * given source view and stores them in the dialog's fields. unbind clears the same six fields and
 * drops the target.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class SelectUseDialog_ViewBinding implements Unbinder {
  private SelectUseDialog target;

  @UiThread
  public SelectUseDialog_ViewBinding(SelectUseDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the source
    // or the view has another type. So the dialog's layout must contain all six ids.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.mLytChoose = Utils.findRequiredViewAsType(source, R.id.lyt_choose, "field 'mLytChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUseDialog target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvCancel = null;
    target.tvTipContent = null;
    target.mLytChoose = null;
  }
}
