/*
 * Binds AddRessBook's view fields by id within a source view and sets click listeners on the
 * search trigger and the cancel icon, which call showSearch and hideSearch. unbind nulls those
 * fields, detaches both listeners, and may run only once.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class AddRessBook_ViewBinding implements Unbinder {
  private AddRessBook target;

  /**
   * Kept so unbind can remove the showSearch listener.
   */
  private View view2131297080;

  /**
   * Kept so unbind can remove the hideSearch listener.
   */
  private View view2131296606;

  /**
   * Binds against the window's decor view, so setContentView must have run before this.
   */
  @UiThread
  public AddRessBook_ViewBinding(AddRessBook target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRessBook_ViewBinding(final AddRessBook target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mTxtSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    // Looked up as a plain View first because it serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ryt_search_show, "field 'mRytSearchShow' and method 'showSearch'");
    target.mRytSearchShow = Utils.castView(view, R.id.ryt_search_show, "field 'mRytSearchShow'", RelativeLayout.class);
    view2131297080 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearch();
      }
    });
    target.mLytContent = Utils.findRequiredViewAsType(source, R.id.lyt_content, "field 'mLytContent'", LinearLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mImgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'mImgCancel'", ImageView.class);
    target.mRytSearchUse = Utils.findRequiredViewAsType(source, R.id.ryt_search_use, "field 'mRytSearchUse'", RelativeLayout.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'mRecyclerViewSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_search_cancel, "field 'mImgSearchCancel' and method 'hideSearch'");
    target.mImgSearchCancel = Utils.castView(view, R.id.img_search_cancel, "field 'mImgSearchCancel'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSearch();
      }
    });
    target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    target.mLytSearch = Utils.findRequiredViewAsType(source, R.id.lyt_search, "field 'mLytSearch'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddRessBook target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTxtSearch = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mRytSearchShow = null;
    target.mLytContent = null;
    target.mEdtSearch = null;
    target.mImgCancel = null;
    target.mRytSearchUse = null;
    target.mRecyclerViewSearch = null;
    target.mImgSearchCancel = null;
    target.mImgSearch = null;
    target.mLytSearch = null;

    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
