/*
 * Fills the activity's four view fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when an
 * id is missing or the view has another type, so a renamed id in the layout fails at bind time.
 */
package com.elterel.hy.wsl.txedu.mainmodule.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of SendSuveyActivity by id.
 */
public class SendSuveyActivity_ViewBinding implements Unbinder {
  private SendSuveyActivity target;

  @UiThread
  public SendSuveyActivity_ViewBinding(SendSuveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSuveyActivity_ViewBinding(SendSuveyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSuveyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.webView = null;
    target.mProgressBar = null;
  }
}
