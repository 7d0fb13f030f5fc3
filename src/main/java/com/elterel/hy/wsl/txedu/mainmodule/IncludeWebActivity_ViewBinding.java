/*
 * Fills six view fields of IncludeWebActivity from its layout and clears them again. The
 * constructors do every lookup at once; unbind may run only once and nulls the same fields.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class IncludeWebActivity_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private IncludeWebActivity target;

  @UiThread
  public IncludeWebActivity_ViewBinding(IncludeWebActivity target) {
    // Searches from the window's decor view, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncludeWebActivity_ViewBinding(IncludeWebActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
    target.tvTxtTitle = Utils.findRequiredViewAsType(source, R.id.tv_txt_title, "field 'tvTxtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeWebActivity target = this.target;
    // Since target is nulled right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.mAdd = null;
    target.tvTxtTitle = null;
    target.progressBar = null;
    target.webview = null;
  }
}
