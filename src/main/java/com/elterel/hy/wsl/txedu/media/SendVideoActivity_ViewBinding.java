/*
 * Puts the send video screen's toolbar, title text and start image into the activity's fields by
 * id, and clears them on unbind.
 */
package com.elterel.hy.wsl.txedu.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
  private SendVideoActivity target;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    // The decor view has the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_start must be an ImageView in the layout, or binding throws with this field's name.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.ivStart = null;
  }
}
