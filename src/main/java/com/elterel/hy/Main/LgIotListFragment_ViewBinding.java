/*
 * Binds LgIotListFragment's recyclerView, countView and back fields to views under the given root,
 * and routes back clicks to backAction. unbind clears the three fields, removes the listener and
 * may run only once.
 */
package com.elterel.hy.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgIotListFragment_ViewBinding implements Unbinder {
  private LgIotListFragment target;

  private View backView;

  @UiThread
  public LgIotListFragment_ViewBinding(final LgIotListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    // Looked up once and used both as the back field and as the click source for backAction.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced, so a click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIotListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.countView = null;
    target.back = null;

    // Detaching the listener stops the back view from keeping the fragment alive through it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
