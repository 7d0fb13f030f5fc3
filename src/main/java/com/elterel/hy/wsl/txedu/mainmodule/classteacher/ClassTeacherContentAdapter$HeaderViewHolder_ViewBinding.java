/*
 * Connects a ClassTeacherContentAdapter.HeaderViewHolder to its inflated layout. The constructor
 * looks up the userTX ImageView and the userName TextView under the source view and assigns them
 * to txView and nameLabel. unbind drops the holder reference first and then nulls both fields.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class ClassTeacherContentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClassTeacherContentAdapter.HeaderViewHolder target;

  @UiThread
  public ClassTeacherContentAdapter$HeaderViewHolder_ViewBinding(
      ClassTeacherContentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.txView = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'txView'", ImageView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.userName, "field 'nameLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherContentAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.txView = null;
    target.nameLabel = null;
  }
}
