/*
 * Binds the avatar and seven text fields of a HealthHeadViewHolder, from userName and birthDay
 * through weight, height, blood, healtCard and vision, from the header view passed in. unbind
 * nulls all eight and throws if already called.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding: looks up the views of HealthHeadViewHolder by id.
 */
public class HealthHeadViewHolder_ViewBinding implements Unbinder {
  private HealthHeadViewHolder target;

  @UiThread
  public HealthHeadViewHolder_ViewBinding(HealthHeadViewHolder target, View source) {
    this.target = target;

    // userTX must be a CircleImageView; the other seven only need to be TextViews.
    target.userTX = Utils.findRequiredViewAsType(source, R.id.userTX, "field 'userTX'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.birthDay = Utils.findRequiredViewAsType(source, R.id.birthDay, "field 'birthDay'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.blood = Utils.findRequiredViewAsType(source, R.id.blood, "field 'blood'", TextView.class);
    // The field and id are both spelled healtCard, so the layout must use exactly that id for the
    // lookup to succeed.
    target.healtCard = Utils.findRequiredViewAsType(source, R.id.healtCard, "field 'healtCard'", TextView.class);
    target.vision = Utils.findRequiredViewAsType(source, R.id.vision, "field 'vision'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields makes a repeated unbind stop at the check above.
    this.target = null;

    target.userTX = null;
    target.userName = null;
    target.birthDay = null;
    target.weight = null;
    target.height = null;
    target.blood = null;
    target.healtCard = null;
    target.vision = null;
  }
}
