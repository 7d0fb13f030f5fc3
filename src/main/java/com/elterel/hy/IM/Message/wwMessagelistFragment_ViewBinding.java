/*
 * Connects wwMessagelistFragment's back and recyclerView fields to views in the given layout.
 * Clicks on back go to backAction and clicks on ww_to go to to_contacts. unbind clears the fields
 * and listeners again.
 */
package com.elterel.hy.IM.Message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class wwMessagelistFragment_ViewBinding implements Unbinder {
  private wwMessagelistFragment target;

  /**
   * Kept only so unbind can detach the click listener. wwToView below serves the same purpose.
   */
  private View backView;

  private View wwToView;

  @UiThread
  public wwMessagelistFragment_ViewBinding(final wwMessagelistFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout has
    // no view with this id, so a layout change fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ww_to, "method 'to_contacts'");
    wwToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_contacts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    wwMessagelistFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views stop
    // referencing it.
    backView.setOnClickListener(null);
    backView = null;
    wwToView.setOnClickListener(null);
    wwToView = null;
  }
}
