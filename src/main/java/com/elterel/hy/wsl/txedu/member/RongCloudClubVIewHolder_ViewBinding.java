/*
 * Puts a RongCloudClubVIewHolder's circular image and its two text fields in place from the views
 * under source, found by id, and clears them again on unbind. The constructor does every lookup at
 * once, and unbind nulls target, so it can be called only once.
 */
package com.elterel.hy.wsl.txedu.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RongCloudClubVIewHolder_ViewBinding implements Unbinder {
  private RongCloudClubVIewHolder target;

  @UiThread
  public RongCloudClubVIewHolder_ViewBinding(RongCloudClubVIewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is of another
    // class, so the holder never gets a null view from this constructor.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RongCloudClubVIewHolder target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTxtName = null;
    target.mTxtCount = null;
  }
}
