/*
 * Butter Knife binding for MainActivity: it looks up eleven views, including the bottom bar layout
 * and the add button, and assigns them to the activity's fields. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls the same
 * eleven fields and drops the target, and calling it twice throws IllegalStateException.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WXBottomTabButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is absent or its view is not the
    // expected class, so renaming or removing one of these ids in the layout breaks binding at
    // once.
    target.bbtnClass = Utils.findRequiredViewAsType(source, R.id.bbtn_class, "field 'bbtnClass'", WXBottomTabButton.class);
    target.bbtnMessage = Utils.findRequiredViewAsType(source, R.id.bbtn_message, "field 'bbtnMessage'", WXBottomTabButton.class);
    target.bbtnMine = Utils.findRequiredViewAsType(source, R.id.bbtn_mine, "field 'bbtnMine'", WXBottomTabButton.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared first, so this check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no reference to these views.
    target.bbtnClass = null;
    target.bbtnMessage = null;
    target.bbtnMine = null;
    target.container = null;
    target.layoutBottom = null;
    target.toolbar = null;
    target.llIcon = null;
    target.tvTitle = null;
    target.mAdd = null;
    target.contacts = null;
    target.userTX = null;
  }
}
