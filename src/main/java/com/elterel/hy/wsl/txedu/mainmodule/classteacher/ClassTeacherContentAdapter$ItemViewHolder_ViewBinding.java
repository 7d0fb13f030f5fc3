/*
 * Connects a ClassTeacherContentAdapter.ItemViewHolder to its inflated layout. The constructor
 * finds two TextViews and one ImageView by id under the source view and sets titleLabel,
 * contentLabel and callBT on the holder. unbind releases the holder and nulls all three fields.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ClassTeacherContentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ClassTeacherContentAdapter.ItemViewHolder target;

  @UiThread
  public ClassTeacherContentAdapter$ItemViewHolder_ViewBinding(
      ClassTeacherContentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
    target.contentLabel = Utils.findRequiredViewAsType(source, R.id.contentLabel, "field 'contentLabel'", TextView.class);
    // callBT is looked up as an ImageView, so the layout's callBT view must be an ImageView or one
    // of its subclasses.
    target.callBT = Utils.findRequiredViewAsType(source, R.id.callBT, "field 'callBT'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherContentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.titleLabel = null;
    target.contentLabel = null;
    target.callBT = null;
  }
}
