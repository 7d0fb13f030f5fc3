/*
 * Puts the detail screen's thirteen views into MemberDetailActivity's fields and clears them again
 * on unbind.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // With no root given, the lookups search the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another type. A
    // layout mismatch therefore shows up at bind time rather than as a null field later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mRytPhone = Utils.findRequiredViewAsType(source, R.id.ryt_phone, "field 'mRytPhone'", RelativeLayout.class);
    target.mTxtPhoneFix = Utils.findRequiredViewAsType(source, R.id.txt_phone_fix, "field 'mTxtPhoneFix'", TextView.class);
    target.mRytPhoneFix = Utils.findRequiredViewAsType(source, R.id.ryt_phone_fix, "field 'mRytPhoneFix'", RelativeLayout.class);
    target.mRytMessage = Utils.findRequiredViewAsType(source, R.id.ryt_message, "field 'mRytMessage'", RelativeLayout.class);
    target.mTxtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'mTxtHome'", TextView.class);
    target.mRytHome = Utils.findRequiredViewAsType(source, R.id.ryt_home, "field 'mRytHome'", RelativeLayout.class);
    target.mTxtCourse = Utils.findRequiredViewAsType(source, R.id.txt_course, "field 'mTxtCourse'", TextView.class);
    target.mRytCourse = Utils.findRequiredViewAsType(source, R.id.ryt_course, "field 'mRytCourse'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailActivity target = this.target;
    // target doubles as the bound flag. It is nulled before the fields, so a second unbind throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIcon = null;
    target.mName = null;
    target.mTxtPhone = null;
    target.mRytPhone = null;
    target.mTxtPhoneFix = null;
    target.mRytPhoneFix = null;
    target.mRytMessage = null;
    target.mTxtHome = null;
    target.mRytHome = null;
    target.mTxtCourse = null;
    target.mRytCourse = null;
  }
}
