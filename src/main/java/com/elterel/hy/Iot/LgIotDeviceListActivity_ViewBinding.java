/*
 * Wires LgIotDeviceListActivity's six view fields to its layout. Clicks on back, senceOnBT and
 * senceOffBT go to backAction, senceOn and senceOff. unbind clears both the fields and the
 * listeners. The one-argument constructor binds against the window's decor view, so the content
 * view must be set first, as onCreate does before ButterKnife.bind.
 */
package com.elterel.hy.Iot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class LgIotDeviceListActivity_ViewBinding implements Unbinder {
  private LgIotDeviceListActivity target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View backView;

  private View senceOnBTView;

  private View senceOffBTView;

  @UiThread
  public LgIotDeviceListActivity_ViewBinding(LgIotDeviceListActivity target) {
    // The decor view contains everything added by setContentView, so every required id can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LgIotDeviceListActivity_ViewBinding(final LgIotDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // The same view becomes a field and also gets a listener. A missing id throws
    // IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.senceView = Utils.findRequiredViewAsType(source, R.id.senceView, "field 'senceView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.senceOnBT, "field 'senceOnBT' and method 'senceOn'");
    target.senceOnBT = Utils.castView(view, R.id.senceOnBT, "field 'senceOnBT'", Button.class);
    senceOnBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.senceOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.senceOffBT, "field 'senceOffBT' and method 'senceOff'");
    target.senceOffBT = Utils.castView(view, R.id.senceOffBT, "field 'senceOffBT'", Button.class);
    senceOffBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.senceOff();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIotDeviceListActivity target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleView = null;
    target.senceView = null;
    target.senceOnBT = null;
    target.senceOffBT = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    backView.setOnClickListener(null);
    backView = null;
    senceOnBTView.setOnClickListener(null);
    senceOnBTView = null;
    senceOffBTView.setOnClickListener(null);
    senceOffBTView = null;
  }
}
