/*
 * Wires a RemindViewHolder to its row layout and later releases it. The constructor looks up six
 * views in the row by id and stores each in the matching holder field, failing if a view is
 * missing or has the wrong type. unbind clears those fields and the stored holder, so it may be
 * called only once.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class GroupUserActivity$UserAdapter$RemindViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark that the bindings are gone.
   */
  private GroupUserActivity.UserAdapter.RemindViewHolder target;

  @UiThread
  public GroupUserActivity$UserAdapter$RemindViewHolder_ViewBinding(
      GroupUserActivity.UserAdapter.RemindViewHolder target, View source) {
    this.target = target;

    target.mTxtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'mTxtUser'", TextView.class);
    target.mTxtMaster = Utils.findRequiredViewAsType(source, R.id.txt_master, "field 'mTxtMaster'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'mTxtDelete'", TextView.class);
    target.mLytInfo = Utils.findRequiredViewAsType(source, R.id.lyt_info, "field 'mLytInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUserActivity.UserAdapter.RemindViewHolder target = this.target;
    // A second unbind finds the holder already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtUser = null;
    target.mTxtMaster = null;
    target.mImg = null;
    target.mTxtName = null;
    target.mTxtDelete = null;
    target.mLytInfo = null;
  }
}
