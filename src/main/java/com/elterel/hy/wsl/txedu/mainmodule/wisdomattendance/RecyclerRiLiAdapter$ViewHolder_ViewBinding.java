/*
 * Wires the five view fields of RecyclerRiLiAdapter.ViewHolder to one inflated row and nulls them
 * on unbind. The fields include the root LinearLayout, which RecyclerRiLiAdapter hides or shows
 * around the type icon.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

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

public class RecyclerRiLiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerRiLiAdapter.ViewHolder target;

  /**
   * Every id, root among them, is required: a missing view or a wrong class throws while the
   * holder is built, so rev_item_late must supply all five.
   */
  @UiThread
  public RecyclerRiLiAdapter$ViewHolder_ViewBinding(RecyclerRiLiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.usertx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'usertx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'iv_type'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tv_time'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerRiLiAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertx = null;
    target.tv_name = null;
    target.iv_type = null;
    target.tv_time = null;
    target.layout_type = null;
  }
}
