/*
 * Fills seven view fields of a SchoolNewVIewHolder from one item view and clears them again;
 * unbind is allowed only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of SchoolNewVIewHolder by id.
 */
public class SchoolNewVIewHolder_ViewBinding implements Unbinder {
  private SchoolNewVIewHolder target;

  /**
   * The source is the item view handed in by the caller. All seven ids must be in it with the
   * listed classes, or the first failing lookup throws with its field named, and the fields before
   * it stay set.
   */
  @UiThread
  public SchoolNewVIewHolder_ViewBinding(SchoolNewVIewHolder target, View source) {
    this.target = target;

    target.mTxtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mTxtCount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mRlySee = Utils.findRequiredViewAsType(source, R.id.rlySee, "field 'mRlySee'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNewVIewHolder target = this.target;
    // This null check rejects a repeated unbind, because the line after it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer refers to the item's views.
    target.mTxtCount = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mIv = null;
    target.mTv = null;
    target.mRl = null;
    target.mRlySee = null;
  }
}
