/*
 * Ties an AddUserToGroupActivity's toolbar, title, right-hand text, expandable list and segmented
 * control to the views with matching ids, and clears those fields on unbind. The one-argument
 * constructor searches the window's decor view, so it only finds the views once the activity's
 * layout has been set. The two-argument form searches any root view it is given.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

public class AddUserToGroupActivity_ViewBinding implements Unbinder {
  private AddUserToGroupActivity target;

  @UiThread
  public AddUserToGroupActivity_ViewBinding(AddUserToGroupActivity target) {
    // The decor view contains the whole window, so it also holds the ids inside the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserToGroupActivity_ViewBinding(AddUserToGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so a layout change
    // that drops one of these ids fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'mTxtRight'", TextView.class);
    target.mLst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'mLst'", ExpandableListView.class);
    target.mSeg = Utils.findRequiredViewAsType(source, R.id.seg, "field 'mSeg'", AndroidSegmentedControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserToGroupActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTxtRight = null;
    target.mLst = null;
    target.mSeg = null;
  }
}
