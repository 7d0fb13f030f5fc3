/*
 * Attaches ReadInfoViewHolder's four view fields by looking up each id in the source view and
 * casting it. unbind clears the same fields and fails if it is called a second time.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadInfoViewHolder_ViewBinding implements Unbinder {
  private ReadInfoViewHolder target;

  @UiThread
  public ReadInfoViewHolder_ViewBinding(ReadInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.readTX = Utils.findRequiredViewAsType(source, R.id.readTX, "field 'readTX'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadInfoViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTX = null;
    target.userName = null;
    target.readTX = null;
    target.readIMG = null;
  }
}
