/*
 * Gives the member screen its toolbar, title text and three LinearLayouts for teacher, parent and
 * chat, found by id in the window, and clears all five on unbind.
 */
package com.elterel.hy.wsl.txedu.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Relies on the decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // All three sections must exist as LinearLayouts; a missing one makes binding throw with its
    // field name.
    target.mLytTeacher = Utils.findRequiredViewAsType(source, R.id.lyt_teacher, "field 'mLytTeacher'", LinearLayout.class);
    target.mLytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'mLytParent'", LinearLayout.class);
    target.mLytChat = Utils.findRequiredViewAsType(source, R.id.lyt_chat, "field 'mLytChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvTitle = null;
    target.mLytTeacher = null;
    target.mLytParent = null;
    target.mLytChat = null;
  }
}
