/*
 * Finds the group edit screen's round add image, commit text, name input, toolbar and title text
 * by id, stores them in the activity's fields, and sets them to null on unbind.
 */
package com.elterel.hy.wsl.txedu.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditAllChatActivity_ViewBinding implements Unbinder {
  private EditAllChatActivity target;

  @UiThread
  public EditAllChatActivity_ViewBinding(EditAllChatActivity target) {
    // Searches the decor view, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAllChatActivity_ViewBinding(EditAllChatActivity target, View source) {
    this.target = target;

    // Field names differ from their ids: mAdd is at creat_group, mCommit at commit and mName at
    // name.
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.creat_group, "field 'mAdd'", CircleImageView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAllChatActivity target = this.target;
    // Throws when called again after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdd = null;
    target.mCommit = null;
    target.mName = null;
    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
