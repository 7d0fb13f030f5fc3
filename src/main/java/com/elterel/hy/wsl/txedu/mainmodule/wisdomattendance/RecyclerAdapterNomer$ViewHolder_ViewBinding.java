/*
 * Wires the photo, name and time fields of RecyclerAdapterNomer.ViewHolder to one inflated row and
 * clears them on unbind. Unlike the RecyclerAdapter binding, it looks up no type icon.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecyclerAdapterNomer$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapterNomer.ViewHolder target;

  /**
   * Each required lookup throws if its id is missing from source or if the view is not of the
   * given class.
   */
  @UiThread
  public RecyclerAdapterNomer$ViewHolder_ViewBinding(RecyclerAdapterNomer.ViewHolder target,
      View source) {
    this.target = target;

    target.usertx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'usertx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapterNomer.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertx = null;
    target.tv_name = null;
    target.tv_time = null;
  }
}
