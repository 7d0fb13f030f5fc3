/*
 * Gives an AddGrowthRecordActivity its toolbar, title and tvAdd texts and the three edit fields
 * for height, weight and vision, all looked up by id under the window decor view or a given root.
 * unbind sets the six fields back to null once; a second call throws.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

/**
 * ButterKnife binding: looks up the views of AddGrowthRecordActivity by id.
 */
public class AddGrowthRecordActivity_ViewBinding implements Unbinder {
  private AddGrowthRecordActivity target;

  @UiThread
  public AddGrowthRecordActivity_ViewBinding(AddGrowthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGrowthRecordActivity_ViewBinding(AddGrowthRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvAdd is bound as a plain TextView; nothing here attaches a click handler to it.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The three inputs must be EditTexts; their field names drop the underscore of ids such as
    // edt_height, which the lookup uses as written.
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", EditText.class);
    target.edtVision = Utils.findRequiredViewAsType(source, R.id.edt_vision, "field 'edtVision'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGrowthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.edtHeight = null;
    target.edtWeight = null;
    target.edtVision = null;
  }
}
