/*
 * Gives the fragment its single ListView, found by id in the fragment's view, and removes it on
 * unbind.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class MainMeFragment_ViewBinding implements Unbinder {
  private MainMeFragment target;

  /**
   * Only a source-view constructor: the fragment passes its own inflated root.
   */
  @UiThread
  public MainMeFragment_ViewBinding(MainMeFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMeFragment target = this.target;
    // Throws if unbind is called again after the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
