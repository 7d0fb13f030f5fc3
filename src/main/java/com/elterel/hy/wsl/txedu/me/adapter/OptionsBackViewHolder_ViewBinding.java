/*
 * Generated view binding for OptionsBackViewHolder. It looks up each of the holder's seven views
 * by id within the given root and assigns them to its fields, and unbind nulls them again. The
 * binding must be built before the holder binds data, because onBindViewHolder dereferences these
 * fields.
 */
package com.elterel.hy.wsl.txedu.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class OptionsBackViewHolder_ViewBinding implements Unbinder {
  private OptionsBackViewHolder target;

  @UiThread
  public OptionsBackViewHolder_ViewBinding(OptionsBackViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
    target.markTV = Utils.findRequiredViewAsType(source, R.id.markTV, "field 'markTV'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.sendUser = Utils.findRequiredViewAsType(source, R.id.sendUser, "field 'sendUser'", TextView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsBackViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call reaches this check
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTV = null;
    target.mark = null;
    target.markTV = null;
    target.readIMG = null;
    target.content = null;
    target.sendUser = null;
    target.deleteIMG = null;
  }
}
