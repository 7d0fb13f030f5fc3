/*
 * Binds six view fields of LgIdentityFragment by id in its root view and routes clicks on the back
 * and QR views to backAction and qrcodeScan. unbind clears those fields and removes both click
 * listeners.
 */
package com.elterel.hy.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LgIdentityFragment_ViewBinding implements Unbinder {
  private LgIdentityFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View backView;

  private View qrcodeView;

  @UiThread
  public LgIdentityFragment_ViewBinding(final LgIdentityFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the view, ButterKnife throws an exception whose message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backAction'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks that arrive right after one has been handled,
    // so a double tap calls backAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcodeView, "field 'qrCodeView' and method 'qrcodeScan'");
    target.qrCodeView = Utils.castView(view, R.id.qrcodeView, "field 'qrCodeView'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrcodeScan();
      }
    });
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.userAvater, "field 'userAvater'", CircleImageView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.nameLabel, "field 'nameLabel'", TextView.class);
    target.segmentedControlView = Utils.findRequiredViewAsType(source, R.id.seg, "field 'segmentedControlView'", AndroidSegmentedControlView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LgIdentityFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.qrCodeView = null;
    target.userAvater = null;
    target.nameLabel = null;
    target.segmentedControlView = null;
    target.recyclerView = null;

    // Removing the listeners breaks the references from the views back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
  }
}
