/*
 * Wires the four view fields of RecyclerAdapter.ViewHolder to the views in one inflated row, and
 * clears them again on unbind.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter.ViewHolder target;

  /**
   * Each lookup finds the id inside source and casts it to the given class. ButterKnife throws
   * with the quoted field description if the view is absent or of another type, so the row layout
   * must contain all four ids.
   */
  @UiThread
  public RecyclerAdapter$ViewHolder_ViewBinding(RecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.usertx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'usertx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'iv_type'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter.ViewHolder target = this.target;
    // Because target is read and cleared before the fields are nulled, a second unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertx = null;
    target.tv_name = null;
    target.iv_type = null;
    target.tv_time = null;
  }
}
