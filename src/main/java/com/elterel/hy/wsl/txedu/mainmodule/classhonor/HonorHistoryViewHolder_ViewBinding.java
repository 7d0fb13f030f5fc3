/*
 * Binds the four views of a history honor row (title, time, picture grid and delete icon) onto
 * HonorHistoryViewHolder, and unbind nulls them again. Build one binding per row view, and unbind
 * it at most once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classhonor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * ButterKnife binding: looks up the views of HonorHistoryViewHolder by id.
 */
public class HonorHistoryViewHolder_ViewBinding implements Unbinder {
  private HonorHistoryViewHolder target;

  /**
   * Runs on the main thread. Each lookup is required, so deleteIMG must exist in the row layout
   * even though the history holder always hides it. A missing id throws IllegalStateException
   * naming the field.
   */
  @UiThread
  public HonorHistoryViewHolder_ViewBinding(HonorHistoryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorHistoryViewHolder target = this.target;
    // Throws on a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.timeTV = null;
    target.gridView = null;
    target.deleteIMG = null;
  }
}
