/*
 * Fills and clears the single grid view field of ModuleFragment.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of ModuleFragment by id.
 */
public class ModuleFragment_ViewBinding implements Unbinder {
  private ModuleFragment target;

  /**
   * There is no decor-view constructor. The caller passes the fragment's inflated view, which must
   * contain R.id.gridview as a GridView or the lookup throws.
   */
  @UiThread
  public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.gridview = null;
  }
}
