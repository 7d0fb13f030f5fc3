/*
 * Fills a question row holder's title text, right-hand image and unread image from the row view,
 * and clears them on unbind.
 */
package com.elterel.hy.wsl.txedu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class CommonQuestionViewHolder_ViewBinding implements Unbinder {
  private CommonQuestionViewHolder target;

  /**
   * A holder has no window, so the caller passes the inflated row as source; all three ids must be
   * in that row's layout.
   */
  @UiThread
  public CommonQuestionViewHolder_ViewBinding(CommonQuestionViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.imgUnRead = Utils.findRequiredViewAsType(source, R.id.imgUnRead, "field 'imgUnRead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionViewHolder target = this.target;
    // Throws on a repeat call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.imgUnRead = null;
  }
}
