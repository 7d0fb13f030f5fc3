/*
 * Binds the progress bar and text of ClassCircleAdapter's footer row to FootViewHolder and clears
 * them on unbind. The pairing is made when the holder is bound with ButterKnife against its row
 * view.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ClassCircleAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private ClassCircleAdapter.FootViewHolder target;

  @UiThread
  public ClassCircleAdapter$FootViewHolder_ViewBinding(ClassCircleAdapter.FootViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the footer layout lacks the id or holds a different view type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.footView = Utils.findRequiredViewAsType(source, R.id.footView, "field 'footView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleAdapter.FootViewHolder target = this.target;
    // Guards against a second unbind, which throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.footView = null;
  }
}
