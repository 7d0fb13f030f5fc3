/*
 * Assigns the five row views of the survey holder from the row view given as source, and nulls
 * them on unbind. Each lookup throws when the id is missing or the view is of another type, so all
 * of the holder's fields are non-null once the binding is built.
 */
package com.elterel.hy.wsl.txedu.mainmodule.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of SurveyViewHolder by id.
 */
public class SurveyViewHolder_ViewBinding implements Unbinder {
  private SurveyViewHolder target;

  @UiThread
  public SurveyViewHolder_ViewBinding(SurveyViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sendUser = Utils.findRequiredViewAsType(source, R.id.sendUser, "field 'sendUser'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.readTX = Utils.findRequiredViewAsType(source, R.id.readTX, "field 'readTX'", TextView.class);
    target.deleteIMG = Utils.findRequiredViewAsType(source, R.id.deleteIMG, "field 'deleteIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sendUser = null;
    target.timeTV = null;
    target.readTX = null;
    target.deleteIMG = null;
  }
}
