/*
 * Fills sixteen view fields of a ClassCircleSimpleViewHolder from one item view and clears them in
 * unbind, which may run only once. Every field is required, so every layout this holder is built
 * from must hold all sixteen ids.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding: looks up the views of ClassCircleSimpleViewHolder by id.
 */
public class ClassCircleSimpleViewHolder_ViewBinding implements Unbinder {
  private ClassCircleSimpleViewHolder target;

  /**
   * The source is the holder's item view, passed in by the caller rather than found from a window.
   */
  @UiThread
  public ClassCircleSimpleViewHolder_ViewBinding(ClassCircleSimpleViewHolder target, View source) {
    this.target = target;

    // userTX must be a CircleImageView, not just any ImageView, or this lookup throws with the
    // field named.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    // gridView and listView must be the project's WrapGridView and NoScrollListView classes in the
    // layout.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.praisePeople = Utils.findRequiredViewAsType(source, R.id.praisePeople, "field 'praisePeople'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.showPop = Utils.findRequiredViewAsType(source, R.id.showPop, "field 'showPop'", ImageView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    // The five video views, from rytVideo to fytPlayVideo, are required like the rest; a failing
    // lookup leaves the fields before it set.
    target.rytVideo = Utils.findRequiredViewAsType(source, R.id.rytVideo, "field 'rytVideo'", RelativeLayout.class);
    target.fytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'fytShowView'", FrameLayout.class);
    target.VideoIMG = Utils.findRequiredViewAsType(source, R.id.VideoIMG, "field 'VideoIMG'", ImageView.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.fytPlayVideo = Utils.findRequiredViewAsType(source, R.id.fytPlayVideo, "field 'fytPlayVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleSimpleViewHolder target = this.target;
    // A second unbind meets a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled so the holder keeps no views after unbind.
    target.userTX = null;
    target.userName = null;
    target.timeTV = null;
    target.gridView = null;
    target.icon = null;
    target.mobile = null;
    target.praisePeople = null;
    target.title = null;
    target.listView = null;
    target.showPop = null;
    target.deleteIMG = null;
    target.rytVideo = null;
    target.fytShowView = null;
    target.VideoIMG = null;
    target.iv_start = null;
    target.fytPlayVideo = null;
  }
}
