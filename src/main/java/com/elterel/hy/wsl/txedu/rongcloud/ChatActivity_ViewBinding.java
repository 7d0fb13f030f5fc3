/*
 * Ties ChatActivity's toolbar, title and settings image to the views with those ids, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. unbind works only once, because it sets target to null.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The decor view covers the whole window, so the content layout's ids are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Throws when R.id.toolbar is absent or is not a Toolbar, and the same holds for the two
    // lookups that follow.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mImgSetting = Utils.findRequiredViewAsType(source, R.id.imgSetting, "field 'mImgSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mImgSetting = null;
  }
}
