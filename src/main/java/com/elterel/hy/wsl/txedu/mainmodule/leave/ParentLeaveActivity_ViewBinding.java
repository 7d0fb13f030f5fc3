/*
 * Binds the leave screen's annotated fields. The constructor finds each required view in the
 * source tree, stores it on the activity and gives the leave-type label a debounced click handler
 * that calls showOrHideList. unbind nulls those fields and removes the handler, and a second
 * unbind throws IllegalStateException.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

public class ParentLeaveActivity_ViewBinding implements Unbinder {
  private ParentLeaveActivity target;

  private View txtIllTypeView;

  @UiThread
  public ParentLeaveActivity_ViewBinding(ParentLeaveActivity target) {
    // With only an activity given, the window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentLeaveActivity_ViewBinding(final ParentLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTrcv = Utils.findRequiredViewAsType(source, R.id.trcv, "field 'mTrcv'", TRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_ill_type, "field 'mTxtIllType' and method 'showOrHideList'");
    target.mTxtIllType = Utils.castView(view, R.id.txt_ill_type, "field 'mTxtIllType'", TextView.class);
    // Kept so unbind can detach the click listener after the activity reference is cleared.
    txtIllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    target.mImgIllTip = Utils.findRequiredViewAsType(source, R.id.img_ill_tip, "field 'mImgIllTip'", ImageView.class);
    target.mLst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'mLst'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTrcv = null;
    target.mTxtIllType = null;
    target.mImgIllTip = null;
    target.mLst = null;

    txtIllTypeView.setOnClickListener(null);
    txtIllTypeView = null;
  }
}
