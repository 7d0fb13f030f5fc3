/*
 * Butter Knife binding that finds the grid in the fragment's view and stores it in the fragment's
 * gridview field; unbind clears the field and the kept target, and a second unbind throws
 * IllegalStateException.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class AllTabFragment_ViewBinding implements Unbinder {
  private AllTabFragment target;

  @UiThread
  public AllTabFragment_ViewBinding(AllTabFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks R.id.gridview or it is not a GridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
