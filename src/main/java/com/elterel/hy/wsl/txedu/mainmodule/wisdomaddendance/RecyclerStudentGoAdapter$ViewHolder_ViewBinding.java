/*
 * Connects four widgets of a RecyclerStudentGoAdapter.ViewHolder to views in an item_student row,
 * then clears them. The constructor finds each id under the source view and assigns it to the
 * holder. unbind nulls the holder's fields and works once; calling it again throws.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecyclerStudentGoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerStudentGoAdapter.ViewHolder target;

  @UiThread
  public RecyclerStudentGoAdapter$ViewHolder_ViewBinding(RecyclerStudentGoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view's class does not match; the string is
    // only used in that error.
    target.userTx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTx'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.layout_yes = Utils.findRequiredViewAsType(source, R.id.yes_, "field 'layout_yes'", LinearLayout.class);
    target.tv_zhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tv_zhuangtai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerStudentGoAdapter.ViewHolder target = this.target;
    // Because target is nulled first, later calls land in the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTx = null;
    target.tv_name = null;
    target.layout_yes = null;
    target.tv_zhuangtai = null;
  }
}
