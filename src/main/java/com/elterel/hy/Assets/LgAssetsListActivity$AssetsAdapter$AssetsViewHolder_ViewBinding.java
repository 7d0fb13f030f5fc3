/*
 * Connects the four text views of one asset row to its view holder and clears them again. Each
 * binding object can be unbound only once.
 */
package com.elterel.hy.Assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgAssetsListActivity$AssetsAdapter$AssetsViewHolder_ViewBinding implements Unbinder {
  private LgAssetsListActivity.AssetsAdapter.AssetsViewHolder target;

  @UiThread
  public LgAssetsListActivity$AssetsAdapter$AssetsViewHolder_ViewBinding(LgAssetsListActivity.AssetsAdapter.AssetsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView, so the row
    // layout must define all four.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgAssetsListActivity.AssetsAdapter.AssetsViewHolder target = this.target;
    // A second unbind fails here instead of passing quietly, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled so the row no longer holds these views after unbinding.
    target.nameView = null;
    target.typeView = null;
    target.addressView = null;
    target.valueView = null;
  }
}
