/*
 * ButterKnife binding that fills DocumentFooterViewHolder's five view fields from the source view
 * by id and clears them on unbind. Each lookup is required and typed, so a missing id or a view of
 * another type fails the binding at construction.
 */
package com.elterel.hy.wsl.txedu.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

public class DocumentFooterViewHolder_ViewBinding implements Unbinder {
  private DocumentFooterViewHolder target;

  @UiThread
  public DocumentFooterViewHolder_ViewBinding(DocumentFooterViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressCircular.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.mTvLoadingEmpty = Utils.findRequiredViewAsType(source, R.id.tv_loading_empty, "field 'mTvLoadingEmpty'", TextView.class);
    target.mLlLoadingEmpty = Utils.findRequiredViewAsType(source, R.id.ll_loading_empty, "field 'mLlLoadingEmpty'", LinearLayout.class);
    target.mLlLoadingContent = Utils.findRequiredViewAsType(source, R.id.ll_loading_content, "field 'mLlLoadingContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFooterViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tv_state = null;
    target.mTvLoadingEmpty = null;
    target.mLlLoadingEmpty = null;
    target.mLlLoadingContent = null;
  }
}
