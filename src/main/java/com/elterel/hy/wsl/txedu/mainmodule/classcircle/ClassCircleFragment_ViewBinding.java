/*
 * Connects a ClassCircleFragment to the views of its inflated layout. The constructor looks up
 * five views by id in the given source view and stores each one in the matching field of the
 * fragment, and unbind later sets those same fields to null. The binding keeps the fragment
 * reference only between those two calls, so unbind must come after construction and may run just
 * once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;

public class ClassCircleFragment_ViewBinding implements Unbinder {
  private ClassCircleFragment target;

  @UiThread
  public ClassCircleFragment_ViewBinding(ClassCircleFragment target, View source) {
    this.target = target;

    target.mSrv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'mSrv'", SimpleRecycleView.class);
    target.mFrendssend = Utils.findRequiredViewAsType(source, R.id.frendssend, "field 'mFrendssend'", TextView.class);
    target.mFrendsedit = Utils.findRequiredViewAsType(source, R.id.frendsedit, "field 'mFrendsedit'", EditText.class);
    target.mDescriptBottom = Utils.findRequiredViewAsType(source, R.id.descript_bottom, "field 'mDescriptBottom'", LinearLayout.class);
    target.mDescript = Utils.findRequiredViewAsType(source, R.id.descript, "field 'mDescript'", KeyboardListenRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleFragment target = this.target;
    // A second unbind finds the reference already cleared and throws, rather than setting the
    // fields to null again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrv = null;
    target.mFrendssend = null;
    target.mFrendsedit = null;
    target.mDescriptBottom = null;
    target.mDescript = null;
  }
}
