/*
 * Resolves the register activity's ten views by id from a root view into its fields and nulls each
 * one on unbind: the toolbar, title, phone and code inputs, the get-code and next buttons, the
 * check image, the protocol and tip texts, and the login link. The target is held only between
 * binding and unbind, and unbind may be called once.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the root to the window's decor view, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // All ten ids must be present with the stated classes; a missing one throws, naming the field
    // in the quoted text, and stops binding part way.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mGetValidateCode = Utils.findRequiredViewAsType(source, R.id.get_validate_code, "field 'mGetValidateCode'", TextView.class);
    target.mValidateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'mValidateCode'", EditText.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", ImageView.class);
    target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'mTxtProtocol'", TextView.class);
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mPhone = null;
    target.mGetValidateCode = null;
    target.mValidateCode = null;
    target.mNext = null;
    target.mCheck = null;
    target.mTxtProtocol = null;
    target.mTxtTip = null;
    target.mLogin = null;
  }
}
