/*
 * Connects the growth record activity to its layout. The constructor looks up twelve views by
 * resource id in a source view and stores each one in a field of the activity, and unbind clears
 * those fields again. The one-argument constructor uses the activity window's decor view as the
 * source, so the layout must already be in the window or the required lookups fail. Construction
 * and unbind form a pair, and a second unbind is rejected.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrowthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GrowthRecordActivity target;

  @UiThread
  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing from the source, or is of another type,
    // makes construction fail. Every id here must therefore exist in the layout with the matching
    // class.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mFltTitle = Utils.findRequiredViewAsType(source, R.id.flt_title, "field 'mFltTitle'", FrameLayout.class);
    target.mCollapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsing'", CollapsingToolbarLayout.class);
    target.mSrcv = Utils.findRequiredViewAsType(source, R.id.srcv, "field 'mSrcv'", SimpleRecycleView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mAppbarlt = Utils.findRequiredViewAsType(source, R.id.appbarlt, "field 'mAppbarlt'", AppBarLayout.class);
    target.mLltTitle = Utils.findRequiredViewAsType(source, R.id.llt_title, "field 'mLltTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthRecordActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its old view tree after unbind.
    target.mHeader = null;
    target.mName = null;
    target.mFltTitle = null;
    target.mCollapsing = null;
    target.mSrcv = null;
    target.mTxtTitle = null;
    target.mAdd = null;
    target.mToolbar = null;
    target.mIcon = null;
    target.mTvRanking = null;
    target.mAppbarlt = null;
    target.mLltTitle = null;
  }
}
