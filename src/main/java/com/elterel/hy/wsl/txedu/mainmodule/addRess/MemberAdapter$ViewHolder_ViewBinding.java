/*
 * Puts a MemberAdapter row's four views into its ViewHolder fields and later clears them. The
 * constructor looks each view up under the row's root view, and unbind undoes the lookups exactly
 * once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or if the view has another type.
    // After construction returns, the holder's four fields are therefore non-null.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'mImgPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mImgPhone = null;
  }
}
