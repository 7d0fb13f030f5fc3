/*
 * Binds ParentLeaveFragment's seven views by id and sends clicks on the leave-type label to
 * showOrHideList. unbind later nulls every bound field and detaches that listener. Each lookup
 * throws if the id is missing or the view has the wrong type. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.elterel.hy.newBell.ViewPageModular.Leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ParentLeaveFragment_ViewBinding implements Unbinder {
  private ParentLeaveFragment target;

  /**
   * Kept so that unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View txtIllTypeView;

  @UiThread
  public ParentLeaveFragment_ViewBinding(final ParentLeaveFragment target, View source) {
    this.target = target;

    target.startTV = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTV'", TextView.class);
    View view;
    // One lookup serves both the mTxtIllType field and the click handler, so findRequiredView
    // comes first and castView then gives the typed field.
    view = Utils.findRequiredView(source, R.id.txt_ill_type, "field 'mTxtIllType' and method 'showOrHideList'");
    target.mTxtIllType = Utils.castView(view, R.id.txt_ill_type, "field 'mTxtIllType'", TextView.class);
    txtIllTypeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    target.mImgIllTip = Utils.findRequiredViewAsType(source, R.id.img_ill_tip, "field 'mImgIllTip'", ImageView.class);
    target.mLst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'mLst'", RecyclerView.class);
    target.reasonET = Utils.findRequiredViewAsType(source, R.id.reasonET, "field 'reasonET'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentLeaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTV = null;
    target.endTV = null;
    target.mTxtIllType = null;
    target.mImgIllTip = null;
    target.mLst = null;
    target.reasonET = null;
    target.send = null;

    // Removing the listener drops its reference to the fragment along with the stored view.
    txtIllTypeView.setOnClickListener(null);
    txtIllTypeView = null;
  }
}
