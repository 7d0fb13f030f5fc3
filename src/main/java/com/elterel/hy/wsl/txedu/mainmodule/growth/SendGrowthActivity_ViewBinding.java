/*
 * Binds four views of a SendGrowthActivity and makes taps on the check view call its changeShare
 * method. unbind nulls the fields, then detaches that click listener from the check view, and
 * throws if the binding was already cleared.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of SendGrowthActivity by id and routes its clicks.
 */
public class SendGrowthActivity_ViewBinding implements Unbinder {
  private SendGrowthActivity target;

  /**
   * Keeps the check view so unbind can remove its listener after mCheck itself has been nulled.
   */
  private View view2131558679;

  @UiThread
  public SendGrowthActivity_ViewBinding(SendGrowthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGrowthActivity_ViewBinding(final SendGrowthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check, "field 'mCheck' and method 'changeShare'");
    target.mCheck = Utils.castView(view, R.id.check, "field 'mCheck'", ImageView.class);
    view2131558679 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it after
    // the current one, so a quick double tap calls changeShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeShare();
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGrowthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;
    target.mRadioGroup = null;
    target.toolbar = null;
    target.tvTitle = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity through target.
    view2131558679.setOnClickListener(null);
    view2131558679 = null;
  }
}
