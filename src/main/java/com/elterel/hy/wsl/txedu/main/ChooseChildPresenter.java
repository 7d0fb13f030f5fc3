/*
 * Drives the main screen, holding its state on the user record from
 * BellSchApplication.getUserInfo() plus the fragment list. The constructor starts an update check.
 * getAllModular then writes the open and cloud flags onto the stored user and reports back through
 * getAllModularFinsh. getShowFragments builds the tabs from those flags, fetching students and
 * classes first when a third tab depends on them. The remaining methods refresh IM group and user
 * caches, register push alias and tags, count unread FAQs and react to posted events.
 * getShowFragments reads the open flag that getAllModular writes, so permissions must be loaded
 * before the tabs are built.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.elterel.hy.IM.Message.wwMessagelistFragment;
import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ClassGroupBean;
import com.elterel.hy.wsl.txedu.bean.ClassGroupUserBean;
import com.elterel.hy.wsl.txedu.bean.CommonQuestionBean;
import com.elterel.hy.wsl.txedu.bean.ModuPermisssinsBean;
import com.elterel.hy.wsl.txedu.bean.OnlyTeacherBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.me.MeFragment;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述	      mainActivity的MVp实现
 */
public class ChooseChildPresenter extends BasePresenter<IChooseChildView> {

    /**
     * User read once at construction; getIconUrl, isTeacher and againGetToken use it, while most
     * other methods re-read the application's current user.
     */
    private UserInfo mUserInfo;
    /**
     * Tab fragments in display order, rebuilt by getShowFragments; for open-module teachers the
     * third entry arrives only after two network calls.
     */
    private List<Fragment> mFragments;
    /**
     * Static, so isNoClass can read it without a presenter; getShowFragments sets it when both the
     * student cache and the class list come back empty.
     */
    public static boolean mNoClass = false;

    /**
     * Window in milliseconds within which a second back press exits.
     */
    private long WAIT_TIME = 2000;
    /**
     * Starts at 0, so the first back press always shows the toast, because the current time minus
     * 0 exceeds 2000.
     */
    private long LAST_TIME = 0;

    //闭包所需要的
    List<ModuPermisssinsBean> mdatas;
    /**
     * getAllModular writes the open and cloud flags onto this user and persists it;
     * getShowFragments reads its open flag.
     */
    UserInfo user;

    /**
     * Runs checkUpdate on every construction, so each injected presenter fires its own update
     * request.
     */
    @Inject
    public ChooseChildPresenter(@Named("MainApiService") ApiService apiService, RxManage rxManage, Gson gson) {
        super(apiService, rxManage, gson);
        user = BellSchApplication.getUserInfo();

        mFragments = new ArrayList<>();
        mUserInfo = BellSchApplication.getUserInfo();
        checkUpdate();
    }

    /**获取用户权限，保存闭包模块的开通状态*/
    public void getAllModular() {
        // Only the entry at index 2 of the permission list is consulted. If its isopen is "true",
        // isshow "1" marks content cloud; any other isshow marks education cloud and stores
        // domname as the home URL. A null isshow leaves the cloud flag untouched.
        addObservable(BellSchApplication.getInstance().getApiService()
                .getModupermissions("1", BellSchApplication.getUserInfo().getSchserid())
                .subscribeOn(Schedulers.io())
                .map(ResultUtils::getResult)
                .map(s -> {
                    mdatas = mGson.fromJson(s, new TypeToken<List<ModuPermisssinsBean>>() {
                    }.getType());
                    // An exception here or below, such as a list with fewer than three entries,
                    // goes to the error handler rather than the success path.
                    Log.e("权限返回 ", mdatas.get(2).toString());
                    if (mdatas.get(2).getIsopen() != null && mdatas.get(2).getIsopen().equals("true")) {  //闭包模块是否开通
                        user.setIsopen("true");
                        if (mdatas.get(2).getIsshow() != null) {                    //判断是内容云"true"还是教育云"false"

                            if (mdatas.get(2).getIsshow().equals("1")) {            //是内容云"true"
                                user.setIscloud("true");

                            } else {                                                //是教育云"false"
                                user.setIscloud("false");
                                user.setIsHomeUrl(mdatas.get(2).getDomname().toString());     //教育云存储地址
                            }
                        }
                    } else {
                        user.setIsopen("false");
                    }
                    // Persisting inside the map means the stored user is updated before
                    // getAllModularFinsh reaches the view.
                    FormatJson.keepUser(user);
                    return mdatas;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ((IChooseChildView) mView).getAllModularFinsh();
                }, throwable -> {
                    // On any failure the user is treated as open and content cloud. It is still
                    // persisted and the view still notified, so startup proceeds either way.
                    user.setIsopen("true");
                    user.setIscloud("true");
                    FormatJson.keepUser(user);
                    ((IChooseChildView) mView).getAllModularFinsh();
                }));
    }

