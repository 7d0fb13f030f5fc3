/*
 * Looks up an EditText, a TextView, the toolbar and the title TextView by id under a given root,
 * assigns them to the activity's fields, and nulls all four in unbind. unbind may be called only
 * once per binding.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ChangeOtherIdentityActivity_ViewBinding implements Unbinder {
  private ChangeOtherIdentityActivity target;

  @UiThread
  public ChangeOtherIdentityActivity_ViewBinding(ChangeOtherIdentityActivity target) {
    // The root is the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOtherIdentityActivity_ViewBinding(ChangeOtherIdentityActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name in
    // the message.
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOtherIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    target.edt = null;
    target.tv = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
