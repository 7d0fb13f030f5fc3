/*
 * Binds the four views of one StudentDetailAdapter row to its ViewHolder and later clears them.
 * The constructor looks each view up by id in the inflated item view and assigns it to the
 * holder's field; unbind drops those references and works only once per binding.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class StudentDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private StudentDetailAdapter.ViewHolder target;

  @UiThread
  public StudentDetailAdapter$ViewHolder_ViewBinding(StudentDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.layout_head = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layout_head'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_detail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tv_time_detail'", TextView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_head = null;
    target.tv_time = null;
    target.tv_time_detail = null;
    target.iv_circle = null;
  }
}
