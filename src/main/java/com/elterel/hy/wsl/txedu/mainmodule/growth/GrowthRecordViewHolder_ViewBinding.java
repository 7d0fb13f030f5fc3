/*
 * Connects the ten views of one GrowthRecordViewHolder row, from the dayTV and yearTV texts
 * through a WrapGridView, share controls and the iv_delete image, to fields of the holder, and
 * clears them in unbind. Every id is searched in the given source view only, so all ten must sit
 * in the row's layout.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * ButterKnife binding: looks up the views of GrowthRecordViewHolder by id.
 */
public class GrowthRecordViewHolder_ViewBinding implements Unbinder {
  private GrowthRecordViewHolder target;

  @UiThread
  public GrowthRecordViewHolder_ViewBinding(GrowthRecordViewHolder target, View source) {
    this.target = target;

    target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
    target.yearTV = Utils.findRequiredViewAsType(source, R.id.yearTV, "field 'yearTV'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // gridView must be a WrapGridView; a plain GridView under the same id makes this lookup throw.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    // txt_share is bound as an ImageView and share as a RelativeLayout, each under the id of the
    // same name.
    target.txt_share = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txt_share'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind clears the fields in the same order the constructor set them, so each added view
    // needs a matching line in both.
    target.dayTV = null;
    target.yearTV = null;
    target.title = null;
    target.type = null;
    target.content = null;
    target.gridView = null;
    target.txt_share = null;
    target.share = null;
    target.textView = null;
    target.iv_delete = null;
  }
}
