/*
 * Sets AllSendViewHolder's time and title text fields from the given item view, and unbind sets
 * them back to null. A binding can be unbound once; a second call throws.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of AllSendViewHolder by id.
 */
public class AllSendViewHolder_ViewBinding implements Unbinder {
  private AllSendViewHolder target;

  @UiThread
  public AllSendViewHolder_ViewBinding(AllSendViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is not a TextView.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail at the check above.
    this.target = null;

    target.timeTV = null;
    target.title = null;
  }
}
