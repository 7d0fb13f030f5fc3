/*
 * Connects the three TextViews of one live-list row to the LiveViewHolder fields, then clears them
 * again. ButterKnife.bind(this, itemView) in the holder's constructor creates this binding, with
 * the row view as source.
 */
package com.elterel.hy.LivePush;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgLiveListActivity$LiveAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LgLiveListActivity.LiveAdapter.LiveViewHolder target;

  @UiThread
  public LgLiveListActivity$LiveAdapter$LiveViewHolder_ViewBinding(LgLiveListActivity.LiveAdapter.LiveViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if adapter_lg_live lacks the id or the view has a different type, so the
    // layout and these fields must stay in step.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.userView, "field 'userView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgLiveListActivity.LiveAdapter.LiveViewHolder target = this.target;
    // unbind may run only once; a second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means that any later call reaches the check above.
    this.target = null;

    target.nameView = null;
    target.userView = null;
    target.stateView = null;
  }
}
