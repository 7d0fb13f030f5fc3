/*
 * Looks up the thirteen view fields of ClassWorkActivity, from either the activity's own window or
 * a given view, and clears them on unbind. The one-argument constructor is the usual entry. It
 * searches the window's decor view, so it must run after the activity has set its content. unbind
 * must come once, and no later than the end of the activity's use of these views.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

/**
 * ButterKnife binding: looks up the views of ClassWorkActivity by id.
 */
public class ClassWorkActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Nulled by unbind, which guards against a repeated unbind.
   */
  private ClassWorkActivity target;

  /**
   * Searches the whole window through its decor view. If called before the content layout is set,
   * the first lookup finds no tv_title and throws.
   */
  @UiThread
  public ClassWorkActivity_ViewBinding(ClassWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassWorkActivity_ViewBinding(ClassWorkActivity target, View source) {
    // Several fields differ from their ids: tvTitle from tv_title, mSrv from srv, mFytFullScreen
    // from fytFullScreen, mFab from fab, mContent from content, descriptBottom from
    // descript_bottom, linear_cui from linear_class_cui and mbtn from btn_global_cui_all. Renaming
    // an id in the layout means changing the matching line here.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSrv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'mSrv'", SimpleRecycleView.class);
    target.mFytFullScreen = Utils.findRequiredViewAsType(source, R.id.fytFullScreen, "field 'mFytFullScreen'", FrameLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", CoordinatorLayout.class);
    // descript must be the project's KeyboardListenRelativeLayout, not a plain RelativeLayout, or
    // the cast check throws.
    target.descript = Utils.findRequiredViewAsType(source, R.id.descript, "field 'descript'", KeyboardListenRelativeLayout.class);
    target.descriptBottom = Utils.findRequiredViewAsType(source, R.id.descript_bottom, "field 'descriptBottom'", LinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", LinearLayout.class);
    target.btn_cui = Utils.findRequiredViewAsType(source, R.id.btn_cui, "field 'btn_cui'", Button.class);
    target.linear_cui = Utils.findRequiredViewAsType(source, R.id.linear_class_cui, "field 'linear_cui'", LinearLayout.class);
    target.mbtn = Utils.findRequiredViewAsType(source, R.id.btn_global_cui_all, "field 'mbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassWorkActivity target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mSrv = null;
    target.mFytFullScreen = null;
    target.mFab = null;
    target.rlBottom = null;
    target.mContent = null;
    target.descript = null;
    target.descriptBottom = null;
    target.add = null;
    target.btn_cui = null;
    target.linear_cui = null;
    target.mbtn = null;
  }
}
