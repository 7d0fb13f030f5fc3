/*
 * Wires AttendanceActivity's annotated fields to the views in its layout and routes clicks to its
 * handlers. The picture view calls goImg, while both the video thumbnail and its start icon call
 * goPlayVideo. Each lookup goes through ButterKnife's required-view helpers, which throw if an id
 * is absent or the view has the wrong type. The three clickable views are kept in fields so unbind
 * can detach their listeners, and unbind also clears every bound field on the activity.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  private View view2131296589;

  private View view2131296608;

  private View view2131296611;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'goImg'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener ignores a click that comes right after another handled click,
    // which keeps a double tap from opening the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goImg();
      }
    });
    target.mTxtNoPic = Utils.findRequiredViewAsType(source, R.id.txt_no_pic, "field 'mTxtNoPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video, "field 'mImgVideo' and method 'goPlayVideo'");
    target.mImgVideo = Utils.castView(view, R.id.img_video, "field 'mImgVideo'", ImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'mImgStart' and method 'goPlayVideo'");
    target.mImgStart = Utils.castView(view, R.id.img_start, "field 'mImgStart'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlayVideo();
      }
    });
    // These three views take no clicks and only need their fields set.
    target.mFytShowView = Utils.findRequiredViewAsType(source, R.id.fytShowView, "field 'mFytShowView'", FrameLayout.class);
    target.mTxtNoVideo = Utils.findRequiredViewAsType(source, R.id.txt_no_video, "field 'mTxtNoVideo'", TextView.class);
    target.mFytVideo = Utils.findRequiredViewAsType(source, R.id.fyt_Video, "field 'mFytVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mDay = null;
    target.mImg = null;
    target.mTxtNoPic = null;
    target.mImgVideo = null;
    target.mImgStart = null;
    target.mFytShowView = null;
    target.mTxtNoVideo = null;
    target.mFytVideo = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // holds through target.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
