/*
 * Connects one list row's holder to its row view: the constructor finds the icon, title and button
 * views by id in the row and stores them on the holder, and unbind drops those references again.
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

public class LgIdentityFragment$MyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LgIdentityFragment.MyAdapter.MyViewHolder target;

  @UiThread
  public LgIdentityFragment$MyAdapter$MyViewHolder_ViewBinding(LgIdentityFragment.MyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.lookBT = Utils.findRequiredViewAsType(source, R.id.lookBT, "field 'lookBT'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIdentityFragment.MyAdapter.MyViewHolder target = this.target;
    // Once target has been set to null, a second call throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.lookBT = null;
  }
}
