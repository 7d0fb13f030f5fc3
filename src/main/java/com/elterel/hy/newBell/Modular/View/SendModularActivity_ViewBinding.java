/*
 * Connects the views of a SendModularActivity layout to that activity's fields and disconnects
 * them again. Construction looks up each of the 24 views by resource id under a root view and
 * writes it straight into the matching activity field, so those fields must not be private. unbind
 * reverses this by nulling the same fields and forgetting the activity. It may run only once per
 * binding, and a second call throws.
 */
package com.elterel.hy.newBell.Modular.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.MoviePlayerView;
import com.elterel.hy.wsl.txedu.view.NoScrollGridView;

public class SendModularActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SendModularActivity target;

  @UiThread
  public SendModularActivity_ViewBinding(SendModularActivity target) {
    // Searches the window's decor view, so an id is found anywhere in the window. The content view
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendModularActivity_ViewBinding(SendModularActivity target, View source) {
    // Kept so that unbind can later reach the same activity fields.
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, makes the ButterKnife
    // helper throw. The quoted field name labels that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", LinearLayout.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Field names and ids differ here and in several lines below, for example timeBT comes from
    // time_picker and gridView from grd. A renamed layout id must therefore change the id
    // argument, not the field.
    target.timeBT = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timeBT'", Button.class);
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'titleEdt'", EditText.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'contentEdt'", EditText.class);
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'sendMsg'", LinearLayout.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'aSwitch'", Switch.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grd, "field 'gridView'", NoScrollGridView.class);
    target.markGrid = Utils.findRequiredViewAsType(source, R.id.grd_mark, "field 'markGrid'", NoScrollGridView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", RelativeLayout.class);
    target.moviePlayerView = Utils.findRequiredViewAsType(source, R.id.moviePlayerView, "field 'moviePlayerView'", MoviePlayerView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", RelativeLayout.class);
    target.voice_play = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'voice_play'", ImageView.class);
    target.voice_record = Utils.findRequiredViewAsType(source, R.id.voice_record, "field 'voice_record'", RelativeLayout.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageView.class);
    target.noticeTxt = Utils.findRequiredViewAsType(source, R.id.noticeTxt, "field 'noticeTxt'", TextView.class);
    target.switch_send = Utils.findRequiredViewAsType(source, R.id.switch_send, "field 'switch_send'", LinearLayout.class);
    target.shareCircle = Utils.findRequiredViewAsType(source, R.id.shareCircle, "field 'shareCircle'", LinearLayout.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", ImageView.class);
    target.checkLable = Utils.findRequiredViewAsType(source, R.id.checkLable, "field 'checkLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendModularActivity target = this.target;
    // Enforces the single-use rule: after the first unbind, target is null, so a second call stops
    // here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any activity code that
    // touches these fields afterwards sees null.
    target.toolbar = null;
    target.titleView = null;
    target.send = null;
    target.sendText = null;
    target.ll = null;
    target.timeBT = null;
    target.titleEdt = null;
    target.contentEdt = null;
    target.sendMsg = null;
    target.aSwitch = null;
    target.gridView = null;
    target.markGrid = null;
    target.videoView = null;
    target.moviePlayerView = null;
    target.iv_start = null;
    target.voice = null;
    target.voice_play = null;
    target.voice_record = null;
    target.record = null;
    target.noticeTxt = null;
    target.switch_send = null;
    target.shareCircle = null;
    target.checkView = null;
    target.checkLable = null;
  }
}
