/*
 * Shows one of two fragments, chosen by the integer flags on the launching Intent. Flag 1 shows
 * the "me" screen. Flag 2 shows the class circle screen, titled from the "name" extra, with an add
 * button. The add button opens a full-screen popup offering picture sending or a short video. The
 * video option opens a dialog that starts either recording, after permissions are granted, or
 * local upload. Each launched screen receives an "APIURL" extra derived from the incoming "apiUrl"
 * extra. The activity registers on the event bus and closes itself when a logout event arrives.
 */
package com.elterel.hy.wsl.txedu;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.LoginOutBean;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.mainmodule.classcircle.ClassCircleFragment;
import com.elterel.hy.wsl.txedu.me.MeFragment;
import com.elterel.hy.wsl.txedu.media.SelectVideoActivity;
import com.elterel.hy.wsl.txedu.media.VideoRecorderActivity;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.eventbus.EventBus;

/**
 * 根据传递过来的flags不同,将显示不同的界面
 */

public class FragmentActivity extends BaseActivity{

    // 班级圈上传使用的固定接口地址
    private static final String CLASSCIRCLE_ZONE = "http://growth.school.example/webapp/apps/DnClassStaticHandler.ashx";

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.add)
    LinearLayout mAdd;

    /**
     * Built on the first showPopupWindow call and reused afterwards; the row click handlers
     * attached at creation dismiss it.
     */
    private PopupWindow popWindow;
    /**
     * Created on the first tap of the video row and reused for later taps.
     */
    private BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Binding must come before initView and initEvent, because both touch the injected views.
        ButterKnife.bind(this);
        // Registration lets onEvent(LoginOutBean) finish this screen on logout.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);

        Fragment fragment = null;
        // The Intent flags act as a screen selector here, not as launch flags; for example, flags
        // 2 yields the class circle fragment built from the "apiUrl" extra.
        int flag = getIntent().getFlags();
        if (flag == 1){
            mTvTitle.setText("我");
            fragment = MeFragment.newInstance(getIntent().getBooleanExtra("Main", false));
        } else if (flag == 2){
            mTvTitle.setText(getIntent().getStringExtra("name"));
            // The add button is made visible only in the class circle case, so the popup can only
            // be reached with flag 2.
            mAdd.setVisibility(View.VISIBLE);
            fragment = ClassCircleFragment.newInstance(getIntent().getStringExtra("apiUrl"));
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void initEvent() {
            mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindow();
                }
            });
    }

    public void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        if (popWindow == null) {
            // The layout is inflated and wired only once, when the popup is first created.
            View contentView = View.inflate(this, R.layout.pop_select_notice_type, null);
            popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true); //焦点

            initpopupWindow(contentView);
        }

        // These settings are reapplied on every show; the background drawable is set together with
        // outside-touchable so that taps outside can close the popup.
        popWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popWindow.setFocusable(true);   //智能识别点击外部区域 || 自动关闭popuWindow
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is sized MATCH_PARENT and centered over the fragment container.
        popWindow.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
    }

    private void initpopupWindow(View rootView) {
        final TextView pic = (TextView) rootView.findViewById(R.id.tv_pic);
        TextView text = (TextView) rootView.findViewById(R.id.tv_text);
        // The two rows of the shared layout are relabelled: tv_text becomes "send picture" and
        // tv_pic becomes "short video".
        text.setText("发送图片");
        pic.setText("小视频");
        LinearLayout ll_cancel = (LinearLayout) rootView.findViewById(R.id.ll_cancel);
        // The video row is hidden whenever apiUrl is non-empty, so video upload is offered only
        // when the "apiUrl" extra is empty.
        if (getIntent().getStringExtra("apiUrl").length()>0){
            pic.setVisibility(View.GONE);
        }
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseConfirmCancelDialogFragment==null)
                    baseConfirmCancelDialogFragment = getSelectVideoTypeDialog();
                baseConfirmCancelDialogFragment.show(getSupportFragmentManager(), "");
                // The popup is closed after the dialog is shown, so only the dialog stays on
                // screen.
                popWindow.dismiss();
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                Intent intent = new Intent(FragmentActivity.this, AllSendPicActivity.class);
                // Flag 3 is passed to the target activity as its selector, the same way this
                // activity reads its own flags.
                intent.setFlags(3);
                String apiUrl = getIntent().getStringExtra("apiUrl");
                // A non-empty apiUrl is replaced by CLASSCIRCLE_ZONE, and an empty one is passed
                // through as is; for example, "abc" becomes the fixed address, while "" stays "".
                if (apiUrl.length()>0) apiUrl = CLASSCIRCLE_ZONE;
                intent.putExtra("APIURL", apiUrl);
                startActivity(intent);
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Builds the video-type dialog, in which the cancel button means record and the confirm button
     * means pick a local file.
     */
    public BaseConfirmCancelDialogFragment getSelectVideoTypeDialog() {
        BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        baseConfirmCancelDialogFragment.setIsCancelOutSide(true);
        baseConfirmCancelDialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                Button btnCancel = (Button) cusView.findViewById(R.id.btn_cancel);
                Button btnConfirm = (Button) cusView.findViewById(R.id.btn_confirm);
                btnCancel.setText("录制上传");
                btnConfirm.setText("本地上传");
                tv.setText("请选择上传视频的种类");
            }
        });
        baseConfirmCancelDialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                // Confirm dismisses the dialog and opens local video selection with flag 1 and the
                // same APIURL rule.
                dialog.dismiss();
                Intent intent = new Intent(FragmentActivity.this, SelectVideoActivity.class);
                intent.setFlags(1);
                String apiUrl = getIntent().getStringExtra("apiUrl");
                if (apiUrl.length()>0) apiUrl = CLASSCIRCLE_ZONE;
                intent.putExtra("APIURL", apiUrl);
                startActivity(intent);
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                // Recording needs microphone, camera and storage access. RxPermissions emits true
                // only when every requested permission is granted, so a denial just closes the
                // dialog. The subscription is handed to addObservable.
                addObservable(RxPermissions.getInstance(BellSchApplication.getInstance())
                        .request("android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(FragmentActivity.this, VideoRecorderActivity.class);
                                intent.setFlags(1);
                                String apiUrl = getIntent().getStringExtra("apiUrl");
                                if (apiUrl.length()>0) apiUrl = CLASSCIRCLE_ZONE;
                                intent.putExtra("APIURL", apiUrl);
                                startActivity(intent);
                            }
                        }));
            }
        });
        return baseConfirmCancelDialogFragment;
    }

    /**
     * Rong's event bus delivers events to methods named onEvent by parameter type, so any
     * LoginOutBean posted there closes this screen.
     */
    public void onEvent(LoginOutBean bean){
        finish();
    }
}
