/*
 * Drives the main screen for both a T user and any other user type. It chooses the three tab
 * fragments, refreshes the RongIM contact cache from the contacts endpoint, tracks the new-reply
 * tip and routes class-circle and video-upload actions to the view. User details are read once
 * into mUserInfo at construction, and some methods read them again fresh from BellSchApplication.
 * Network work is registered through RxManage or addObservable, and results go to mView.
 * listenerEvent must be called before photo and reply events reach the view.
 */
package com.elterel.hy.wsl.txedu.main;

import android.Manifest;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elterel.hy.IM.Message.wwMessagelistFragment;
import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.MemberBean;
import com.elterel.hy.wsl.txedu.bean.MemberGroupBean;
import com.elterel.hy.wsl.txedu.bean.MemberParentBean;
import com.elterel.hy.wsl.txedu.bean.MemberTeaBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.me.MainMeFragment;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<IMainViewView> {

    /**
     * Snapshot of the current user taken in the constructor. Later changes in BellSchApplication
     * are seen only by methods that call getUserInfo again.
     */
    private UserInfo mUserInfo;

    @Inject
    public MainPresenter(@Named("MainApiService") ApiService mApiService, RxManage mRxManage, Gson mGson) {
        super(mApiService, mRxManage, mGson);
        mUserInfo = BellSchApplication.getUserInfo();
        // The contact cache refresh starts as soon as the presenter is built, so each new instance
        // issues one contacts request.
        refreshAllContracts();
    }

    public void queryData() {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        // The member request is built from the user's ID, getSchserid value and type, all read
        // fresh from BellSchApplication.
        addObservable(mApiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getMemberTaskStr(userInfo.getUserId(), userInfo.getSchserid(), userInfo.getUserType())))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The response is only validated. The map emits Constants.TRUE when
                        // FormatJsonMemberThrowException accepts it and null when it throws
                        // JSONException, so no parsed content is kept.
                        try {
                            FormatJson.FormatJsonMemberThrowException(s);
                            return Constants.TRUE;
                        } catch (JSONException e) {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onNext(String s) {
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                }));
    }

    private void refreshAllContracts(){
        mRxManage.add(mApiService.requestByName("ContactsHandler.ashx" ,RequestBodyUtil.getStringBody(ParameterUtil.getNewMemberTaskStr(mUserInfo.getUserId(), mUserInfo.getUserType())))
                .map(s -> {
                    KLog.e("返回值   " + s);
                    // Every occurrence of the text null becomes an empty JSON string before
                    // parsing, so Gson fills those fields with empty strings instead of null.
                    String s1 = s.replace("null", "\"\"");
                    try {
                        JSONArray jsonArray = new JSONArray(s1);
                        // Only the first object of the returned array is mapped to MemberBean. An
                        // empty array, or a response that is not an array, yields a new MemberBean
                        // instead of an error.
                        return mGson.fromJson(jsonArray.getJSONObject(0).toString(), MemberBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return new MemberBean();
                    }
                })
                .map(data -> {
                    // Each teacher in each group is pushed into RongIM's user cache, then each
                    // parent, then the current user. The avatar URL for each is
                    // Constants_api.BaseURL plus ImageUtils.getImageUrl of the stored photo.
                    for (MemberGroupBean memberGroupBean : data.tealist) {
                        for (MemberTeaBean memberTeaBean : memberGroupBean.userlist) {
                            // 刷新用户信息缓存，页面展示用户头像及昵称时需要。
                            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(memberTeaBean.userid, memberTeaBean.teaname, Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(memberTeaBean.teaphoto))));
                        }
                    }

                    for (MemberParentBean memberParentBean : data.famlist) {
                        // 刷新用户信息缓存，页面展示用户头像及昵称时需要。
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(memberParentBean.userid, memberParentBean.teaname, Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(memberParentBean.teaphoto))));
                    }
                    // 刷新用户信息缓存，页面展示用户头像及昵称时需要。
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(mUserInfo.getUserId(), mUserInfo.getUsername(), Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(mUserInfo.getUserPhoto()))));

                    return data;
                }).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<MemberBean>() {
                    @Override
                    public void _onNext(MemberBean data) {
                    }

                    @Override
                    public void _onError(String msg) {
                        // Failures reported through _onError, including exceptions thrown in the
                        // map steps, show the query_error toast.
                        mView.showToast(getString(R.string.query_error));
                    }
                })
        );


    }

    //查询新消息提示
    public void queryNewTip(){
        // A teacher returns early and the tip is left untouched. For any other user the tip shows
        // when either count is positive; for example, a replay count of 0 and a common question
        // count of 2 gives true.
        boolean isNewTip;
        if (!isT()) {
            isNewTip = BellSchApplication.getUserInfo().getReplayCount() > 0 || BellSchApplication.getUserInfo().getCommonQuestionCount() > 0;
        } else {
            return;
        }
        mView.setShowTip(isNewTip);
    }

    public String getApiUrl() {
        return mUserInfo.getClasscircleURL();
    }

    public void listenerEvent() {
        // Subscribes to two named RxManage events. A new photo passes its payload, cast to String,
        // to showNewIcon, and a new reply re-runs queryNewTip.
        mRxManage.on("event_new_photo",data ->{
            mView.showNewIcon((String)data);
        });
        mRxManage.on("event_new_replay" ,data -> queryNewTip());
    }

    public boolean isTeacher(){
        // Unlike isT, this calls equals on the user type, so it throws if the type is null.
        return mUserInfo.getUserType().equals("T");
    }

    public void goMemberActivity() {
        if (isTeacher()) {
            Log.e("isTeaccher", "当前身份是教师222");
            // The view receives 0 for a teacher and 1 for any other user type.
            mView.goMemberActivity(0);
        } else {
            Log.e("isTeaccher", "当前身份是家长222");
            mView.goMemberActivity(1);
        }
    }

    public String getIconUrl(){
        return Constants_api.BaseURL + ImageUtils.getImageUrl(mUserInfo.getUserPhoto());
    }

    /**
     * Always returns three fragments, with the message list in the middle. A T user whose
     * getIsopen is "true" gets OfficeFragment, messages, MainFragment; every other user gets
     * MainFragment, messages, MainMeFragment.
     */
    public List<Fragment> getFragments() {
        List<Fragment> mFragmentList = new ArrayList<>();
        if (isT()) {
            // isopen is read from a fresh getUserInfo call and compared with equals, so a null
            // value throws.
            if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                mFragmentList.add(new OfficeFragment());
            } else {
                mFragmentList.add(new com.elterel.hy.wsl.txedu.main.MainFragment()); // 首页
            }
        } else {
            mFragmentList.add(new com.elterel.hy.wsl.txedu.main.MainFragment()); // 首页
        }

        mFragmentList.add(wwMessagelistFragment.newInstance(true)); // 消息

        if (isT()) {
            if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                mFragmentList.add(new com.elterel.hy.wsl.txedu.main.MainFragment());
            } else {
                mFragmentList.add(new MainMeFragment()); // 我
            }
        } else {
            mFragmentList.add(new MainMeFragment()); // 我
        }
        return mFragmentList;
    }

    public boolean isT() {
        // Null-tolerant type check: a null user type gives false.
        return "T".equals(mUserInfo.getUserType());
    }

    /**
     * 申请录音、摄像及存储权限，获得后进入录像
     */
    public void requestRecordCamera() {
        // RxPermissions asks for audio, camera and storage together and emits true only when all
        // three are granted. On false, the recorder is not opened.
        addObservable(RxPermissions.getInstance(BellSchApplication.getInstance())
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mView.goVideoRecorderActivity(getApiUrl());
                    }
                }));
    }

    /**
     * 发布班级圈
     */
    public void sendClassCircle() {
        // With no class-circle URL set, the view shows its popup instead of opening the picture
        // sender.
        if (!TextUtils.isEmpty(getApiUrl())) {

            mView.goAllSendPicActivity();
        } else {
            mView.showPopupWindow();
        }
    }

    /**
     * 选择本地视频
     */
    public void selectVideo(){
        mView.goSelectVideoActivity(getApiUrl());
    }

    public BaseConfirmCancelDialogFragment getSelectVideoTypeDialog(){
        BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        baseConfirmCancelDialogFragment.setIsCancelOutSide(true);

        // The layout's own buttons are relabelled: cancel leads to recording a new video and
        // confirm to picking a local one, matching the click handlers below.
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
                // Each handler dismisses the dialog before starting its path: confirm opens local
                // video selection, and cancel requests recording permissions.
                dialog.dismiss();
                selectVideo();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                requestRecordCamera();
            }
        });


        return baseConfirmCancelDialogFragment;
    }
}
