/*
 * Finds each view of ClassTeacherDetailActivity by id in a root view and assigns it to the
 * matching field, then clears those fields when unbind is called. findRequiredViewAsType fails if
 * an id is missing or the view has another type, and the quoted field name is used in that error.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassTeacherDetailActivity_ViewBinding implements Unbinder {
  private ClassTeacherDetailActivity target;

  @UiThread
  public ClassTeacherDetailActivity_ViewBinding(ClassTeacherDetailActivity target) {
    // The window's decor view is the root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTeacherDetailActivity_ViewBinding(ClassTeacherDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup needs the layout to contain this id with a view of the given class, or binding
    // fails here.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mFltTitle = Utils.findRequiredViewAsType(source, R.id.flt_title, "field 'mFltTitle'", FrameLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mAppbarlt = Utils.findRequiredViewAsType(source, R.id.appbarlt, "field 'mAppbarlt'", AppBarLayout.class);
    target.mEdtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'mEdtIntroduce'", EditText.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mTxtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mTxtPhone'", TextView.class);
    target.mRytPhone = Utils.findRequiredViewAsType(source, R.id.ryt_phone, "field 'mRytPhone'", RelativeLayout.class);
    target.mRytMessage = Utils.findRequiredViewAsType(source, R.id.ryt_message, "field 'mRytMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // sees null.
    ClassTeacherDetailActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding its views once unbound.
    target.mHeader = null;
    target.mName = null;
    target.mFltTitle = null;
    target.mCollapsing = null;
    target.mAppbarlt = null;
    target.mEdtIntroduce = null;
    target.mTxtTitle = null;
    target.mTvEdit = null;
    target.mToolbar = null;
    target.mIcon = null;
    target.mTxtPhone = null;
    target.mRytPhone = null;
    target.mRytMessage = null;
  }
}
