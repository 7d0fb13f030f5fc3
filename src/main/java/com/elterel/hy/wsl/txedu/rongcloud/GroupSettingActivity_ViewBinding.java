/*
 * Connects GroupSettingActivity's @BindView fields and its dissolution click handler to views in
 * the activity's layout, and undoes this in unbind. The one-argument constructor looks the views
 * up under the window's decor view, so it needs setContentView to have run first. Each lookup
 * throws if the id is missing or the view has the wrong type, and the message names the field.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener that was set on it.
   */
  private View mDissolutionView;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Uses the decor view as the search root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcGroup = Utils.findRequiredViewAsType(source, R.id.ic_group, "field 'mIcGroup'", CircleImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.group_add, "field 'mAdd'", CircleImageView.class);
    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
    target.mLytCount = Utils.findRequiredViewAsType(source, R.id.lyt_count, "field 'mLytCount'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon_, "field 'mIcon'", CircleImageView.class);
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'mIcon1'", CircleImageView.class);
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'mIcon2'", CircleImageView.class);
    target.mIcon3 = Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'mIcon3'", CircleImageView.class);
    target.mIcon4 = Utils.findRequiredViewAsType(source, R.id.icon_4, "field 'mIcon4'", CircleImageView.class);
    target.mIconAddUser = Utils.findRequiredViewAsType(source, R.id.icon_add_user, "field 'mIconAddUser'", CircleImageView.class);
    target.mLytMsg = Utils.findRequiredViewAsType(source, R.id.lyt_msg, "field 'mLytMsg'", LinearLayout.class);
    target.mTxtIntroduction = Utils.findRequiredViewAsType(source, R.id.txt_introduction, "field 'mTxtIntroduction'", TextView.class);
    target.mTxtSerid = Utils.findRequiredViewAsType(source, R.id.txt_serid, "field 'mTxtSerid'", TextView.class);
    // The dissolution view is looked up once because it serves both a field and a click handler.
    // DebouncingOnClickListener ignores repeated clicks that come too close together, which
    // prevents several delete requests from rapid taps.
    view = Utils.findRequiredView(source, R.id.dissolution, "field 'mDissolution' and method 'dissolutionGroup'");
    target.mDissolution = Utils.castView(view, R.id.dissolution, "field 'mDissolution'", TextView.class);
    mDissolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissolutionGroup();
      }
    });
    target.mRytCount = Utils.findRequiredViewAsType(source, R.id.ryt_count, "field 'mRytCount'", RelativeLayout.class);
    target.mSwitchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'mSwitchMessage'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the old view tree.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIcGroup = null;
    target.mAdd = null;
    target.mTxtCount = null;
    target.mLytCount = null;
    target.mIcon = null;
    target.mIcon1 = null;
    target.mIcon2 = null;
    target.mIcon3 = null;
    target.mIcon4 = null;
    target.mIconAddUser = null;
    target.mLytMsg = null;
    target.mTxtIntroduction = null;
    target.mTxtSerid = null;
    target.mDissolution = null;
    target.mRytCount = null;
    target.mSwitchMessage = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    mDissolutionView.setOnClickListener(null);
    mDissolutionView = null;
  }
}
