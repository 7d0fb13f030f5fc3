package com.elterel.hy.wsl.txedu.mainmodule.visitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.hy.wsl.txedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorsDetailActivity_ViewBinding implements Unbinder {
  private VisitorsDetailActivity target;

  private View view2131296302;
  private View view2131296461;
  private View view2131296408;

  @UiThread
  public VisitorsDetailActivity_ViewBinding(VisitorsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorsDetailActivity_ViewBinding(final VisitorsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mInterviewee = Utils.findRequiredViewAsType(source, R.id.interviewee, "field 'mInterviewee'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mTxtHandle = Utils.findRequiredViewAsType(source, R.id.txt_handle, "field 'mTxtHandle'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'mTxtReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree, "field 'mAgree' and method 'agree'");
    target.mAgree = Utils.castView(view, R.id.agree, "field 'mAgree'", TextView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree, "field 'mDisagree' and method 'disagree'");
    target.mDisagree = Utils.castView(view, R.id.disagree, "field 'mDisagree'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'complete'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    target.mLytControl = Utils.findRequiredViewAsType(source, R.id.lyt_control, "field 'mLytControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIcon = null;
    target.mName = null;
    target.mCompany = null;
    target.mDate = null;
    target.mDesc = null;
    target.mInterviewee = null;
    target.mPhone = null;
    target.mTxtHandle = null;
    target.mTxtReason = null;
    target.mAgree = null;
    target.mDisagree = null;
    target.mComplete = null;
    target.mLytControl = null;

    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
