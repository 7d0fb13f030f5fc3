/*
 * Gives a child row holder its round avatar image, name text and delete text, found by id in the
 * row view, and clears them on unbind.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MangerChildViewHolder_ViewBinding implements Unbinder {
  private MangerChildViewHolder target;

  /**
   * The source is the row's inflated view; all three ids must be in it.
   */
  @UiThread
  public MangerChildViewHolder_ViewBinding(MangerChildViewHolder target, View source) {
    this.target = target;

    // userTX is a round CircleImageView, so the row layout must use that class at R.id.userTX.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MangerChildViewHolder target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTX = null;
    target.textview = null;
    target.tv_delete = null;
  }
}
