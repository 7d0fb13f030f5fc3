/*
 * Puts the date text, name text, WrapGridView and delete icon of a meal row into the holder's
 * fields and clears them on unbind.
 */
package com.elterel.hy.newBell.ViewPageModular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

public class TodayFoodAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TodayFoodAdapter.ItemViewHolder target;

  @UiThread
  public TodayFoodAdapter$ItemViewHolder_ViewBinding(TodayFoodAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The grid must be a WrapGridView; a view of another class at this id fails the class check
    // and throws IllegalStateException.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", WrapGridView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayFoodAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields, so a repeated unbind is rejected by the check above.
    this.target = null;

    target.timeTV = null;
    target.content = null;
    target.gv = null;
    target.deleteIMG = null;
  }
}
