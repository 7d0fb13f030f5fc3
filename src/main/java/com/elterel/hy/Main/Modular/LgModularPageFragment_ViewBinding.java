/*
 * Binds LgModularPageFragment's single gridView field to a view under the given root and nulls it
 * again on unbind.
 */
package com.elterel.hy.Main.Modular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgModularPageFragment_ViewBinding implements Unbinder {
  private LgModularPageFragment target;

  @UiThread
  public LgModularPageFragment_ViewBinding(LgModularPageFragment target, View source) {
    this.target = target;

    // The layout id is the lower-case gridview while the field is gridView; a missing id or a
    // non-GridView view throws here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgModularPageFragment target = this.target;
    // A second unbind fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
