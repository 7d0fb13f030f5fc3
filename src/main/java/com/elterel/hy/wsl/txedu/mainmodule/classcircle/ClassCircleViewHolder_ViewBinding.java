/*
 * Fills the view fields of a ClassCircleViewHolder from one row view and clears them again. The
 * constructor finds each id beneath the given source view and stores it on the holder, cast to the
 * field's declared type. unbind hands the references back by nulling every field. Calls must be
 * paired: construct once per row view, then unbind at most once, because a second unbind throws.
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
 * ButterKnife binding: looks up the views of ClassCircleViewHolder by id.
 */
public class ClassCircleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and nulled by unbind, and that null is
   * how a repeated unbind is detected.
   */
  private ClassCircleViewHolder target;

  /**
   * Must run on the main thread. Each lookup searches only under source, so source has to be the
   * inflated row that carries all sixteen ids. A missing id, or a view of a different class,
   * throws IllegalStateException, and the quoted text names the field in the message. Fields after
   * the failing lookup stay unset.
   */
  @UiThread
  public ClassCircleViewHolder_ViewBinding(ClassCircleViewHolder target, View source) {
    this.target = target;

    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
    // The layout must declare gridView as the project's WrapGridView, and listView below as a
    // NoScrollListView. A plain GridView or ListView under those ids fails the type check.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapGridView.class);
    target.fytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'fytShowView'", FrameLayout.class);
    target.fytPlayVideo = Utils.findRequiredViewAsType(source, R.id.fytPlayVideo, "field 'fytPlayVideo'", FrameLayout.class);
    target.praisePeople = Utils.findRequiredViewAsType(source, R.id.praisePeople, "field 'praisePeople'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.showPop = Utils.findRequiredViewAsType(source, R.id.showPop, "field 'showPop'", ImageView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.rytVideo = Utils.findRequiredViewAsType(source, R.id.rytVideo, "field 'rytVideo'", RelativeLayout.class);
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.VideoIMG = Utils.findRequiredViewAsType(source, R.id.VideoIMG, "field 'VideoIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleViewHolder target = this.target;
    // A second call finds null here and throws instead of quietly nulling fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked unbound before the fields are touched, so even an interrupted clear
    // counts as done.
    this.target = null;

    // Dropping these sixteen references lets the row's views be collected while the holder object
    // itself may still be referenced.
    target.userTX = null;
    target.title = null;
    target.userName = null;
    target.deleteIMG = null;
    target.gridView = null;
    target.fytShowView = null;
    target.fytPlayVideo = null;
    target.praisePeople = null;
    target.mobile = null;
    target.showPop = null;
    target.timeTV = null;
    target.icon = null;
    target.listView = null;
    target.rytVideo = null;
    target.iv_start = null;
    target.VideoIMG = null;
  }
}
