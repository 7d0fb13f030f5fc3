/*
 * Gives a contact row holder its name text and round avatar image, looked up by id in the row
 * view, and removes both on unbind.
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

public class MemberViewHolder_ViewBinding implements Unbinder {
  private MemberViewHolder target;

  /**
   * The source is the row's inflated view; both ids must be in that layout.
   */
  @UiThread
  public MemberViewHolder_ViewBinding(MemberViewHolder target, View source) {
    this.target = target;

    // The field names are the same as their ids, so a renamed id needs a renamed field.
    target.ag_addressbook_elv_children_txtName = Utils.findRequiredViewAsType(source, R.id.ag_addressbook_elv_children_txtName, "field 'ag_addressbook_elv_children_txtName'", TextView.class);
    target.ag_addressbook_elv_children_imagetx = Utils.findRequiredViewAsType(source, R.id.ag_addressbook_elv_children_imagetx, "field 'ag_addressbook_elv_children_imagetx'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberViewHolder target = this.target;
    // Throws if unbind is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ag_addressbook_elv_children_txtName = null;
    target.ag_addressbook_elv_children_imagetx = null;
  }
}
