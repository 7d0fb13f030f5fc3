/*
 * Connects the paged list fragment's refresh layout, RecyclerView, empty-state container and two
 * labels to the views under the fragment's root, and clears them on unbind. Each lookup checks
 * both the id and the view class and throws IllegalStateException naming the field when either is
 * wrong; unbind may run only once.
 */
package com.elterel.hy.newBell.ViewPageModular.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ViewPageModeluarRecycleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private ViewPageModeluarRecycleFragment target;

  @UiThread
  public ViewPageModeluarRecycleFragment_ViewBinding(ViewPageModeluarRecycleFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
    target.contentLabel = Utils.findRequiredViewAsType(source, R.id.contentLabel, "field 'contentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPageModeluarRecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment outlive its view without holding the old view
    // tree.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataView = null;
    target.titleLabel = null;
    target.contentLabel = null;
  }
}
