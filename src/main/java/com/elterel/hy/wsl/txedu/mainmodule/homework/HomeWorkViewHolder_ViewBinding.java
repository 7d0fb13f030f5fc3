/*
 * Binds the eight view fields of a HomeWorkViewHolder from the row view it is given and nulls them
 * in unbind. There is no one-argument form here, so the caller must always pass the row view to
 * search.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.CircleTextView;

/**
 * ButterKnife binding: looks up the views of HomeWorkViewHolder by id.
 */
public class HomeWorkViewHolder_ViewBinding implements Unbinder {
  private HomeWorkViewHolder target;

  @UiThread
  public HomeWorkViewHolder_ViewBinding(HomeWorkViewHolder target, View source) {
    this.target = target;

    // The id icon must hold a CircleTextView; a plain TextView there fails the type check when the
    // row is bound, not later when it is drawn.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.readIMG = Utils.findRequiredViewAsType(source, R.id.readIMG, "field 'readIMG'", ImageView.class);
    target.readTX = Utils.findRequiredViewAsType(source, R.id.readTX, "field 'readTX'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.fujian = Utils.findRequiredViewAsType(source, R.id.fujian, "field 'fujian'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind reaches this throw instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.readIMG = null;
    target.readTX = null;
    target.timeTV = null;
    target.fujian = null;
    target.content = null;
    target.iv_delete = null;
  }
}
