/*
 * Connects a ClassTeacherContentAdapter.FooterViewHolder to its inflated layout. The constructor
 * finds the contentLabel TextView under the source view and stores it on the holder, and unbind
 * clears both that field and this binder's reference to the holder.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ClassTeacherContentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ClassTeacherContentAdapter.FooterViewHolder target;

  @UiThread
  public ClassTeacherContentAdapter$FooterViewHolder_ViewBinding(
      ClassTeacherContentAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.contentLabel = Utils.findRequiredViewAsType(source, R.id.contentLabel, "field 'contentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherContentAdapter.FooterViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLabel = null;
  }
}
