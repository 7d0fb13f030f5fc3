/*
 * Assigns an AllFoodViewHolder's icon, content and date views from the row view given as source
 * and clears them in unbind, which throws if the binding was already cleared.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding: looks up the views of AllFoodViewHolder by id.
 */
public class AllFoodViewHolder_ViewBinding implements Unbinder {
  private AllFoodViewHolder target;

  @UiThread
  public AllFoodViewHolder_ViewBinding(AllFoodViewHolder target, View source) {
    this.target = target;

    // icon has to be a CircleImageView, while content and date only have to be TextViews;
    // otherwise construction throws before the remaining fields are set.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.content = null;
    target.date = null;
  }
}
