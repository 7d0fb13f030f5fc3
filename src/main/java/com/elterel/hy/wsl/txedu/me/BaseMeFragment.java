/*
 * Holds the shared actions of a "me" screen fragment for its subclasses: opening account, student,
 * help and settings screens, a confirm dialog that clears caches, a check of the old password
 * before the set-password screen, and an update check that can start a background download.
 * Subclasses implement setData and notifyNewReplay, and listenDataChange wires these to the
 * "event_new_photo" and "event_new_replay" events on mRxManage. Cache clearing and the update
 * check add their subscriptions to containers inherited from BaseFragment, then report results on
 * the main thread through toasts and dialogs. checkUpdate passes the server reply through
 * getDiscripe into showUpdateDialog, whose confirm button starts DownloadService.
 */
package com.elterel.hy.wsl.txedu.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.InviteCodeActivity;
import com.elterel.hy.wsl.txedu.accounts.SetPasswordActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.student.ClassStuActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.service.DownloadService;
import com.elterel.hy.wsl.txedu.utils.DataCleanUtils;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.DialogUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;
import com.elterel.hy.wsl.txedu.utils.badgeUtil.BadgeUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.bumptech.glide.Glide;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Abstract so that each concrete subclass decides how to reload its data and how to mark a new
 * reply.
 */
