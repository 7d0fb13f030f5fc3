/*
 * Connects ClassTeacherAdapter.ItemViewHolder to its row layout with ButterKnife. The constructor
 * looks up five views by id in the row and stores them in the holder's fields, and unbind clears
 * those fields again. Construction must come first, and unbind may run only once per binding,
 * because it nulls target and a second call throws.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ClassTeacherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ClassTeacherAdapter.ItemViewHolder target;

  @UiThread
  public ClassTeacherAdapter$ItemViewHolder_ViewBinding(ClassTeacherAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not of the requested class.
    target.txView = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'txView'", CircleImageView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.userName, "field 'nameLabel'", TextView.class);
    target.codeLabel = Utils.findRequiredViewAsType(source, R.id.codeName, "field 'codeLabel'", TextView.class);
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phoneCall, "field 'phoneCall'", ImageView.class);
    target.msgCall = Utils.findRequiredViewAsType(source, R.id.msgCall, "field 'msgCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txView = null;
    target.nameLabel = null;
    target.codeLabel = null;
    target.phoneCall = null;
    target.msgCall = null;
  }
}