    /**显示Fragment*/
    public void getShowFragments() {
        // Clearing first keeps repeated calls from appending a second set of tabs.
        mFragments.clear();
        // First tab: OfficeFragment only for teacher or teacher-parent users whose module is open;
        // MainChooseFragment otherwise.
        if (isT()) {
            if (user.getIsopen().equals("true")) {
                mFragments.add(new OfficeFragment());
            } else {
                mFragments.add(new MainChooseFragment());
            }
        } else {
            mFragments.add(new MainChooseFragment());
        }
        mFragments.add(wwMessagelistFragment.newInstance(true));
        if (isT()) {
            try {
                // Open-module teachers get their third tab asynchronously: the student list is
                // cached, then the class contacts are fetched. Everyone else gets MeFragment at
                // once.
                if (BellSchApplication.getUserInfo().getIsopen().equals("true")) {
                    UserInfo userInfo = BellSchApplication.getUserInfo();
                    addObservable(mApiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getStudentInfoStr(userInfo.getUserId(), userInfo.getRealSchserid())))
                            .map(s -> {
                                // Clear then addAll so the shared student cache holds only this
                                // response.
                                CacheData.stuList.clear();
                                CacheData.stuList.addAll(FormatJson.FormatJasonStudent(s));
                                // This value is only a signal to continue; the flatMap ignores it
                                // and issues the contacts request.
                                return Constants.TRUE;
                            }).flatMap(s -> mApiService.requestByName(Constants_Api.METHOD_CONTACT, RequestBodyUtil
                                    .getStringBody(ParameterUtil.getClassStr(BellSchApplication.getUserInfo().getUserId(), BellSchApplication.getUserInfo().getSchserid()))))
                            .map(s -> {
                                List<OnlyTeacherBean> datas = mGson.fromJson(s, new TypeToken<List<OnlyTeacherBean>>() {
                                }.getType());
                                return datas;
                            })
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(datas -> {
                                // MeFragment with the no-class flag only when both the class list
                                // and the student cache are empty; any data in either gives
                                // MainChooseFragment.
                                if (datas.size() <= 0 && CacheData.stuList.size() <= 0) {
                                    mFragments.add(MeFragment.newInstance(false));
                                    mNoClass = true;
                                } else {
                                    mFragments.add(new MainChooseFragment());
                                    mNoClass = false;
                                }
                                ((IChooseChildView) mView).showFragments(mFragments);
                            }, error -> {
                                // On failure showFragments is never called, so the view receives
                                // no tabs from this request.
                                KLog.e(error.toString());
                            }));
                } else {
                    mFragments.add(MeFragment.newInstance(false));
                    ((IChooseChildView) mView).showFragments(mFragments);
                }
            } catch (Exception e) {
                // A synchronous exception, for example from a null open flag, is swallowed and
                // showFragments is not reached.
                e.getMessage();
            }
        } else {
            mFragments.add(MeFragment.newInstance(false));
            ((IChooseChildView) mView).showFragments(mFragments);
        }

    }

    /**
     * True only while the last getShowFragments result found no class and the student cache is
     * still empty.
     */
    public static boolean isNoClass() {
        return mNoClass && CacheData.stuList.size() == 0;
    }

    /**
     * Exact, case-sensitive matches: "True" for the teacher-parent flag or "T" for the user type.
     */
    public boolean isT() {
        UserInfo mUserInfo = BellSchApplication.getUserInfo();
        if ("True".equals(mUserInfo.getIsTandP()) || "T".equals(mUserInfo.getUserType())) {
            return true;

        }
        return false;
    }

    /**
     * The push alias is the school id followed directly by the user id, with the school id as the
     * only tag. The callback only logs the result code.
     */
    public void setAliasAndTag() {
        UserInfo userInfo = BellSchApplication.getUserInfo();
        Set<String> set = new HashSet<>();
        set.add(userInfo.getSchserid());
        addObservable(Observable.just(Constants.DEFAULT)
                .compose(RxSchedulersHelper.io_main())
                .map(s -> {
                    JPushInterface.setAliasAndTags(BellSchApplication.getInstance(), userInfo.getSchserid() + userInfo.getUserId(), set, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            KLog.e("状态码  " + i);
                        }
                    });
                    // The emitted value carries no result; the subscriber only logs it.
                    return Constants.DEFAULT;
                })
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        KLog.e(msg);
                    }

                    @Override
                    public void _onNext(String r) {
                        KLog.e(r);
                    }
                }));
    }

    /**
     * Sends the installed version. A reply of "false" means nothing to do; a reply containing
     * "post" opens the update dialog. Any other reply, and any request error, shows the
     * network-error toast.
     */
    private void checkUpdate() {

        addObservable(mApiService.update(RequestBodyUtil.getStringBody(ParameterUtil.getUpdateApkStr(VersionUtil.getVersion(BellSchApplication.getInstance()))))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((IChooseChildView) mView).showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        KLog.e(s);
                        if (!s.equals("false")) {
                            if (s.contains("post")) {
                                ((IChooseChildView) mView).showUpdateDialog(getDiscripe(s));
                            } else {
                                ((IChooseChildView) mView).showToast(getString(R.string.exception_network_connection));
                            }
                        }
                    }
                }));
    }

    /**
     * Returns the "content" of the first element of the "post" array whose JSON text contains
     * "content", or null if none matches or parsing fails. Example:
     * {"post":[{"a":1},{"content":"fix"}]} yields "fix".
     */
    public String getDiscripe(String result) {
        String discripte = null;
        try {
            JSONObject mJsonObject = new JSONObject(result);
            JSONArray ja = mJsonObject.getJSONArray("post");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = (JSONObject) ja.get(i);
                if (jo.toString().contains("content")) {
                    discripte = jo.getString("content");
                    break;
                }
            }
            return discripte;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discripte;
    }

    public void queryClassGroupData() {
        // Each returned group refreshes the IM group cache, with "群" appended to the name unless
        // it already ends with it. For example, "一班" becomes "一班群".
        addObservable(mApiService.getClassGroup("39", BellSchApplication.getUserInfo().getSchserid(), BellSchApplication.getUserInfo().getUserId())
                .map(ResultUtils::getResult)
                .map(s1 -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        JSONArray jsonArray = jsonObject.getJSONArray("post");
                        List<ClassGroupBean> datas = mGson.fromJson(jsonArray.toString(), new TypeToken<List<ClassGroupBean>>() {
                        }.getType());
                        return datas;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .flatMap(Observable::from)
                .filter(data -> {
                    // The cache refresh runs for every group before the filter decides, so groups
                    // that are filtered out are still cached.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(data.getGroupID(), (data.getGroupName().endsWith("群") ? data.getGroupName() : data.getGroupName() + "群"), null));

                    // Only the group of the current class is kept; its ID is the school id
                    // followed by the class id.
                    return data.getGroupID().equals(BellSchApplication.getUserInfo().getSchserid() + BellSchApplication.getUserInfo().getClassId());
                })
                .map(data -> {
                    UserInfo user = BellSchApplication.getUserInfo();
                    // Each member of the matching group, and then the current user, gets an IM
                    // user cache entry whose avatar is BaseURL plus the resolved photo path.
                    for (int i = 0; i < data.getUserList().size(); i++) {
                        ClassGroupUserBean childInfo = data.getUserList().get(i);
                        String photo = Constants_api.BaseURL + ImageUtils.getImageUrl(childInfo.getUserPhoto());
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(childInfo.getUserID(), childInfo.getUserName(), Uri.parse(photo)));
                    }
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(user.getUserId(), user.getUsername(), Uri.parse(Constants_api.BaseURL + ImageUtils.getImageUrl(user.getUserPhoto()))));
                    return data;
                })
                .compose(RxSchedulersHelper.io_main()).subscribe(data -> {

                }, throwable -> KLog.e("刷新群组失败")));
    }

    public void queryCommonQuestions() {
        final UserInfo data = BellSchApplication.getUserInfo();
        // Teacher-parent users query with type "P-T" instead of their own user type.
        String type = data.getUserType();
        if ("True".equals(data.getIsTandP())) {
            type = "P-T";
        }
        addObservable(mApiService.requestByName("FAQHandler.ashx", RequestBodyUtil
                .getStringBody(ParameterUtil.getCommonQuestionStr(data.getUserId(), data.getSchserid(), type, getString(R.string.FAQ))))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .map(new Func1<String, List<CommonQuestionBean>>() {
                    @Override
                    public List<CommonQuestionBean> call(String s) {
                        Log.e("常见问题：", s);
                        return mGson.fromJson(s, new TypeToken<List<CommonQuestionBean>>() {
                        }.getType());
                    }
                })
                .flatMap(Observable::from)
                .filter(question -> "0".equals(question.isread))
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        SharedPreferences.Editor userInfoEditor = BellSchApplication.getShareUsersp().edit();
                        userInfoEditor.putInt("QuetsionCount", integer).apply();
                        // Posting this event lets listenerEvent refresh the tip after the new
                        // count is saved.
                        mRxManage.post("event_new_replay", "");
                    }
                }));
    }

    public String getIconUrl() {
        return Constants_api.BaseURL + ImageUtils.getImageUrl(mUserInfo.getUserPhoto());
    }

    public void listenerEvent() {
        mRxManage.on("event_new_replay", data -> {
            // The tip is updated only for users whose module is not open.
            if (!BellSchApplication.getUserInfo().getIsopen().equals("true")){
                ((IChooseChildView) mView).setShowTip(isHasNewTip());
            }
        });
        mRxManage.on("event_new_photo", data -> {
            ((IChooseChildView) mView).showNewIcon((String) data);
        });
    }

    public void onBackPressed() {
        // Example: a press at 10000 with LAST_TIME 0 shows the toast and stores 10000. A press at
        // 11500 is 1500 apart, within 2000, and finishes. A press at 13000 instead would toast
        // again.
        if (System.currentTimeMillis() - LAST_TIME > WAIT_TIME) {
            mView.showToast("再按一次退出程序");
            LAST_TIME = System.currentTimeMillis();
        } else {
            mView.finishThis();
        }
    }

    public void queryNewTip() {
        mView.setShowTip(isHasNewTip());

    }

    private boolean isHasNewTip() {
        return BellSchApplication.getUserInfo().getReplayCount() > 0 || BellSchApplication.getUserInfo().getCommonQuestionCount() > 0;
    }

    /**
     * 是否有家长权限
     *
     * @return true：有权限， false：没有权限
     */
    public boolean isTandP() {
        return "True".equals(BellSchApplication.getUserInfo().getIsTandP());
    }

    /**
     * 是否是教师身份
     *
     * @return true：教师身份， false：非教师身份
     */
    public boolean isTeacher() {
        // Reads the user captured at construction, unlike isT, which re-reads the current user.
        return "T".equals(mUserInfo.getUserType());
    }

    public void goMemberActivity() {
        // Passes 0 to the view for teacher-type users and 1 otherwise, including teacher-parent
        // users whose type is not "T".
        if (isTeacher()) {
            Log.e("isTeaccher", "是有权限教师身份");
            mView.goMemberActivity(0);
        } else {
            Log.e("isTeaccher", "不是教师身份");
            mView.goMemberActivity(1);
        }
    }

    /**
     * 刷新token
     */
    public void againGetToken() {
        // The returned token goes straight to the view to connect; failures are ignored.
        addObservable(requestByName("hyv3Appsapi.ashx", com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper.getTokenStr(
                mUserInfo.getUserId(), mUserInfo.getSchserid()))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    ((IChooseChildView) mView).connectionService(s);
                }, throwable -> {

                }));
    }

    public void getContracts() {
        final UserInfo user = BellSchApplication.getUserInfo();
        // Teacher-parent users request as type "T".
        addObservable(mApiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getMemberTaskStr(user.getUserId(), user.getRealSchserid(), isTandP() ? "T" : user.getUserType())))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            // A JSONException is swallowed and null is emitted instead of TRUE;
                            // _onNext ignores the value and hides the loading dialog in both
                            // cases.
                            FormatJson.FormatJsonMemberThrowException(s, true);
                            return Constants.TRUE;
                        } catch (JSONException e) {
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {

                    }

                    @Override
                    public void _onNext(String s) {
                        ((IChooseChildView) mView).hideLoadingDialog();
                    }
                }));
    }
}