public abstract class BaseMeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Adds nothing to the base implementation, so the returned view is whatever BaseFragment
        // builds.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A subclass must call this for its abstract hooks to run. Both handlers ignore the event
     * payload, so each event simply triggers a full setData or notifyNewReplay.
     */
    protected void listenDataChange() {
        mRxManage.on("event_new_photo", data -> {
            setData();
        });
        mRxManage.on("event_new_replay", data -> {
            notifyNewReplay();
        });
    }

    /**
     * Nothing is cleared until the user confirms. Only the confirm button runs clearCache, and
     * both buttons dismiss the dialog.
     */
    protected void showCacheDialog() {
        BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
        dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                ((TextView) cusView.findViewById(R.id.tv)).setText("将会清除缓存,确认清理吗?");
            }
        });
        dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                clearCache();
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * Glide's memory cache is cleared on the calling thread before the subscription is made. Glide
     * requires clearMemory on the main thread and clearDiskCache off it, so the disk work sits in
     * the map step on the io scheduler.
     */
    private void clearCache() {
        Glide.get(getActivity()).clearMemory();
        // Observable.just(1) only carries the map body onto an io thread once; the value itself is
        // passed through and never used.
        compositeSubscriptions.add(Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(i -> {
                    DataCleanUtils.clearAllCache(getActivity());
                    Glide.get(getActivity()).clearDiskCache();
                    // Also removes the "responses" folder, whose path is built from the
                    // application's external cache directory.
                    DataCleanUtils.cleanApplicationData(getActivity(), new File(BellSchApplication.getInstance().getExternalCacheDir(), "responses").getPath());
                    return i;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // Runs on the main thread only after all three clear steps return without
                    // throwing; any exception in them goes to the failure toast instead. The
                    // stored badge count is removed and the launcher badge reset only when the
                    // count is above zero, so an absent or zero count leaves the badge alone.
                    if (BellSchApplication.getShareUsersp().getInt("badgeNum", 0) > 0) {
                        BellSchApplication.getShareUsersp().edit().remove("badgeNum").apply();
                        BadgeUtil.resetBadgeCount(BellSchApplication.getInstance(), R.drawable.ic_launcher);
                    }
                    ToastUtil.showShort(getActivity(), "清除成功");
                }, throwable -> ToastUtil.showShort(getActivity(), "清除失败")));
    }

    protected void goCommonQuestionsActivity() {
        StartActivityUtils.startActivity(getActivity(), SimpleTrvActivity.class, 14);
    }

    protected void goTeacherInvitationActivity() {
        StartActivityUtils.startActivity(getActivity(), ClassStuActivity.class, 4);
    }

    protected void goInvitationActivity() {
        Intent intent = new Intent(getActivity(), InvitationActivity.class);
        // Reads the current student from CacheData.stuInfo, so that must already be set when this
        // runs.
        intent.putExtra("STUID", CacheData.stuInfo.getStuId());
        intent.putExtra("STUNAME", CacheData.stuInfo.getStuName());
        startActivity(intent);
    }

    protected void goManageChildActivity() {
        Intent intent = new Intent(getActivity(), SimpleTrvActivity.class);
        // setFlags replaces all of the intent's flags with this number, so the number is what
        // SimpleTrvActivity can read back through getIntent().getFlags(); goOptionsBackActivity
        // and goOptionsActivity do the same with other numbers.
        intent.setFlags(9);
        startActivity(intent);
    }

    protected void goInviteCodeActivity() {
        Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
        intent.setFlags(1);
        // Passes the logged-in user's name and stored password as extras, together with a fixed
        // TYPE of "P".
        intent.putExtra("PHONE", BellSchApplication.getUserInfo().getUname());
        intent.putExtra("PASSWORD", BellSchApplication.getUserInfo().getUpassword());
        intent.putExtra("TYPE", "P");
        startActivity(intent);
    }

    /**
     * The caller's flag becomes the intent's whole flag set.
     */
    protected void goAboutMeActivity(int flag) {
        Intent intent = new Intent(getActivity(), AboutMeActivity.class);
        intent.setFlags(flag);
        startActivity(intent);
    }

    protected void goChangePasswordActivity() {
        // Checks the current password against the locally stored user info before opening
        // SetPasswordActivity; no request is sent.
        BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv_edt);
        dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv = ((TextView) cusView.findViewById(R.id.tv));
                ((EditText) cusView.findViewById(R.id.edt)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                tv.setText("请验证原密码");
            }
        });
        // Uses DialogUtils.BaseDismissListener, so only the confirm path is written here and the
        // cancel behaviour comes from that class.
        dialogFragment.setListener(new DialogUtils.BaseDismissListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                // The input is trimmed before it is compared, so spaces the user types around the
                // password are ignored.
                String pwd = ((EditText) cusView.findViewById(R.id.edt)).getText().toString().trim();
                // Empty input shows one hint and a wrong password shows another; in both cases the
                // dialog stays open for another try.
                if (!TextUtils.isEmpty(pwd)) {
                    if (pwd.equals(BellSchApplication.getUserInfo().getUpassword())) {
                        dialog.dismiss();
                        StartActivityUtils.startActivity(getActivity(), SetPasswordActivity.class, 1);
                    } else {
                        showToast(getString(R.string.please_set_true_pwd));
                    }
                } else {
                    showToast(getString(R.string.please_set_pwd));
                }
            }
        });
        dialogFragment.show(getChildFragmentManager(), "");
    }

    protected void goOptionsBackActivity() {
        Intent intent = new Intent(getActivity(), SimpleTrvActivity.class);
        intent.setFlags(6);
        startActivity(intent);
    }

    protected void goAboutUsActivity() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    protected void goChangeIdentityActivity() {
        startActivity(new Intent(getActivity(), ChangeIdentityActivity.class));
    }


    protected void goStuInfoActivity() {
        startActivity(new Intent(getActivity(), StuInfoActivity.class));
    }

    protected void goOptionsActivity() {
        Intent intent = new Intent(getActivity(), OptionsActivity.class);
        intent.setFlags(2);
        startActivity(intent);
    }

    protected void showDefault() {
        // Shows a fixed "feature not yet available" notice; its only button closes the dialog and
        // does nothing else.
        new AlertDialog.Builder(mContext).setMessage("功能暂未开放，程序猿正在加班中。。。").setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    //check Update
    protected void checkUpdate() {
        // The loading dialog opened here is dismissed in the subscriber's stopLoading override.
        showDialog(getString(R.string.loading));
        // Sends the installed version number to the update endpoint; RxSchedulersHelper.io_main
        // runs the request on io and delivers the results on the main thread.
        addObservable(apiService.update(RequestBodyUtil.getStringBody(ParameterUtil.getUpdateApkStr(VersionUtil.getVersion(BellSchApplication.getInstance()))))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DefaultSubscriber<String>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The reply is read as plain text. Exactly "false" means there is no newer
                        // version, and the dialog offers a re-download. Any reply containing
                        // "post" is parsed as update JSON, and anything else is reported as a
                        // network error. Example: {"post":[{"content":"a:b"}]} contains "post", so
                        // the dialog shows a and b on two lines.
                        if (s.equals("false")) {//当前已是最新版本
                            showUpdateDialog("当前版本号为" + VersionUtil.getVersion(getActivity().getApplicationContext()) + "已是最新版本,是否重新下载?");
                        } else if (s.contains("post")) {//检测到了新版本
                            // commit writes shouldLogin=true synchronously, so the flag is stored
                            // before the dialog appears.
                            BellSchApplication.shareUsersp.edit().putBoolean("shouldLogin", true).commit();
                            String discripte = getDiscripe(s);
                            showUpdateDialog(discripte);
                        } else {
                            showToast(getString(R.string.exception_network_connection));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        super.stopLoading();
                        dialog_load.dismiss();
                    }
                }));
    }

    /**
     * Serves both the up-to-date and the new-version cases. Confirming starts DownloadService
     * whichever message was shown.
     */
    public void showUpdateDialog(String description) {
        BaseConfirmCancelDialogFragment updateDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
        updateDialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tv_tip = ((TextView) cusView.findViewById(R.id.tv_tip));
                TextView tv_content = ((TextView) cusView.findViewById(R.id.tv));
                tv_tip.setTextSize(17);
                tv_tip.setText("是否确认更新?");
                tv_content.setTextSize(14);
                tv_content.setGravity(Gravity.START);
                // A null or empty description leaves the layout's default text in tv.
                if (!TextUtils.isEmpty(description)) {
                    // each ':'-separated part of the description goes on its own line
                    String[] arras = description.split("\\:");
                    // Example: "fix bugs:new UI" splits into two parts and is shown as "fix bugs"
                    // and "new UI" on separate lines. Text without a colon gives one part and is
                    // shown unchanged. The loop adds a newline after every part except the last.
                    if (arras.length > 1) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < arras.length; i++) {
                            if (i != arras.length - 1) {
                                sb.append(arras[i] + "\n");
                            } else {
                                sb.append(arras[i]);
                            }
                        }
                        tv_content.setText(sb.toString());
                    } else {
                        tv_content.setText(description);
                    }
                }
            }
        });
        updateDialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
                showToast("开启后台下载");
                getActivity().startService(new Intent(getActivity(), DownloadService.class));
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        // Uses getFragmentManager, unlike the other dialogs in this class, which use
        // getChildFragmentManager.
        updateDialogFragment.show(getFragmentManager(), "");
    }

    /**
     * 获取描述信息
     */
    public String getDiscripe(String result) {
        // Returns the content of the first element of the "post" array whose JSON text contains
        // "content". It returns null when no element matches or when parsing fails, because the
        // JSONException is only printed. The test looks at the whole object's text, so an element
        // where "content" appears only as a value makes getString throw, and the result is then
        // null.
        String discripte = null;
        try {
            JSONObject jb = new JSONObject(result);
            JSONArray ja = jb.getJSONArray("post");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                if (jo.toString().contains("content")) {
                    discripte = jo.getString("content");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discripte;
    }

    /**
     * Called on every "event_new_photo" once listenDataChange has been called.
     */
    protected abstract void setData();

    /**
     * Called on every "event_new_replay" once listenDataChange has been called.
     */
    protected abstract void notifyNewReplay();


}
