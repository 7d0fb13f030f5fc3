/*
 * Binds ClassCircleAdapter's header row, an avatar and a name, to HeadViewHolder and clears both
 * on unbind. The pairing is made when the holder is bound with ButterKnife against its row view.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassCircleAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ClassCircleAdapter.HeadViewHolder target;

  @UiThread
  public ClassCircleAdapter$HeadViewHolder_ViewBinding(ClassCircleAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // The id R.id.userTX feeds the field spelled userTx, and the view must be a CircleImageView or
    // the lookup throws.
    target.userTx = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTx'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleAdapter.HeadViewHolder target = this.target;
    // Guards against a second unbind, which throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTx = null;
    target.userName = null;
  }
}
