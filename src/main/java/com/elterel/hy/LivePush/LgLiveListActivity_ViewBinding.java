/*
 * Binds LgLiveListActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view and hands
 * it to the two-argument one. That constructor looks up each required id, stores the views and
 * attaches debounced listeners that call backAction and addAction. unbind clears the fields and
 * both listeners and may run only once.
 */
package com.elterel.hy.LivePush;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgLiveListActivity_ViewBinding implements Unbinder {
  private LgLiveListActivity target;

  /**
   * Kept so unbind removes the listener from the same view it was attached to; addView below
   * serves the same purpose for the add button.
   */
  private View backView;

  private View addView;

  @UiThread
  public LgLiveListActivity_ViewBinding(LgLiveListActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgLiveListActivity_ViewBinding(final LgLiveListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming both the field and backAction if the layout lacks R.id.back.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced: a second click that lands before the first has been handled on the main thread is
    // ignored, so a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // Same pattern as back: one view serves both the addView field and the addAction handler.
    view = Utils.findRequiredView(source, R.id.addView, "field 'addView' and method 'addAction'");
    target.addView = Utils.castView(view, R.id.addView, "field 'addView'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAction();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgLiveListActivity target = this.target;
    // A second unbind fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleView = null;
    target.addView = null;
    target.recyclerView = null;
    target.noDataView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener after unbind.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
