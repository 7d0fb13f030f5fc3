/*
 * Fills the weight, height, visionTV and timeTV text fields of a HealthViewHolder from the row
 * view given and clears them in unbind; unbinding twice throws.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of HealthViewHolder by id.
 */
public class HealthViewHolder_ViewBinding implements Unbinder {
  private HealthViewHolder target;

  @UiThread
  public HealthViewHolder_ViewBinding(HealthViewHolder target, View source) {
    this.target = target;

    // All four views must be TextViews inside source; the first one missing stops the constructor
    // with the later fields unassigned.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.visionTV = Utils.findRequiredViewAsType(source, R.id.visionTV, "field 'visionTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above catches every later unbind.
    this.target = null;

    target.weight = null;
    target.height = null;
    target.visionTV = null;
    target.timeTV = null;
  }
}
