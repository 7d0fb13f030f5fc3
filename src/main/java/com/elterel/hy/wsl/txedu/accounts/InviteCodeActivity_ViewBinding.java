/*
 * Binds the invite-code activity's toolbar and title text view by id into its fields, and clears
 * them again on unbind. The target reference is the only state: it is set in the constructor and
 * nulled on unbind.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another class; the
    // quoted name labels that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
  }
}
