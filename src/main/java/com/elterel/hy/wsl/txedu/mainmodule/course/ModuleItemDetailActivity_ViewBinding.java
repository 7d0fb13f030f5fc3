/*
 * Connects ModuleItemDetailActivity to its views: twenty-nine fields looked up by id, and click
 * handlers on two of those views. A click on the add view calls addCourse, and a click on the work
 * content text calls copyData. Both views are kept here so that unbind can remove their listeners
 * after nulling the fields. Construct once after the content is set, and unbind at most once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.HackyViewPager;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * ButterKnife binding: looks up the views of ModuleItemDetailActivity by id and wires its click handlers.
 */
public class ModuleItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Nulled by unbind, which both detects a repeated unbind and stops
   * that call before it reaches the listener views below.
   */
  private ModuleItemDetailActivity target;

  /**
   * The view with id add. It is kept so that unbind can take its click listener away.
   */
  private View addView;

  /**
   * The view with id tv_work_content. It is kept so that unbind can take its click listener away.
   */
  private View tvWorkContentView;

  /**
   * Searches the whole window through the decor view, so the layout must already be set or the
   * first lookup throws.
   */
  @UiThread
  public ModuleItemDetailActivity_ViewBinding(ModuleItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners capture it. Until unbind clears those listeners,
   * the add and work content views keep the activity reachable.
   */
  @UiThread
  public ModuleItemDetailActivity_ViewBinding(final ModuleItemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", HackyViewPager.class);
    target.mLytCommit = Utils.findRequiredViewAsType(source, R.id.lyt_commit, "field 'mLytCommit'", LinearLayout.class);
    target.mLytContent = Utils.findRequiredViewAsType(source, R.id.lyt_content, "field 'mLytContent'", LinearLayout.class);
    target.mTxtInformation = Utils.findRequiredViewAsType(source, R.id.txt_information, "field 'mTxtInformation'", TextView.class);
    target.mImgFlagRead = Utils.findRequiredViewAsType(source, R.id.img_flag_read, "field 'mImgFlagRead'", ImageView.class);
    target.mLytTip = Utils.findRequiredViewAsType(source, R.id.lyt_tip, "field 'mLytTip'", LinearLayout.class);
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mTxtCommitCount = Utils.findRequiredViewAsType(source, R.id.txt_commit_count, "field 'mTxtCommitCount'", TextView.class);
    target.mLytOtherControl = Utils.findRequiredViewAsType(source, R.id.lyt_other_control, "field 'mLytOtherControl'", LinearLayout.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    // For a view that needs both a field and a listener, the view is found first and cast
    // separately. A missing id throws IllegalStateException, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'addCourse'");
    // castView checks that the found view is a LinearLayout. A different class throws instead of
    // being stored.
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", LinearLayout.class);
    // Stored before the listener is set, so that unbind can always reach the view that owns the
    // listener.
    addView = view;
    // The debouncing listener drops extra clicks that arrive before the first has been handled, so
    // a fast double tap does not call addCourse twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCourse();
      }
    });
    // The names do not follow the ids here: tv_content from tv_food_content, tv_time from
    // tv_food_time, gd_food from gridView, gd_work from gridView_work, and tv_title_work from
    // work_title. A layout change has to keep these ids.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_food_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_food_time, "field 'tv_time'", TextView.class);
    target.gd_food = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gd_food'", WrapGridView.class);
    target.gd_work = Utils.findRequiredViewAsType(source, R.id.gridView_work, "field 'gd_work'", WrapGridView.class);
    target.tv_title_work = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'tv_title_work'", TextView.class);
    target.tv_title_xiao = Utils.findRequiredViewAsType(source, R.id.work_xiaobianti, "field 'tv_title_xiao'", TextView.class);
    // Same pattern as the add view: the text is both a field and a click target, and a click calls
    // copyData.
    view = Utils.findRequiredView(source, R.id.tv_work_content, "field 'tv_content_work' and method 'copyData'");
    target.tv_content_work = Utils.castView(view, R.id.tv_work_content, "field 'tv_content_work'", TextView.class);
    tvWorkContentView = view;
    // Debounced like the add listener, so a double tap calls copyData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyData();
      }
    });
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_food, "field 'linearLayout'", LinearLayout.class);
    target.layout_work = Utils.findRequiredViewAsType(source, R.id.work_linearlayout, "field 'layout_work'", RelativeLayout.class);
    target.mtxt_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'mtxt_teacher'", TextView.class);
    target.mtxt_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mtxt_read'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.layout_weidu = Utils.findRequiredViewAsType(source, R.id.layout_weidu, "field 'layout_weidu'", LinearLayout.class);
    target.layout_yidu = Utils.findRequiredViewAsType(source, R.id.layout_yidu, "field 'layout_yidu'", LinearLayout.class);
    // txt_no is bound as a LinearLayout, not a TextView, so the layout element with id work_tv_no
    // must be a LinearLayout.
    target.txt_no = Utils.findRequiredViewAsType(source, R.id.work_tv_no, "field 'txt_no'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleItemDetailActivity target = this.target;
    // A repeated unbind throws here, before it could reach addView, which the first unbind already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mViewpager = null;
    target.mLytCommit = null;
    target.mLytContent = null;
    target.mTxtInformation = null;
    target.mImgFlagRead = null;
    target.mLytTip = null;
    target.mTxtTip = null;
    target.mTxtCommitCount = null;
    target.mLytOtherControl = null;
    target.mTxtContent = null;
    target.mAdd = null;
    target.tv_content = null;
    target.tv_time = null;
    target.gd_food = null;
    target.gd_work = null;
    target.tv_title_work = null;
    target.tv_title_xiao = null;
    target.tv_content_work = null;
    target.relativelayout = null;
    target.linearLayout = null;
    target.layout_work = null;
    target.mtxt_teacher = null;
    target.mtxt_read = null;
    target.tv_ping = null;
    target.layout_weidu = null;
    target.layout_yidu = null;
    target.txt_no = null;

    // Removing the listener breaks the reference from the view to the captured activity. The view
    // reference is then dropped as well.
    addView.setOnClickListener(null);
    addView = null;

    // Same release for the work content view and its copyData listener.
    tvWorkContentView.setOnClickListener(null);
    tvWorkContentView = null;
  }
}
