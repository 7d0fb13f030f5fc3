/*
 * Binds every view of one ClassWorkAdapter row to ItemViewHolder and clears them all on unbind.
 * The fields cover the author, title, type label and time, a praise line with a list, popup,
 * delete and like icons, an image grid, voice, video and link areas, and failure and play frames.
 * Each lookup is required, so the row layout must define all twenty-five ids with matching view
 * types.
 */
package com.elterel.hy.newBell.Modular.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassWorkAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ClassWorkAdapter.ItemViewHolder target;

  @UiThread
  public ClassWorkAdapter$ItemViewHolder_ViewBinding(ClassWorkAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view cannot be cast to the given class, so any
    // layout change must keep these ids and types.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // title is looked up with the id android.support.v4.R.id.title rather than with the app's own
    // R, so the row must use that exact id.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    // typeView is taken as a plain View, so any widget type under that id passes the check.
    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", View.class);
    target.typeTX = Utils.findRequiredViewAsType(source, R.id.typeTX, "field 'typeTX'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.praisePeople = Utils.findRequiredViewAsType(source, R.id.praisePeople, "field 'praisePeople'", TextView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    // listView and gridView use the app's own NoScrollListView and WrapGridView types, and the
    // layout must declare those classes.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.showPop = Utils.findRequiredViewAsType(source, R.id.showPop, "field 'showPop'", ImageView.class);
    target.iv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'iv_line'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    // The voice area is a RelativeLayout whose play icon is bound separately as voice_play.
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", RelativeLayout.class);
    target.voice_play = Utils.findRequiredViewAsType(source, R.id.voice_play, "field 'voice_play'", ImageView.class);
    target.rytVideo = Utils.findRequiredViewAsType(source, R.id.rytVideo, "field 'rytVideo'", RelativeLayout.class);
    target.VideoIMG = Utils.findRequiredViewAsType(source, R.id.VideoIMG, "field 'VideoIMG'", ImageView.class);
    target.txtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'txtLink'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);
    target.frame_type = Utils.findRequiredViewAsType(source, R.id.frame_type, "field 'frame_type'", FrameLayout.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.failureView = Utils.findRequiredViewAsType(source, R.id.failureView, "field 'failureView'", LinearLayout.class);
    target.fytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'fytShowView'", FrameLayout.class);
    target.fytPlayVideo = Utils.findRequiredViewAsType(source, R.id.fytPlayVideo, "field 'fytPlayVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassWorkAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty-five fields set in the constructor; a field added there must be
    // nulled here as well.
    target.userTX = null;
    target.userName = null;
    target.title = null;
    target.typeView = null;
    target.typeTX = null;
    target.timeTV = null;
    target.praisePeople = null;
    target.deleteIMG = null;
    target.listView = null;
    target.showPop = null;
    target.iv_line = null;
    target.gridView = null;
    target.voice = null;
    target.voice_play = null;
    target.rytVideo = null;
    target.VideoIMG = null;
    target.txtLink = null;
    target.imgIcon = null;
    target.rlLink = null;
    target.frame_type = null;
    target.iv_like = null;
    target.iv_start = null;
    target.failureView = null;
    target.fytShowView = null;
    target.fytPlayVideo = null;
  }
}
