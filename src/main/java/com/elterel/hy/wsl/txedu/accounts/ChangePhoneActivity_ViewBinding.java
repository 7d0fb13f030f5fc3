/*
 * Binds seven views of ChangePhoneActivity to its window and clears all seven on unbind: the
 * toolbar, the title, the two input fields yanzhenET and phoneET, and three text views.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Delegates with the decor view as root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // its view is of another class. Binding stops at the first failure and leaves later fields
    // unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mYanzhenET = Utils.findRequiredViewAsType(source, R.id.yanzhenET, "field 'mYanzhenET'", EditText.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'mPhoneET'", EditText.class);
    target.mGetYanzhen = Utils.findRequiredViewAsType(source, R.id.getYanzhen, "field 'mGetYanzhen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind throw instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mYanzhenET = null;
    target.mNext = null;
    target.mTvTip = null;
    target.mPhoneET = null;
    target.mGetYanzhen = null;
  }
}
