/*
 * Looks up the toolbar, title text and radio group of an AddFoodActivity and stores them in its
 * fields; unbind empties those fields and may run only once. The one-argument form searches the
 * activity window's decor view.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of AddFoodActivity by id.
 */
public class AddFoodActivity_ViewBinding implements Unbinder {
  private AddFoodActivity target;

  @UiThread
  public AddFoodActivity_ViewBinding(AddFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFoodActivity_ViewBinding(AddFoodActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field is mRadioGroup but the id is radio_group; only R.id.radio_group decides the
    // lookup, and the quoted name just labels the error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mRadioGroup = null;
  }
}
