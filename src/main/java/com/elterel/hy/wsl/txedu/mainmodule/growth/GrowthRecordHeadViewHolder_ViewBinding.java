/*
 * Binds the header and userTX images and the userName and tv_ranking texts of a
 * GrowthRecordHeadViewHolder from the given view, and nulls them when unbound; unbinding twice
 * throws IllegalStateException.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of GrowthRecordHeadViewHolder by id.
 */
public class GrowthRecordHeadViewHolder_ViewBinding implements Unbinder {
  private GrowthRecordHeadViewHolder target;

  @UiThread
  public GrowthRecordHeadViewHolder_ViewBinding(GrowthRecordHeadViewHolder target, View source) {
    this.target = target;

    // The lookup order only decides which missing id is reported first; a failure leaves the
    // fields before it set and the rest unassigned.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first keeps a repeated unbind from clearing the fields again.
    this.target = null;

    target.header = null;
    target.userName = null;
    target.tv_ranking = null;
    target.userTX = null;
  }
}
