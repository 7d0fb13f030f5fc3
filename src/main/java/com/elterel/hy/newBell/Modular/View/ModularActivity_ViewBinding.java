/*
 * Connects the view fields of ModularActivity to views in its layout, looked up by resource id,
 * and clears them again on unbind. The one-argument constructor searches the whole window, so it
 * must run after the activity's content view is set. Unbind nulls every field it filled and can
 * run only once.
 */
package com.elterel.hy.newBell.Modular.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;

public class ModularActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind uses this to reject a second call.
   */
  private ModularActivity target;

  @UiThread
  public ModularActivity_ViewBinding(ModularActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModularActivity_ViewBinding(ModularActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, if the
    // id is missing from the layout or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    // Several field names differ from their ids (addBT from add, cuiBT from btn_cui, mDescript
    // from descript, frendLL from descript_bottom), so renaming an id in the layout means editing
    // these lines.
    target.addBT = Utils.findRequiredViewAsType(source, R.id.add, "field 'addBT'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", LinearLayout.class);
    target.contentLabel = Utils.findRequiredViewAsType(source, R.id.contentLabel, "field 'contentLabel'", TextView.class);
    target.cuiBT = Utils.findRequiredViewAsType(source, R.id.btn_cui, "field 'cuiBT'", Button.class);
    target.mDescript = Utils.findRequiredViewAsType(source, R.id.descript, "field 'mDescript'", KeyboardListenRelativeLayout.class);
    target.frendLL = Utils.findRequiredViewAsType(source, R.id.descript_bottom, "field 'frendLL'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.frendsedit, "field 'editText'", EditText.class);
    target.commentSent = Utils.findRequiredViewAsType(source, R.id.frendssend, "field 'commentSent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModularActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields go back to null, so activity code that touches them after unbind gets a
    // NullPointerException.
    target.toolbar = null;
    target.titleView = null;
    target.addBT = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noDataView = null;
    target.contentLabel = null;
    target.cuiBT = null;
    target.mDescript = null;
    target.frendLL = null;
    target.editText = null;
    target.commentSent = null;
  }
}
