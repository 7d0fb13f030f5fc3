/*
 * Fills the login activity's six view fields by id from a root view: the title, phone, password,
 * and the login, register and forgot-password links. It sets them all back to null on unbind.
 * LoginActivity reaches it through ButterKnife.bind(this) after setContentView, so the decor view
 * already holds the layout.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing id or mismatched class throws and leaves the
    // later fields unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLogin'", TextView.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.register, "field 'mRegister'", TextView.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mRegister = null;
    target.mForgetPassword = null;
  }
}
