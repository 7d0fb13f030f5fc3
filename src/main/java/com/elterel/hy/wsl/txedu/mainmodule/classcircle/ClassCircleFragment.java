/*
 * Shows a class's feed of posts in a paged list and lets the user like, comment on, reply to,
 * share and delete posts. Posts load five per page through getCircleData, and page 1 is kept in
 * ModuleCache under key so a later first load can skip the request. Item view holders raise
 * actions as named events on mRxManage. The handlers in initEvent store the target post, its
 * author and its list position in fields and open the input bar, and the send button later reads
 * those fields in sendCommit or sendReplay. After a server success, the changed post goes back to
 * the list as an "update_item" or "delete_item" event carrying its position. Requests go to
 * classurl, which initView picks from the app name and apiUrl.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.AllLikeBean;
import com.elterel.hy.wsl.txedu.bean.CommitBean;
import com.elterel.hy.wsl.txedu.bean.CommitBeanChild;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.UpDateData;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;
import com.elterel.hy.wsl.txedu.utils.SnackBarUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxLogUtil;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassCircleFragment extends BaseFragment {
    /**
     * A non-empty value switches the request address, the user id sent with each request
     * (getUserUserID) and the share link host. It is set only by newInstance and is held in a
     * field rather than in the arguments Bundle, so only this instance carries it.
     */
    private String apiUrl;

    public static ClassCircleFragment newInstance(String apiUrl) {
        Bundle args = new Bundle();
        ClassCircleFragment fragment = new ClassCircleFragment();
        fragment.setArguments(args);
        fragment.apiUrl = apiUrl;
        return fragment;
    }

    /**
     * Address of every request this fragment sends, assigned in initView before any request
     * starts.
     */
    String classurl;
    /**
     * User id sent when loading the feed: the normal user id by default, or the older user id when
     * initView takes the alternate endpoint.
     */
    private String classcircleid;
    @BindView(R.id.srv)
    SimpleRecycleView mSrv;
    @BindView(R.id.frendsedit)
    EditText mFrendsedit;
    @BindView(R.id.frendssend)
    TextView mFrendssend;
    @BindView(R.id.descript_bottom)
    LinearLayout mDescriptBottom;
    @BindView(R.id.descript)
    KeyboardListenRelativeLayout mDescript;
    /**
     * EventUpdateBean<CommitBean> commitBean;
     */
    EventUpdateBean<CommitBean> commitBean;
    /**
     * Read once when the fragment object is built, so later changes to the application's user info
     * are not seen by this instance.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * Current page of the feed, starting at 1; loadMoreCircle raises it and refresh, onCreateView
     * and the "update" event reset it to 1.
     */
    private int page = 1;
    /**
     * serID, reuserID, ReUserName, ReUserPhoto, Parentid and mUpdatePosition hold the target of
     * the pending comment or reply between the item event that opens the input bar and the send
     * click.
     */
    private String serID = "";
    private String reuserID = "";
    private String ReUserName = "", ReUserPhoto = "";
    private String Parentid = "";
    /**
     * Post that the latest comment or reply event targeted; sendCommit and sendReplay append their
     * results to its comment list.
     */
    EventUpdateBean<AllClassCircleInfo> classCircleInfo;
    private ShareUtils mShareUtils;
    /**
     * True after a comment event and false after a reply event; the send button uses it to pick
     * sendCommit or sendReplay.
     */
    private boolean isCommit = false;
    private int mUpdatePosition = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_classcircle, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        initEvent();
        // Reset so that a recreated view always starts from the first page, which may then be
        // served from the cache.
        page = 1;
        getCircleData();
        return v;
    }

    /**
     * Cache key for page 1 of this feed, built from the class id and user type, so switching class
     * or role reads a different cache entry.
     */
    public String key = "class_work" + BellSchApplication.getUserInfo().getClassId() + BellSchApplication.getUserInfo().getUserType();

    @Override
    protected void initView() {
        classurl = getString(R.string.base_url) + "webapp/apps/ClassStaticHandler.ashx";
        classcircleid = user.getUserId();
        // The alternate endpoint is used only when apiUrl is non-null, non-empty and the app name
        // resource equals the given name; otherwise the base_url address stays.
        if (apiUrl != null && getString(R.string.app_name).equals("铃铛")) {
            if (apiUrl.length() != 0) {
                apiUrl = "http://class.customer.example/webapp/apps/DnClassStaticHandler.ashx";
                classurl = apiUrl;
                // Pairs the alternate endpoint with the older user id in place of the normal one.
                classcircleid = user.getOlderUserId();
            }
        }

        mShareUtils = new ShareUtils(getActivity());

        // Registers the header and item view holder classes; the item holders raise the events
        // handled in initEvent.
        mSrv.setHeadView(ClassCircleHeadViewHolder.class).setView(ClassCircleViewHolder.class);
    }

    @Override
    protected void initEvent() {
        mSrv.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                loadMoreCircle();
            }

            @Override
            public void setVolueXY(int x, int y) {
                // Hides the input bar once either offset passes 20, so a small jitter while typing
                // does not close it.
                if ((x > 20 || y > 20) && mDescriptBottom.isEnabled()) {
                    mDescriptBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void refresh() {
                refreshCircleData();
            }
        });

        // Takes the text and clears the field and bar before sending, so the bar is closed even
        // when the text is empty or later rejected.
        mFrendssend.setOnClickListener(v1 -> {
            String content = mFrendsedit.getText().toString().trim();
            mFrendsedit.setText("");
            mDescriptBottom.setVisibility(View.GONE);
            hideSoftInputView();
            // Blank or whitespace-only input is dropped after trimming, and nothing is sent.
            if (!TextUtils.isEmpty(content)) {
                if (isCommit) { //评论
                    sendCommit(content);
                } else {
                    sendReplay(content);
                }
            }
        });

        mDescript.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // State -2 hides the input bar and -3 shows it; any other value leaves it as it
                // is.
                switch (state) {
                    case -2:
                        mDescriptBottom.setVisibility(View.GONE);
                        break;
                    case -3:
                        mDescriptBottom.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        mSrv.setOnTouchListener((v, event) -> {
            hideSoftInputView();
            mDescriptBottom.setVisibility(View.GONE);
            // Returning false lets the list still receive the touch, so scrolling keeps working
            // while the keyboard closes.
            return false;
        });

        mRxManage.on("delete_class_circle", o -> {
            // The event carries the list position in getI() and the post's SerID in getTag().
            EventUpdateBean<String> serid = (EventUpdateBean<String>) o;
            showDeleteDialog(serid.getI(), serid.getTag());
        });
        mRxManage.on("like_class_wrok", o -> {
            EventUpdateBean<AllClassCircleInfo> classCircleInfo = (EventUpdateBean<AllClassCircleInfo>) o;
            likeClassCircle(classCircleInfo.getI(), classCircleInfo.getOj());
        });
        // A comment targets the post itself: reuserID becomes the post author and the position is
        // kept for the later update_item event.
        mRxManage.on("commit_class_wrok", o -> {
            isCommit = true;
            showSoltinput();
            classCircleInfo = (EventUpdateBean<AllClassCircleInfo>) o;
            serID = classCircleInfo.getOj().getSerID();
            reuserID = classCircleInfo.getOj().getUserID();
            mUpdatePosition = classCircleInfo.getI();
        });
        mRxManage.on("replay_class_wrok", o -> {
            classCircleInfo = (EventUpdateBean<AllClassCircleInfo>) o;
            isCommit = false;
            // getTag() is an index into the flattened comment list from processData, not into
            // getAclist(). When it points at a nested reply, Parentid becomes that reply's
            // top-level comment SerID, because processData copies the parent's SerID into each
            // child entry.
            CommitBean bean = processData(classCircleInfo.getOj().getAclist()).get(Integer.parseInt(classCircleInfo.getTag()));
            serID = classCircleInfo.getOj().getSerID();
            reuserID = bean.getUserID();
            ReUserName = bean.getUserName();
            ReUserPhoto = bean.getUserphoto();
            // Missing name or photo are turned into "" so the reply request never sends them as
            // null.
            if (TextUtils.isEmpty(ReUserName)) ReUserName = "";
            if (TextUtils.isEmpty(ReUserPhoto)) ReUserPhoto = "";
            Parentid = bean.getSerID();
            mUpdatePosition = classCircleInfo.getI();
            showSoltinput();
        });

        mRxManage.on("share_class_wrok", o -> {
            AllClassCircleInfo circleInfo = (AllClassCircleInfo) o;
            String sendName = getName(circleInfo.getUsername(), circleInfo.getUserType());
            String title = DecodeUtil.getUtf8Str(circleInfo.getTitle());
            boolean isVideo = false;
            // A post counts as video only when its image url contains ".mp4" and also ends with
            // "mp4"; such posts are not shared and a snack bar is shown instead.
            if (circleInfo.getImageUrl().length() != 0) {
                if (circleInfo.getImageUrl().contains(".mp4")) {
                    if (circleInfo.getImageUrl().endsWith("mp4")) {
                        isVideo = true;
                    }
                }
            }
            if (!isVideo) {
                // With a non-empty apiUrl the server part of the share link is replaced by the
                // user's domain and the result passed through ImageUtils.getImageUrl.
                String url = Constants_api.SERVER + "/view/homework/apps/Staticshare.aspx?id=" + circleInfo.getSerID();
                // A null or empty apiUrl keeps the default share address.
                if (!TextUtils.isEmpty(apiUrl)) {
                    url = ImageUtils.getImageUrl(url.replace(Constants_api.SERVER, user.getDoname()));
                }
                // Copied into a final local so the anonymous ShareDialog methods can use it.
                String finalUrl = url;
                new ShareDialog(getActivity()) {
                    @Override
                    public void shareFOnClickListener() {
                        // The same link is sent to every target; the two WeChat calls differ in
                        // their text and in the last argument, 0 here and 1 in
                        // shareCOnClickListener.
                        mShareUtils.sendWeChatShare(finalUrl, "【" + getString(R.string.app_name) + "】班级圈分享  " + sendName, title, 0);
                        dismiss();
                    }

                    @Override
                    public void shareCOnClickListener() {
                        mShareUtils.sendWeChatShare(finalUrl, user.getSchname() + " " + sendName + "发布的班级圈 :" + title, title, 1);
                        dismiss();
                    }

                    @Override
                    public void shareToWeBo() {
                        mShareUtils.sendMultiMessage(user.getSchname() + " " + sendName + "发布的班级圈 :" + title, finalUrl);
                        dismiss();
                    }

                    @Override
                    public void shareQQSession() {
                        mShareUtils.sendShareToQQ(finalUrl, "【" + getString(R.string.app_name) + "】班级圈分享  " + sendName, title);
                        dismiss();
                    }

                    @Override
                    public void shareQQCircle() {
                        mShareUtils.sendShareToQQCircle(finalUrl, user.getSchname() + " " + sendName + "发布的班级圈 :" + title, title);
                        dismiss();
                    }
                }.show();
            } else {
                SnackBarUtil.showLongWithClick(mSrv, getString(R.string.not_share_video), getString(R.string.knows), null);
            }
        });

        // Shows the cached page 1 again without a request; page is set back to 1 so the next
        // load-more asks for page 2.
        mRxManage.on("update", date -> {
            KLog.e("刷新本地数据");
            page = 1;
            List<AllClassCircleInfo> list = ModuleCache.sListCacche.get(key);
            mSrv.setBeans(list, page);
            mSrv.requestFocus();
        });
    }

    //组合数组
    private List<CommitBean> processData(List<CommitBean> commentInfoList) {
        // Flattens each top-level comment followed by its nested replies, in order. Example:
        // comments A and B, where A has replies a1 and a2, give [A, a1, a2, B]. Each reply entry
        // takes the parent's SerID and keeps its own id in RealSerID, and its UserID comes from
        // the child's ReUserID. A null or empty child list adds nothing after its comment.
        List<CommitBean> datas = new ArrayList<>();
        for (int i = 0; i < commentInfoList.size(); i++) {
            datas.add(commentInfoList.get(i));
            if (commentInfoList.get(i).getAclist1() != null) {
                if (commentInfoList.get(i).getAclist1().size() > 0) {
                    for (int j = 0; j < commentInfoList.get(i).getAclist1().size(); j++) {
                        CommitBean data = new CommitBean();
                        CommitBeanChild childData = commentInfoList.get(i).getAclist1().get(j);
                        data.setUserName(childData.getUserName());
                        data.setReUsername(childData.getReUsername());
                        data.setSerID(commentInfoList.get(i).getSerID());
                        data.setUserID(childData.getReUserID());
                        data.setReplyMemo(childData.getReplyMemo());
                        data.setRealSerID(childData.getSerID());
                        datas.add(data);
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Shows the bar and focuses the field before toggling the keyboard, so the keyboard opens on
     * the comment field.
     */
    private void showSoltinput() {
        mDescriptBottom.setVisibility(View.VISIBLE);
        mFrendsedit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void refreshCircleData() {
        page = 1;
        // Removing the cache entry first makes getCircleData skip its cache shortcut and fetch
        // from the server.
        ModuleCache.sListCacche.remove(key);//刷新就删除缓存
        getCircleData();

    }

    private void loadMoreCircle() {
        // Raised before the fetch, so the request and the onNext call both use the new page
        // number.
        page++;
        getCircleData();
    }

    //隐藏输入法
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Uses the root layout's window token, so the keyboard closes whichever view holds focus.
        manager.hideSoftInputFromWindow(mDescript.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void getCircleData() {
        // Page 1 is served from the cache only when it holds at least 5 posts, a full page at the
        // size of 5 requested below. With 3 cached posts it fetches again.
        if (page == 1 && ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() >= 5) {
            mSrv.setBeans(ModuleCache.sListCacche.get(key), page);
            return;
        }
        String classid = user.getClassId();
        KLog.e(classid + "第一个");
        // For user type "P" the class id of the current student from CacheData is used in place of
        // the user's own class id.
        if (user.getUserType().equals("P")) {
            classid = CacheData.stuInfo.getClassId();
        }
        compositeSubscriptions.add(apiService
                .getClassCircledata(classurl, "1", classid, user.getSchserid(), classcircleid, 5, page)
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .map(new Func1<String, List<AllClassCircleInfo>>() {
                    @Override
                    public List<AllClassCircleInfo> call(String s) {
                        KLog.e("数据：" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only the "post" array of the unwrapped response is read; a
                            // JSONException yields null, which is then passed to onNext.
                            List<AllClassCircleInfo> data = gson.fromJson(jsonObject.getJSONArray("post").toString(), new TypeToken<List<AllClassCircleInfo>>() {
                            }.getType());
                            // Only the first page is cached, so a later cache hit shows just those
                            // posts and load-more fetches page 2 onward.
                            if (page == 1) {
                                ModuleCache.sListCacche.put(key, data);
                            }
                            return data;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<AllClassCircleInfo>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onNext(List<AllClassCircleInfo> datas) {
                        // The page number tells the list whether to replace its content (page 1)
                        // or to add to it.
                        mSrv.setBeans(datas, page);
                        mSrv.requestFocus();
                    }
                }));
    }


    private void queryWithPosition(int updatePosition) {
        final int page = (int) Math.ceil(Double.valueOf(updatePosition) / Constants.PAGE_SIZE) == 0 ? 1 : (int) Math.ceil(Double.valueOf(updatePosition) / Constants.PAGE_SIZE);
        final int position = (updatePosition - 1) % Constants.PAGE_SIZE;
        queryAndUpdate(updatePosition, page, position);
    }

    private void queryAndUpdate(final int updatePosition, final int page, final int position) {
        String classid = user.getClassId();
        if (user.getUserType().equals("P")) {
            classid = CacheData.stuInfo.getClassId();
        }
        compositeSubscriptions.add(getObservable(ParameterUtil.getClassCircleStr(classcircleid, classid, user.getSchserid(), page + ""))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .map(s -> {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                List<AllClassCircleInfo> data = gson.fromJson(jsonObject.getJSONArray("post").toString(), new TypeToken<List<AllClassCircleInfo>>() {
                                }.getType());
                                return data;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return null;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<List<AllClassCircleInfo>>(getActivity()) {
                            @Override
                            public void onError(Throwable e) {

                                Log.e("----eeee22----", classcircleid + "<-->" + user.getSchserid() + "<-->" + page);
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<AllClassCircleInfo> datas) {
                                if (page == 1) {
                                    ModuleCache.sListCacche.put(key, datas);
                                }
                                mRxManage.post("update_item", new UpDateData<>(updatePosition, datas.get(position)));
                            }
                        })
        );
    }

    private Observable<String> getObservable(String text) {
        KLog.e("url:" + classurl + "\nxml:" + text);
        return apiService.requestByClasscircle(classurl, RequestBodyUtil.getStringBody(text));
    }

    private String getName(String name, String type) {
        // Only "T" gets the teacher suffix; any other type, null included, gets the parent suffix.
        return name + ("T".equals(type) ? "老师" : "家长");
    }

    private void showDeleteDialog(final int position, final String serid) {
        BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        deleteDialog.setViewListener(view -> {
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(getString(R.string.delete_class_circle));
        });
        deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                // Deletion runs only on confirm; cancel just closes the dialog.
                deleteClassCircle(position, serid);
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }

        });
        // The child fragment manager ties the dialog to this fragment.
        deleteDialog.show(getChildFragmentManager(), "");
    }

    private void deleteClassCircle(int position, String serid) {
        compositeSubscriptions.add(apiService
                .requestByClasscircleDelect(classurl, "6", serid)
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.delete_error));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // On code "0" the post is taken out of the cached page 1 by matching
                            // SerID, and "delete_item" tells the list which position to remove.
                            // Any other code, or a parse error, only shows a failure toast.
                            if (new JSONObject(s).getString("code").equals("0")) {
                                List<AllClassCircleInfo> list = ModuleCache.sListCacche.get(key);
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getSerID().equals(serid)) {
                                        AllClassCircleInfo circle = list.get(i);
                                        list.remove(circle);
                                        ModuleCache.sListCacche.get(key).remove(circle);
                                        break;
                                    }
                                }
                                // Posted even when the post was not in the cached page, for
                                // example one loaded by load-more.
                                mRxManage.post("delete_item", position);
                            } else {
                                Toast.makeText(mContext, "删除失败！！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "删除失败。。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private void sendCommit(String content) {
        if (content.length() > 250) {
            Toast.makeText(mContext, "文字超出最大字数...", Toast.LENGTH_SHORT).show();
        }
        // Content containing any character from ProcessingText's set stops here, with a toast
        // already shown.
        if (ProcessingText(content)) {
            return;
        }
        CacheData.stuInfo.getStuId();
        compositeSubscriptions.add(apiService
                .requestByClasscircleComment(classurl, "3", serID, getUserUserID(), reuserID, content)
                .subscribeOn(Schedulers.io())
                .compose(RxLogUtil.log())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("评论失败");
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("返回值是多少---》", s);
                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            String result = js.getString("result");
                            JSONArray ja = new JSONArray(result);
                            // Each returned record is turned into a CommitBean and appended to the
                            // comment list of the post from the latest event. An "update_item"
                            // event with the stored position is then posted for each record so the
                            // list redraws that post.
                            if (code.equals("0")) {

                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jb = (JSONObject) ja.get(i);
                                    List<CommitBean> kk = classCircleInfo.getOj().getAclist();
                                    CommitBean bean = new CommitBean();
                                    bean.setSerID(jb.getString("SerID"));
                                    bean.setUserID(jb.getString("UserID"));
                                    bean.setUserName(jb.getString("UserName"));
                                    bean.setReplyMemo(jb.getString("ReplyMemo"));
                                    bean.setEditTime(jb.getString("EditTime"));
                                    bean.setClassCircleSerId(jb.getString("StaticID"));
                                    kk.add(bean);
                                    classCircleInfo.getOj().setAclist(kk);
                                    mRxManage.post("update_item", new UpDateData<>(mUpdatePosition, classCircleInfo.getOj()));
                                }
                            } else {
                                // A non-zero code shows the server's "msg" text to the user.
                                Toast.makeText(mContext, js.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "评论失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    private String getUserUserID() {
        // Picks the id sent as the acting user. With a non-empty apiUrl it is the older user id,
        // or the student's older id for user type "P". Otherwise it is the user id, or the
        // student's id for "P".
        String userid = user.getUserId();
        if (!TextUtils.isEmpty(apiUrl)) {//铃铛
            userid = user.getOlderUserId();
            if (user.getUserType().equals("P")) {//家长
                userid = CacheData.stuInfo.getStuOlderId();
            }
        } else {
            if (user.getUserType().equals("P")) {//家长
                userid = CacheData.stuInfo.getStuId();
            }
        }
        return userid;
    }

    /**
     * 评论回复检测是否有违规内容
     *
     * @return 是否含有特殊字符
     */
    public boolean ProcessingText(String text) {
        // Matches any single character in the class, which holds ASCII and full-width punctuation.
        // Example: "ok." is rejected because '.' is listed, while "ok!" and "ok-ok" pass because
        // '!' and '-' are not.
        String limitEx = "[`~@#$%^&*()+=|{}':;',\\[\\].<>/~！@#￥%……&*（）——|{}【】‘”“’]";
        Pattern pattern = Pattern.compile(limitEx);
        Matcher m = pattern.matcher(text);
        if (m.find()) {
            Toast.makeText(mContext, "含有特殊字符...", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }


    private void sendReplay(String content) {
        if (content.length() > 250) Toast.makeText(mContext, "文字超出最大字数...", Toast.LENGTH_SHORT).show();
        if (ProcessingText(content)) return;

        // Empty name or photo are sent as "" rather than null.
        String userphoto = TextUtils.isEmpty(user.getUserPhoto()) ? "" : user.getUserPhoto();
        String username = TextUtils.isEmpty(user.getUsername()) ? "" : user.getUsername();

        compositeSubscriptions.add(apiService
                .requestByClasscircleReply(classurl, "4", serID, getUserUserID(), reuserID, content, username, ReUserName, userphoto, ReUserPhoto, Parentid)
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("回复失败");
                        Log.e("回复失败--->", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);

                        try {
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            String result = js.getString("result");
                            JSONArray ja = new JSONArray(result);
                            if (code.equals("0")) {

                                // Each returned record is added to the post's comment list, with
                                // ParentID stored as RealSerID. A single "update_item" event
                                // follows once all records are added.
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jb = (JSONObject) ja.get(i);
                                    CommitBean bean = new CommitBean();
                                    bean.setSerID(jb.getString("SerID"));
                                    bean.setUserID(jb.getString("UserID"));
                                    bean.setUserName(jb.getString("UserName"));
                                    bean.setReplyMemo(jb.getString("ReplyMemo"));
                                    bean.setReUsername(jb.getString("ReUsername"));
                                    bean.setRealSerID(jb.getString("ParentID"));
                                    bean.setClassCircleSerId(jb.getString("StaticID"));
                                    classCircleInfo.getOj().getAclist().add(bean);
                                }
                                mRxManage.post("update_item", new UpDateData<>(mUpdatePosition, classCircleInfo.getOj()));
                            } else {
                                Toast.makeText(mContext, js.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                            Toast.makeText(mContext, "回复失败，请稍后再试", Toast.LENGTH_SHORT).show();

                        }

                    }
                }));

    }

    private void likeClassCircle(int updatePosition, AllClassCircleInfo mAllClassCircleInfo) {

        // For user type "P" the like is sent in the student's name, with the student's class,
        // school and photo from CacheData.
        String classid = user.getClassId();
        String schid = user.getSchserid();
        String userName = user.getUsername();
        String userPhoto = user.getUserPhoto();
        String serID = mAllClassCircleInfo.getSerID();
        if (user.getUserType().equals("P")) {//P家长
            classid = CacheData.stuInfo.getClassId();
            schid = CacheData.stuInfo.getSchserId();
            userName = CacheData.stuInfo.getStuName();
            userPhoto = CacheData.stuInfo.getStuPhoto();
        }

        compositeSubscriptions.add(apiService
                .requestByClasscircleGood(classurl, "5", serID, getUserUserID(), classid, schid, userName, user.getUserType().equals("T") ? "T" : "S", userPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // Here the raw response is parsed directly, without the ResultUtils
                            // step the other requests use.
                            JSONObject js = new JSONObject(s);
                            String code = js.getString("code");
                            String result = js.getString("result");

                            // On code "0" each returned liker is appended to the post's like list
                            // and one "update_item" event redraws it. Any other code shows a retry
                            // toast, and a parse error shows a failure toast.
                            if (code.equals("0")) {

                                JSONArray ja = new JSONArray(result);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jb = (JSONObject) ja.get(i);
                                    AllLikeBean bean = new AllLikeBean();
                                    bean.setTeaName(jb.getString("TeaName"));
                                    bean.setUserType(jb.getString("UserType"));
                                    mAllClassCircleInfo.getPrlist().add(bean);
                                }
                                mRxManage.post("update_item", new UpDateData<>(updatePosition, mAllClassCircleInfo));
                            } else {
                                Toast.makeText(mContext, "上传中...请稍后重试。", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(mContext, "点赞失败！！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

}
