/*
 * Binds the change TextView of VideoRecorderActivity to mChange by id, searching the window's
 * decor view by default, and clears it on unbind. Unbinding a second time throws because the
 * target reference is cleared on the first call.
 */
package com.elterel.hy.wsl.txedu.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class VideoRecorderActivity_ViewBinding implements Unbinder {
  private VideoRecorderActivity target;

  @UiThread
  public VideoRecorderActivity_ViewBinding(VideoRecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecorderActivity_ViewBinding(VideoRecorderActivity target, View source) {
    this.target = target;

    target.mChange = Utils.findRequiredViewAsType(source, R.id.change, "field 'mChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChange = null;
  }
}
