/*
 * Connects HomeWorkContentActivity's annotated fields to views in its layout and routes taps on
 * the add view to addCommit. The one-argument constructor searches the window's decor view. Each
 * lookup is required and fails if the id is missing or the view has the wrong type. unbind undoes
 * all of this.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class HomeWorkContentActivity_ViewBinding implements Unbinder {
  private HomeWorkContentActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View addView;

  @UiThread
  public HomeWorkContentActivity_ViewBinding(HomeWorkContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkContentActivity_ViewBinding(final HomeWorkContentActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lst, "field 'mLv'", ListView.class);
    View view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'addCommit'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", LinearLayout.class);
    addView = view;
    // A debouncing listener, so a burst of rapid taps does not open the picker repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkContentActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mLv = null;
    target.mAdd = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
