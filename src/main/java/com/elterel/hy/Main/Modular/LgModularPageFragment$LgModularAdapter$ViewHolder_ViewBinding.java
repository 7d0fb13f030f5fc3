/*
 * Binds the four views of the grid cell's ViewHolder through ButterKnife. The constructor looks up
 * each view by id in the inflated cell and throws if one is missing or has another type. unbind
 * clears those fields and the stored target, and it throws if it is called a second time.
 */
package com.elterel.hy.Main.Modular;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgModularPageFragment$LgModularAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LgModularPageFragment.LgModularAdapter.ViewHolder target;

  @UiThread
  public LgModularPageFragment$LgModularAdapter$ViewHolder_ViewBinding(LgModularPageFragment.LgModularAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error that is thrown when the view is absent or has
    // the wrong type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.unreadView = Utils.findRequiredViewAsType(source, R.id.unreadView, "field 'unreadView'", LinearLayout.class);
    target.unreadText = Utils.findRequiredViewAsType(source, R.id.unreadText, "field 'unreadText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgModularPageFragment.LgModularAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.unreadView = null;
    target.unreadText = null;
  }
}
