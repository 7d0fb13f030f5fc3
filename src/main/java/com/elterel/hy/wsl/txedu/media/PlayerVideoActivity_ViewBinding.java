/*
 * Generated binding that assigns the JCVideoPlayerStandard with id video_player to
 * PlayerVideoActivity.mVideoPlayer, and clears that field again on unbind.
 */
package com.elterel.hy.wsl.txedu.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayerVideoActivity_ViewBinding implements Unbinder {
  private PlayerVideoActivity target;

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerVideoActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
  }
}
