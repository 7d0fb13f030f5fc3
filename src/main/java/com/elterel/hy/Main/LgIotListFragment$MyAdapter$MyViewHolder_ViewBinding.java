/*
 * Binds the three views of a room-list row into the view holder's fields when the holder is
 * created, and clears them again on unbind. The constructor looks up each view by id under the
 * given root, and the lookup throws if a view is missing or has the wrong type.
 */
package com.elterel.hy.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgIotListFragment$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LgIotListFragment.MyAdapter.MyViewHolder target;

  @UiThread
  public LgIotListFragment$MyAdapter$MyViewHolder_ViewBinding(
      LgIotListFragment.MyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.lookBT = Utils.findRequiredViewAsType(source, R.id.lookBT, "field 'lookBT'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIotListFragment.MyAdapter.MyViewHolder target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.lookBT = null;
  }
}
