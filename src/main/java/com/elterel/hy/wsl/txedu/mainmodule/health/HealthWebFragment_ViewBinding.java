/*
 * Gives a HealthWebFragment its content layout, WebView and ProgressBar from the fragment's root
 * view, and nulls them in unbind, which throws if the binding is already cleared.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of HealthWebFragment by id.
 */
public class HealthWebFragment_ViewBinding implements Unbinder {
  private HealthWebFragment target;

  @UiThread
  public HealthWebFragment_ViewBinding(HealthWebFragment target, View source) {
    this.target = target;

    // mContent comes from id content and mProgressBar from id progressBar; the field names carry a
    // prefix the ids lack.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    // A view under webView that is not a WebView makes this throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.webView = null;
    target.mProgressBar = null;
  }
}
