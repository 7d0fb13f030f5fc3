package com.elterel.hy.wsl.txedu.mainmodule.visitor;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.VisitorBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon)
    CircleImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.company)
    TextView mCompany;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.interviewee)
    TextView mInterviewee;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.txt_handle)
    TextView mTxtHandle;
    @BindView(R.id.txt_reason)
    TextView mTxtReason;
    @BindView(R.id.agree)
    TextView mAgree;
    @BindView(R.id.disagree)
    TextView mDisagree;
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.lyt_control)
    LinearLayout mLytControl;
    private VisitorBean data;
    private String editDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors_detail);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText(R.string.visitors_record);

        data = gson.fromJson(getIntent().getStringExtra("key_all"), VisitorBean.class);
        mName.setText(getTextSpannableString(getString(R.string.visitors_input_name, data.Visitor_name)));
        mDate.setText(getTextSpannableString(getString(R.string.visitors_input_date, data.Visitor_Time)));
        mInterviewee
                .setText(getTextSpannableString(getString(R.string.visitors_name,
                        BellSchApplication.getUserInfo().getUsername())));
        mDesc.setText(getTextSpannableString(getString(R.string.visitors_input_reason, data.Visitor_Desc)));
        ImageUtils.ShowCircleIV(mIcon, data.Visitor_HeadPicUrl);
        mCompany
                .setText(getTextSpannableString(getString(R.string.visitors_input_company, data.Visitor_Company)));
        mPhone.setText(getTextSpannableString(getString(R.string.visitors_input_phone, data.Visitor_Phone)));

        boolean isComplete = false;

        // state "2": the visit is already finished, no further handling possible
        if (!TextUtils.isEmpty(data.Visitor_State)) {
            if ("2".equals(data.Visitor_State)) {
                mLytControl.setVisibility(View.GONE);
                isComplete = true;
            }
        }

        if (!TextUtils.isEmpty(data.handle_result)) {
            mTxtHandle.setVisibility(View.VISIBLE);

            if (isComplete) {
                setStatus(2);
            } else {
                mAgree.setVisibility(View.GONE);
                mDisagree.setVisibility(View.GONE);
                mComplete.setVisibility(View.VISIBLE);

                if ("1".equals(data.handle_result)) {
                    setStatus(0);
                } else {
                    setStatus(1);
                }
            }

            mTxtReason.setVisibility(View.VISIBLE);
            mTxtReason.setText(getTextSpannableString(getString(R.string.visitors_edit_reason_input, data.handle_desc)));
        }
    }


    private SpannableString getTextSpannableString(String key) {
        if (key.contains(":")) {
            int size = 15;
            String[] datas = key.split(":");
            SpannableString spannableString = new SpannableString(key);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.transparent_black)), 0, datas[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, datas[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return null;
    }

    /**
     * 设置状态
     *
     * @param status 0：同意，1：不同意，2：已处理
     */
    private void setStatus(int status) {
        int color;
        switch (status) {
            case 0:
                mTxtHandle.setText(R.string.agree);
                color = ContextCompat.getColor(this, R.color.navigationBar);
                mTxtHandle.setTextColor(color);
                break;
            case 1:
                mTxtHandle.setText(R.string.disagree);
                color = ContextCompat.getColor(this, R.color.red);
                mTxtHandle.setTextColor(color);
                break;
            case 2:
                mTxtHandle.setText(R.string.complete_visitor);
                color = ContextCompat.getColor(this, R.color.vpindicator_fill);
                mTxtHandle.setTextColor(color);
                break;
        }
    }

    @OnClick(R.id.agree)
    void agree() {
        final BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment
                .getInstance(R.layout.dialog_fragment_visitor_edt);
        baseConfirmCancelDialogFragment
                .setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {

                    @Override
                    public void onSuperInItView(View cusView) {
                        TextInputLayout txtInput = (TextInputLayout) cusView.findViewById(R.id.input);
                        txtInput.setHint(getString(R.string.visitors_remark));
                        txtInput.getEditText().setHint(getString(R.string.visitors_remark_edit));
                    }
                });
        baseConfirmCancelDialogFragment
                .setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirmClickListener(View cusView,
                                                       final BaseConfirmCancelDialogFragment dialog) {

                        TextInputLayout txtInput = (TextInputLayout) cusView.findViewById(R.id.input);
                        editDesc = txtInput.getEditText().getText().toString();

                        String serviceMethod = "VisitorHandle.ashx";
                        String json = ParameterHelper.getEditorVisitorStr(data.Visitor_ID, editDesc, "1", "2");
                        RequestBody jsonBody = RequestBodyUtil.getStringBody(json);

                        compositeSubscriptions.add(apiService.requestByName(serviceMethod, jsonBody)
                                .compose(RxSchedulersHelper.io_main())
                                .subscribe(new RxSubscriber<String>() {
                                    @Override
                                    public void _onError(String msg) {
                                        dialog.dismiss();
                                        ToastUtil.showShort(VisitorsDetailActivity.this, getString(R.string.exception_network_connection));
                                    }

                                    @Override
                                    public void _onNext(String s) {
                                        dialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if ("0".equals(jsonObject.getString("status"))) {
                                                EventBus.getDefault().post(new VisitorBean());
                                                mAgree.setVisibility(View.GONE);
                                                mDisagree.setVisibility(View.GONE);
                                                mTxtHandle.setVisibility(View.VISIBLE);
                                                mTxtReason.setText(editDesc);
                                                mTxtReason.setVisibility(View.VISIBLE);
                                                mComplete.setVisibility(View.VISIBLE);
                                                setStatus(0);
                                            } else {
                                                ToastUtil.showShort(VisitorsDetailActivity.this, "操作失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }));
                    }

                    @Override
                    public void onCancelClickListener(View cusView,
                                                      BaseConfirmCancelDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
        baseConfirmCancelDialogFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.disagree)
    void disagree() {
        final BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment
                .getInstance(R.layout.dialog_fragment_visitor_edt);
        baseConfirmCancelDialogFragment
                .setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {

                    @Override
                    public void onSuperInItView(View cusView) {
                        TextInputLayout txtInput = (TextInputLayout) cusView.findViewById(R.id.input);
                        txtInput.setHint(getString(R.string.visitors_remark));
                        txtInput.getEditText().setHint(getString(R.string.visitors_remark_edit));
                    }
                });
        baseConfirmCancelDialogFragment
                .setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirmClickListener(View cusView,
                                                       final BaseConfirmCancelDialogFragment dialog) {
                        TextInputLayout txtInput = (TextInputLayout) cusView.findViewById(R.id.input);
                        editDesc = txtInput.getEditText().getText().toString();

                        String servicemethod = "VisitorHandle.ashx";
                        String json = ParameterHelper
                                .getEditorVisitorStr(data.Visitor_ID, editDesc, "1", "1");
                        RequestBody body = RequestBodyUtil.getStringBody(json);

                        compositeSubscriptions.add(apiService.requestByName(servicemethod, body).compose(RxSchedulersHelper.io_main())
                                .subscribe(new RxSubscriber<String>() {
                                    @Override
                                    public void _onError(String msg) {
                                        dialog.dismiss();
                                        ToastUtil.showShort(VisitorsDetailActivity.this, getString(R.string.exception_network_connection));
                                    }

                                    @Override
                                    public void _onNext(String s) {
                                        dialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if ("0".equals(jsonObject.getString("status"))) {
                                                mAgree.setVisibility(View.GONE);
                                                mDisagree.setVisibility(View.GONE);
                                                mTxtHandle.setVisibility(View.VISIBLE);
                                                mTxtReason.setVisibility(View.VISIBLE);
                                                mTxtReason.setText(editDesc);
                                                mComplete.setVisibility(View.VISIBLE);
                                                setStatus(1);
                                                EventBus.getDefault().post(new VisitorBean());
                                            } else {
                                                ToastUtil.showShort(VisitorsDetailActivity.this, "操作失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }));
                    }

                    @Override
                    public void onCancelClickListener(View cusView,
                                                      BaseConfirmCancelDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
        baseConfirmCancelDialogFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.complete)
    void complete() {
        String serviceMethod = "VisitorHandle.ashx";
        String json = ParameterHelper.getEditorVisitorStr(data.Visitor_ID, "", "2", "");
        RequestBody jsonBody = RequestBodyUtil.getStringBody(json);

        compositeSubscriptions.add(apiService.requestByName(serviceMethod, jsonBody).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        ToastUtil.showShort(VisitorsDetailActivity.this, getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void _onNext(String s) {
                        if ("ok".equals(s)) {
                            mLytControl.setVisibility(View.GONE);
                            setStatus(2);
                            EventBus.getDefault().post(new VisitorBean());
                        } else {
                            ToastUtil.showShort(VisitorsDetailActivity.this, "操作失败");
                        }
                    }
                }));
    }
}
