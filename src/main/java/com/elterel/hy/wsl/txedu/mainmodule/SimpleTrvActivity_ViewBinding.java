/*
 * Binds SimpleTrvActivity's title, toolbar, list, button and layout fields to views found by id
 * under a root view, and unbind() sets every one of them back to null. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity's
 * content view is set. Each lookup throws if its view is absent or has another type, so the layout
 * must contain every id.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

public class SimpleTrvActivity_ViewBinding implements Unbinder {
  private SimpleTrvActivity target;

  @UiThread
  public SimpleTrvActivity_ViewBinding(SimpleTrvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleTrvActivity_ViewBinding(SimpleTrvActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTrv = Utils.findRequiredViewAsType(source, R.id.trv, "field 'mTrv'", TRecyclerView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'mTxtRight'", TextView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    // Ids and field names differ in these three lookups: linear_class_cui2 fills layout_cui,
    // btn_cui2 fills btn_cui and btn_global_cui_all fills mbtn.
    target.layout_cui = Utils.findRequiredViewAsType(source, R.id.linear_class_cui2, "field 'layout_cui'", LinearLayout.class);
    target.btn_cui = Utils.findRequiredViewAsType(source, R.id.btn_cui2, "field 'btn_cui'", Button.class);
    target.mbtn = Utils.findRequiredViewAsType(source, R.id.btn_global_cui_all, "field 'mbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTrvActivity target = this.target;
    // Nulling target first makes a second unbind() throw; the field resets that follow release the
    // views held by the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.toolbar = null;
    target.mTrv = null;
    target.mAdd = null;
    target.mTxtRight = null;
    target.mLlAll = null;
    target.layout_cui = null;
    target.btn_cui = null;
    target.mbtn = null;
  }
}
