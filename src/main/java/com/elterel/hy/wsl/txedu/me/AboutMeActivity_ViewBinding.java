/*
 * Ties the twenty view fields of AboutMeActivity to views found by id, and clears them again. The
 * constructor fills each field from a required lookup under one root view. unbind takes the
 * target, clears its own reference and then nulls every field, so a second unbind throws instead
 * of touching the released activity.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the search root, which holds the layout only after
    // setContentView, and AboutMeActivity.onCreate binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from the layout or the
    // view is not of the given class, such as CircleImageView for mUserTX. So no field is left
    // null once construction succeeds.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtIcon = Utils.findRequiredViewAsType(source, R.id.txtIcon, "field 'mTxtIcon'", TextView.class);
    target.mUserTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'mUserTX'", CircleImageView.class);
    target.mTxRL = Utils.findRequiredViewAsType(source, R.id.txRL, "field 'mTxRL'", FrameLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    target.mSchName = Utils.findRequiredViewAsType(source, R.id.schName, "field 'mSchName'", TextView.class);
    target.mPhoneToo = Utils.findRequiredViewAsType(source, R.id.phone_too, "field 'mPhoneToo'", TextView.class);
    target.mPhoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'mPhoneRl'", FrameLayout.class);
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'mTxtSex'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mSexRL = Utils.findRequiredViewAsType(source, R.id.sexRL, "field 'mSexRL'", FrameLayout.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'mTxtEmail'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mEmailRL = Utils.findRequiredViewAsType(source, R.id.emailRL, "field 'mEmailRL'", FrameLayout.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its view tree, so those views are no
    // longer held through these fields after unbinding.
    target.mTvTitle = null;
    target.mAdd = null;
    target.mToolbar = null;
    target.mTxtIcon = null;
    target.mUserTX = null;
    target.mTxRL = null;
    target.mTxtName = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mCompany = null;
    target.mSchName = null;
    target.mPhoneToo = null;
    target.mPhoneRl = null;
    target.mTxtSex = null;
    target.mSex = null;
    target.mSexRL = null;
    target.mTxtEmail = null;
    target.mEmail = null;
    target.mEmailRL = null;
    target.mLogout = null;
  }
}
