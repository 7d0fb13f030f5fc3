/*
 * Connects the five widgets of a RecyclerAttenAdapter.ViewHolder to views in one row layout, and
 * later lets them go. The constructor finds each view by id under the source view and stores it in
 * the holder's field. unbind clears those fields. It can run only once per binding.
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

public class RecyclerAttenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAttenAdapter.ViewHolder target;

  @UiThread
  public RecyclerAttenAdapter$ViewHolder_ViewBinding(RecyclerAttenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type; the quoted string
    // only names the field in that error.
    target.usertx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'usertx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.getTv_name = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'getTv_name'", TextView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.root, "field 'layout_root'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAttenAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw at once instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usertx = null;
    target.tv_name = null;
    target.getTv_name = null;
    target.layout_root = null;
    target.iv_type = null;
  }
}
