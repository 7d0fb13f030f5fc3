/*
 * Wires an outgoing picture row's holder to its views. The constructor finds the time label,
 * avatar and picture in the row view and assigns them to the holder. unbind clears those fields
 * again.
 */
package com.elterel.hy.IM.Chat.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LgChatAdapter$LgOutComingPicView_ViewBinding implements Unbinder {
  private LgChatAdapter.LgOutComingPicView target;

  @UiThread
  public LgChatAdapter$LgOutComingPicView_ViewBinding(LgChatAdapter.LgOutComingPicView target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.userAvater, "field 'userAvater'", CircleImageView.class);
    // As with incoming pictures, the image view is found under the design library's image id. A
    // missing view or a wrong type makes the lookup throw.
    target.imageView = Utils.findRequiredViewAsType(source, android.support.design.R.id.image, "field 'imageView'", PorterShapeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgChatAdapter.LgOutComingPicView target = this.target;
    // A repeated unbind throws, so each binding is released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.userAvater = null;
    target.imageView = null;
  }
}
