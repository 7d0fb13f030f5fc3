/*
 * Hands a HealthMainActivity its toolbar and title, the ViewPager container, four BottomTabButtons
 * for the health, height, vision and weight tabs, and the add and layoutBottom layouts. The fields
 * are set in the constructor and nulled in unbind, which throws on a second call.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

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
import com.elterel.hy.wsl.txedu.view.BottomTabButton;

/**
 * ButterKnife binding: looks up the views of HealthMainActivity by id.
 */
public class HealthMainActivity_ViewBinding implements Unbinder {
  private HealthMainActivity target;

  @UiThread
  public HealthMainActivity_ViewBinding(HealthMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthMainActivity_ViewBinding(HealthMainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // container must be a ViewPager; a view of another class under this id throws here.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    // The four tab buttons are found separately, each by its own id, and none gets a listener in
    // this binding.
    target.bbtnHealth = Utils.findRequiredViewAsType(source, R.id.bbtn_health, "field 'bbtnHealth'", BottomTabButton.class);
    target.bbtnHeight = Utils.findRequiredViewAsType(source, R.id.bbtn_height, "field 'bbtnHeight'", BottomTabButton.class);
    target.bbtnVision = Utils.findRequiredViewAsType(source, R.id.bbtn_vision, "field 'bbtnVision'", BottomTabButton.class);
    target.bbtnWeight = Utils.findRequiredViewAsType(source, R.id.bbtn_weight, "field 'bbtnWeight'", BottomTabButton.class);
    // add and layoutBottom are only required to be LinearLayouts.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset here; a view added above needs its matching null
    // here too.
    target.toolbar = null;
    target.tvTitle = null;
    target.container = null;
    target.bbtnHealth = null;
    target.bbtnHeight = null;
    target.bbtnVision = null;
    target.bbtnWeight = null;
    target.add = null;
    target.layoutBottom = null;
  }
}
