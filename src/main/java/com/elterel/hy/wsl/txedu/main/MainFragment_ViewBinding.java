/*
 * Connects a MainFragment to its inflated layout. The constructor looks up each required view by
 * resource ID and stores it in the matching fragment field. It also wires three layout rows to the
 * fragment's goNotice, goAllSend and goFocus handlers. The binding keeps the fragment and those
 * three views so that unbind can clear every field and detach the listeners. The constructor runs
 * on the UI thread once the layout exists, and unbind may succeed only once.
 */
package com.elterel.hy.wsl.txedu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AutoViewPager;
import com.elterel.hy.wsl.txedu.view.vpindicator.CirclePageIndicator;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MainFragment target;

  /**
   * These views received click listeners and are held only so that unbind can remove those
   * listeners again.
   */
  private View mLytNoticeView;
  private View mLytSendView;
  private View mLytFocusView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the ID is absent or the view has another
    // type; the quoted text names the field in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoViewPager.class);
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'dotIndicator'", CirclePageIndicator.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mLytEditor = Utils.findRequiredViewAsType(source, R.id.lyt_editor, "field 'mLytEditor'", LinearLayout.class);
    target.mLytVp = Utils.findRequiredViewAsType(source, R.id.lyt_vp, "field 'mLytVp'", LinearLayout.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mImgNoticeSystem = Utils.findRequiredViewAsType(source, R.id.img_notice_system, "field 'mImgNoticeSystem'", ImageView.class);
    // A clickable row is fetched once as a plain View, cast for the field, and then given its
    // listener, so one lookup serves both the field and the handler.
    view = Utils.findRequiredView(source, R.id.lyt_notice, "field 'mLytNotice' and method 'goNotice'");
    target.mLytNotice = Utils.castView(view, R.id.lyt_notice, "field 'mLytNotice'", LinearLayout.class);
    mLytNoticeView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls goNotice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_send, "field 'mLytSend' and method 'goAllSend'");
    target.mLytSend = Utils.castView(view, R.id.lyt_send, "field 'mLytSend'", LinearLayout.class);
    mLytSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_focus, "field 'mLytFocus' and method 'goFocus'");
    target.mLytFocus = Utils.castView(view, R.id.lyt_focus, "field 'mLytFocus'", LinearLayout.class);
    mLytFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFocus();
      }
    });
    target.mImgNoticeNotice = Utils.findRequiredViewAsType(source, R.id.img_notice_notice, "field 'mImgNoticeNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dotIndicator = null;
    target.convenientBanner = null;
    target.mLytEditor = null;
    target.mLytVp = null;
    target.mSwiperefresh = null;
    target.mScrollView = null;
    target.mImgNoticeSystem = null;
    target.mLytNotice = null;
    target.mLytSend = null;
    target.mLytFocus = null;
    target.mImgNoticeNotice = null;

    // The anonymous listeners capture target, so they are detached here to stop the views from
    // keeping a reference to the fragment.
    mLytNoticeView.setOnClickListener(null);
    mLytNoticeView = null;
    mLytSendView.setOnClickListener(null);
    mLytSendView = null;
    mLytFocusView.setOnClickListener(null);
    mLytFocusView = null;
  }
}
