/*
 * Wires an incoming text row's holder to its views. The constructor finds the time label, avatar
 * and message text in the row view and stores them on the holder. unbind clears those fields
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

import de.hdodenhof.circleimageview.CircleImageView;

public class LgChatAdapter$LgInComingTxtView_ViewBinding implements Unbinder {
  private LgChatAdapter.LgInComingTxtView target;

  @UiThread
  public LgChatAdapter$LgInComingTxtView_ViewBinding(LgChatAdapter.LgInComingTxtView target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.userAvater, "field 'userAvater'", CircleImageView.class);
    // A required view that is missing from the inflated layout, or has another type, makes the
    // lookup throw.
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgChatAdapter.LgInComingTxtView target = this.target;
    // Calling unbind twice throws, so the binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.userAvater = null;
    target.messageText = null;
  }
}
