/*
 * Shows the class activity feed in a SimpleRecycleView and acts as the presenter's view: the
 * presenter pushes pages through showClassWork2 and drives the comment bar, share, delete and
 * video flows, while list gestures and buttons call back into it. onCreate fetches the application
 * and its ApiService, binds views, hands apiUrl and the user info to the presenter and reads
 * modeType. Only then does it run initView before initEvent, since initEvent uses views that
 * initView looks up. Reminder requests go straight to apiService on the io scheduler, report back
 * on the main thread, and are collected in compositeSubscriptions. The add button opens a type
 * menu whose choices start compose screens, each receiving apiUrl.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.media.SelectVideoActivity;
import com.elterel.hy.wsl.txedu.media.VideoRecorderActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ShareUtils;
import com.elterel.hy.wsl.txedu.utils.SnackBarUtil;
import com.elterel.hy.wsl.txedu.view.KeyboardListenRelativeLayout;
import com.elterel.hy.wsl.txedu.view.ShowSelectPopupWindow;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ClassWorkActivity extends BaseMVPActivity<ClassWorkPresenter> implements IClassWorkView ,View.OnClickListener, IWeiboHandler.Response {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.srv)
    SimpleRecycleView mSrv;
    @BindView(R.id.fytFullScreen)
    FrameLayout mFytFullScreen;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.content)
    CoordinatorLayout mContent;
    @BindView(R.id.descript)
    KeyboardListenRelativeLayout descript;
    @BindView(R.id.descript_bottom)
    LinearLayout descriptBottom;
    @BindView(R.id.add)
    LinearLayout add;
    /**
     * Comment bar widgets looked up by id in initView rather than bound; frendLL is the same
     * descript_bottom view as descriptBottom, and mDescript the same view as descript.
     */
    private TextView commentSend;
    private KeyboardListenRelativeLayout mDescript;
    private LinearLayout frendLL;
    private EditText editText;
    private ShareUtils mShareUtils;
    /**
     * Video-type chooser, created on first use by initSelectVideoTypeDialog and reused afterwards.
     */
    private BaseConfirmCancelDialogFragment baseConfirmCancelDialogFragment;

    /**
     * Endpoint handed to the presenter and forwarded as the APIURL extra to every compose or video
     * screen started here.
     */
    String apiUrl;
    @BindView(R.id.btn_cui)
    Button btn_cui;
    @BindView(R.id.linear_class_cui)
    LinearLayout linear_cui;
    @BindView(R.id.btn_global_cui_all)
    Button mbtn;

    /**
     * Value of the modeType extra; sent with both the reminder status request and the reminder
     * request.
     */
    private String modetype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classwork);
        // application and apiService are set before initView, because the first page, and with it
        // the reminder check in showClassWork2, is requested from there.
        application= BellSchApplication.getInstance();
        apiService =application.getApiService();
        ButterKnife.bind(this);

        apiUrl=getIntent().getStringExtra("APIURL");
        if(apiUrl!=null&&apiUrl.length()>0){
            apiUrl="http://growing.school.example/webapp/apps/ClassactivityMent.ashx";
        }
        // The presenter receives the endpoint and the current user before initView calls
        // canAddClassWork, refreshNoRead and refresh on it.
        mPresenter.initApiUrl(apiUrl,BellSchApplication.getUserInfo());
        modetype = getIntent().getStringExtra("modeType");
        // initView must run first: it assigns frendLL, mDescript and commentSend, which initEvent
        // dereferences.
        initView();
        initEvent();

    }

    /**
     * Holds the subscriptions of the reminder requests started through addObservable, keeping them
     * together in one CompositeSubscription.
     */
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();

    protected void addObservable(Subscription subscription) {
        compositeSubscriptions.add(subscription);
    }





    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.class_active));
        initBackActivity(toolbar);
        mShareUtils = new ShareUtils(this);
        mDescript = (KeyboardListenRelativeLayout) findViewById(R.id.descript);
        frendLL = (LinearLayout) findViewById(R.id.descript_bottom);
        editText = (EditText) findViewById(R.id.frendsedit);
        commentSend = (TextView) findViewById(R.id.frendssend);
        // The global reminder button sends the same request as btn_cui but hides itself on success
        // instead of the reminder bar.
        mbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                again2();
            }
        });
        // The add menu is shown only when the presenter allows this user to post; GONE also frees
        // its layout space.
        if (mPresenter.canAddClassWork()) {
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
        }
        // Rows are built by ClassWorkViewHolder; the unread count is requested before the feed
        // itself.
        mSrv.setView(ClassWorkViewHolder.class);
        mPresenter.refreshNoRead();
        mPresenter.refresh();
        mFab.setVisibility(View.GONE);
    }



    @Override
    public void initEvent() {
        mSrv.setDataListener(new SimpleRecycleView.onRecyclerManagerListener() {
            @Override
            public void loadMore() {
                mPresenter.loadMore();
            }

            @Override
            public void setVolueXY(int moveX, int moveY) {
                // Scrolling more than 20 on either axis closes an enabled comment bar; for example
                // moveX 5 with moveY 35 hides it, while 5 and 10 leave it open.
                if (moveX > 20 || moveY > 20) {
                    if (frendLL.isEnabled()) {
                        frendLL.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void refresh() {
                // Pull-to-refresh removes the cached list stored under ClassWorkPresenter.key in
                // ModuleCache before calling the presenter's refresh.
                ModuleCache.sListCacche.remove(ClassWorkPresenter.key);
                mPresenter.refresh();
            }
        });
        add.setOnClickListener(this);
        commentSend.setOnClickListener(this);

        mDescript.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // Keyboard states -2 and -3 hide and show the comment bar; any other state leaves
                // it as it is.
                switch (state) {
                    case -2:
                        frendLL.setVisibility(View.GONE);
                        break;
                    case -3:
                        frendLL.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        mSrv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the comment bar, hides the keyboard and discards
                // the draft; returning false lets the list still handle the touch for scrolling.
                stopLoading();
                return false;
            }
        });
        mFab.setOnClickListener(v -> mSrv.getRecyclerview().smoothScrollToPosition(0));
    }
    public ApiService apiService;
    public BellSchApplication application;
    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {

        // Builds the activity component from the given module and API component and injects this
        // activity into it.
        DaggerActivityComponent.builder()
                .activityModule(activityModule)
                .apiComponent(apiComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showClassWork(List<ClassWorkInfo> classWorkInfos, int page) {
    }

    @Override
    public void showClassWork2(List<ClassWorkInfo> classWorkInfos, int page) {
        // Logs the first title when the page has items.
        if(classWorkInfos!=null&&classWorkInfos.size()>0){
            Log.e("有值吗？----》",classWorkInfos.get(0).getTitle());
        }


        // The reminder check runs only for a non-empty first page; an empty list or a later page
        // hides the reminder bar, while a non-empty first page for user type T leaves it
        // untouched.
        if(!(classWorkInfos==null)&&(classWorkInfos.size()>0)&&(page==1)){
            if(!BellSchApplication.getUserInfo().getUserType().equals("T")) {
                // The newest item's time is parsed with a slash-separated pattern, unlike the
                // dash-separated pattern used for the server's createtime below.
                String craeteTime = classWorkInfos.get(0).getTime();

                String formatter = "yyyy/MM/dd hh:mm:ss";

                Long sendTime = DateUtil.convert2long(craeteTime, formatter);
                // Fifteen days is 1000*60*60*24*15 = 1,296,000,000 ms, which still fits in an int;
                // an item posted 20 days ago passes, one posted 10 days ago does not, and then the
                // bar stays as it was.
                if (System.currentTimeMillis() - sendTime > 1000 * 60 * 60 * 24 * 15) {
                    // btn_cui gets its listener only once the feed is found stale, so on a fresh
                    // feed this method leaves it without one.
                    btn_cui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            again();
                        }
                    });

                    // Asks the server for the reminder status of this school, class and mode.
                    addObservable(apiService.getCuiIsNo2(RequestBodyUtil.
                            getStringBody(ParameterUtil.getCuiIsNo(BellSchApplication.getUserInfo().getSchserid()
                                    , BellSchApplication.getUserInfo().getClassId(), modetype)
                            )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> {
                                try {
                                    // Only the first object of the reply array is read: IsRemind
                                    // decides, and createtime has its T separator replaced by a
                                    // space so it matches the pattern below.
                                    JSONArray jsar = new JSONArray(s);
                                    String js = jsar.optJSONObject(0).getString("IsRemind");
                                    String sstime = jsar.optJSONObject(0).getString("createtime").replace("T", " ");
                                    String fo = "yyyy-MM-dd hh:mm:ss";
                                    Long times = DateUtil.convert2long(sstime, fo);
                                    // An empty IsRemind shows a toast and leaves the bar as it is;
                                    // 1 shows the bar only when that createtime is more than
                                    // 86,400,000 ms (one day) old; any other value shows it at
                                    // once.
                                    if (!js.equals("")) {
                                        if (js.equals("1")) {

                                            if (System.currentTimeMillis() - times > 1000 * 60 * 60 * 24) {
                                                linear_cui.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            linear_cui.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Toast.makeText(this, "不可催啦", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e1) {
                                    // A JSON parse failure or a failed request only shows a toast;
                                    // the bar is not changed.
                                    e1.printStackTrace();
                                    Toast.makeText(this, "解析出错" + e1.toString(), Toast.LENGTH_SHORT).show();
                                }

                            }, throwable -> {
                                Toast.makeText(this, "解析出错", Toast.LENGTH_SHORT).show();
                            }));
                }
            }
        }else {

            linear_cui.setVisibility(View.GONE);
        }
        // The page goes to the list whatever the reminder branch did; the status reply can arrive
        // after this and reveal the bar later.
        mSrv.setBeans(classWorkInfos, page);
    }
    @Override
    public void showCommit() {
        // Opens the comment bar and focuses the input; toggleSoftInput flips the keyboard state,
        // so it shows the keyboard only if it was hidden.
        frendLL.setVisibility(View.VISIBLE);

        editText.requestFocus();//获取焦点
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The presenter passes the share link, the sender's name with role, the raw title and the
     * school name, in that order.
     */
    @Override
    public void showShareDialog(String url, String sendName, String title, String schName) {
        // The title is passed once through DecodeUtil.getUtf8Str, and the result is the body text
        // for every share target.
        String text = DecodeUtil.getUtf8Str(title);
        // Two captions are built: head names the app and sender, desc names the school and sender;
        // WeChat with 0 and QQ session get head, while WeChat with 1, Weibo and QQ circle get
        // desc.
        String head = "【" + getString(R.string.app_name) + "】班级动态分享  " + sendName;
        String desc = schName + " " + sendName + "发布的班级动态 :" + text;
        new ShareDialog(this) {
            @Override
            public void shareFOnClickListener() { mShareUtils.sendWeChatShare(url, head, text, 0); dismiss(); }

            @Override
            public void shareCOnClickListener() { mShareUtils.sendWeChatShare(url, desc, text, 1); dismiss(); }

            @Override
            public void shareToWeBo() { mShareUtils.sendMultiMessage(desc, url); dismiss(); }

            @Override
            public void shareQQSession() { mShareUtils.sendShareToQQ(url, head, text); dismiss(); }

            @Override
            public void shareQQCircle() { mShareUtils.sendShareToQQCircle(url, desc, text); dismiss(); }
        }.show();
    }

    @Override
    public void showNotShareVideo() {
        // Long snackbar on the list with an acknowledgement action and no action listener.
        SnackBarUtil.show(mSrv,getString(R.string.not_share_video),Snackbar.LENGTH_LONG,"知道了",null);
    }

    @Override
    public void stopLoading() {
        // Also run on each list touch, so any unsent comment text is cleared along with hiding the
        // bar and keyboard.
        frendLL.setVisibility(View.GONE);
        hideSoftInputView();
        editText.setText("");
    }

    public void hideSoftInputView() {
        // Hides the keyboard using the comment container's window token.
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(mDescript.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showDeleteDialog(EventUpdateBean data) {

        // A new confirm dialog is built for each request; only confirm calls delete, passing the
        // item's getI and getTag values.
        BaseConfirmCancelDialogFragment deleteDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        deleteDialog.setViewListener(view -> {
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(getString(R.string.delete_class_work));
        });

        deleteDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                mPresenter.delete(data.getI(), data.getTag());
                dialog.dismiss();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Menu order matters: positions 0 to 4 are text, picture, voice, video and link,
                // and goToSendClassWorkActivity relies on the same indices.
                ShowSelectPopupWindow replayPopupWindow = new ShowSelectPopupWindow(ClassWorkActivity.this,
                        new String[]{"文本活动", "图片活动", "语音活动", "视频活动","链接活动"});
                replayPopupWindow.setOnItemPopClickListener(new ShowSelectPopupWindow.onItemPopClickListener() {
                    @Override
                    public void onItemPopClickListener(int position) {
                        // Video (index 3) first asks whether to record or pick a local file and
                        // never reaches goToSendClassWorkActivity, which has no case for 3.
                        if (position == 3) {
                            if(baseConfirmCancelDialogFragment == null){
                                initSelectVideoTypeDialog();
                            }
                            baseConfirmCancelDialogFragment.show(getSupportFragmentManager(),"");
                            return;
                        }
                        goToSendClassWorkActivity(position);
                    }
                });
                replayPopupWindow.show(add);
                break;
            case R.id.frendssend:
                // The trimmed text is sent only when non-blank, so "  hi " is sent as "hi" and a
                // spaces-only draft is ignored.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    mPresenter.sendCommit(editText.getText().toString().trim());
                }
                break;
            default:
        }
    }

    private void initSelectVideoTypeDialog() {
        // Reuses the generic confirm/cancel layout and relabels its buttons: cancel becomes the
        // record choice, confirm the local-file choice.
        baseConfirmCancelDialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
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
                // Local upload goes straight to SelectVideoActivity, while recording goes to
                // mPresenter.checkPermission instead of starting VideoRecorderActivity here.
                dialog.dismiss();
                goSelectVideoActivity(apiUrl);

            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                dialog.dismiss();

                mPresenter.checkPermission();
            }
        });
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    @Override
    public void goVideoRecorderActivity(String apiUrl) {
        Intent intent = new Intent(this,VideoRecorderActivity.class);
        intent.putExtra("APIURL", apiUrl);
        // setFlags(0) replaces all of the intent's flags with none.
        intent.setFlags(0);
        startActivity(intent);
    }

    @Override
    public void goSelectVideoActivity(String apiUrl) {
        Intent intent = new Intent(this,SelectVideoActivity.class);
        intent.putExtra("APIURL", apiUrl);
        intent.setFlags(0);
        startActivity(intent);
    }

    public void goToSendClassWorkActivity(int position) {
        // Positions 0, 1 and 4 open AllSendPicActivity with different flag values (0 also adds
        // send_type text) and 2 opens SendVoiceActivity; callers must pass one of these, because
        // any other position leaves intent null at the putExtra below.
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, AllSendPicActivity.class);
                intent.setFlags(1);
                intent.putExtra("send_type", "text");
                break;
            case 1:
                intent = new Intent(this, AllSendPicActivity.class);
                intent.setFlags(1);
                break;
            case 2:
                intent = new Intent(this, SendVoiceActivity.class);
                intent.setFlags(0);
                break;
            case 4:
                intent = new Intent(this, AllSendPicActivity.class);
                intent.setFlags(7);
                break;
        }
        intent.putExtra("APIURL", apiUrl);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open comment bar first, then turns a landscape screen back to portrait,
        // and only in portrait with the bar closed does it leave normally.
        if(frendLL.getVisibility()==View.VISIBLE){
            frendLL.setVisibility(View.GONE);
        }else {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                super.onBackPressed();
            }
        }
    }
    /**
     * Sends a reminder for this school, class, mode and user; any non-empty reply counts as
     * success and hides the reminder bar, while an empty reply or an error only shows a toast.
     */
    private void again(){
        addObservable(apiService.getCui2(RequestBodyUtil.
                getStringBody(ParameterUtil.getCui(BellSchApplication.getUserInfo().getSchserid()
                        ,BellSchApplication.getUserInfo().getClassId(),modetype,BellSchApplication.getUserInfo().getUserId()))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(!s.equals("")){
                        linear_cui.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(ClassWorkActivity.this,"催发失败哦",Toast.LENGTH_SHORT).show();
                    }
                },throwable ->{
                    Toast.makeText(ClassWorkActivity.this,"出错了",Toast.LENGTH_SHORT).show();

                }));
    }
    /**
     * Same request as again, but success hides the global reminder button mbtn instead of the bar.
     */
    private void again2(){
        addObservable(apiService.getCui2(RequestBodyUtil.
                getStringBody(ParameterUtil.getCui(BellSchApplication.getUserInfo().getSchserid()
                        ,BellSchApplication.getUserInfo().getClassId(),modetype,BellSchApplication.getUserInfo().getUserId()))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(!s.equals("")){
                        mbtn.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(ClassWorkActivity.this,"催发失败哦",Toast.LENGTH_SHORT).show();
                    }
                },throwable ->{
                    Toast.makeText(ClassWorkActivity.this,"出错了",Toast.LENGTH_SHORT).show();

        }));
    }
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
}
