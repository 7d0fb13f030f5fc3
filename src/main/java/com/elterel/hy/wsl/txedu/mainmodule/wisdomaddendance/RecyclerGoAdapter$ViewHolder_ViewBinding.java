/*
 * Connects the five widgets of a RecyclerGoAdapter.ViewHolder to views inside one row, and later
 * releases them. The constructor looks up each id under the source view and writes the result into
 * the holder's matching field. unbind nulls those fields, and it may be called only once per
 * binding object.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecyclerGoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerGoAdapter.ViewHolder target;

  @UiThread
  public RecyclerGoAdapter$ViewHolder_ViewBinding(RecyclerGoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the text
    // names the field in the error.
    target.usertx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'usertx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.getTv_name = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'getTv_name'", TextView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout_root'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerGoAdapter.ViewHolder target = this.target;
    // The binding drops its target before clearing fields, so any repeat call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertx = null;
    target.tv_name = null;
    target.getTv_name = null;
    target.layout_root = null;
    target.iv_type = null;
  }
}
