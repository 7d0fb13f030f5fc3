/*
 * Shows the address book. getGroupData posts the user's ids to a server endpoint and hands the
 * reply to FormatJsonImptwo.formatJsonAllPerson on an io thread, then emits it through
 * mGroupLoaded. In initEvent, the first chain waits for that emission and reads every member from
 * CacheBuffer. It keeps names that start with a Chinese character, tags each with pinyin letters,
 * sorts them, and binds the main list and index bar. The second chain filters the same allMembers
 * list by the search box text into a separate results list. A ClickPhone event from EventBus
 * places a call once CALL_PHONE is granted, and showSearch and hideSearch animate between toolbar
 * and search bar.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.recyclerView.MemberDividerItemDecoration;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.socks.library.KLog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 通讯录页面
 */

public class AddRessBook extends BaseActivity {



    /**
     * Results list for the search box; its adapter is swapped on each new query and appended to
     * for later hits of the same query.
     */
    @BindView(R.id.recyclerView_search)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_search)
    TextView mTxtSearch;
    /**
     * Main contact list; it gets its layout manager, decorations and adapter only when the member
     * load completes.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Given the sorted members and the main list's layout manager so that picking a letter scrolls
     * the list.
     */
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    /**
     * Tapping it runs showSearch; the show animation fades it out and the hide animation brings it
     * back.
     */
    @BindView(R.id.ryt_search_show)
    RelativeLayout mRytSearchShow;
    @BindView(R.id.lyt_content)
    LinearLayout mLytContent;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.img_cancel)
    ImageView mImgCancel;
    @BindView(R.id.ryt_search_use)
    RelativeLayout mRytSearchUse;
    @BindView(R.id.img_search_cancel)
    ImageView mImgSearchCancel;
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    /**
     * Search panel; made VISIBLE when the show animation starts and GONE when the hide animation
     * ends.
     */
    @BindView(R.id.lyt_search)
    LinearLayout mLytSearch;

    /**
     * Stays null until the first search result arrives.
     */
    private MemberAdapter searchAdapter;
    /**
     * Set when a debounced non-empty query passes the filter. onNext clears it after handling the
     * query's first item, so the first item starts a new adapter and later items are appended.
     */
    private boolean newRequest = false;
    /**
     * One list object shared by the load chain, the main adapter, both item decorations, the index
     * bar and the search filter. Sorting it in place therefore changes what all of them see.
     */
    private List<ChildrenInfo> allMembers = new ArrayList<>();
    /**
     * The five show animators are built on the first showSearch and reused afterwards.
     */
    private ObjectAnimator mShowTranslationYAnimator;
    private ObjectAnimator mShowScaleXAnimator;
    private ObjectAnimator mShowTranslationXAnimator;
    private ObjectAnimator mShowTranslationYToolbarAnimator;
    private ObjectAnimator mShowAlphaAnimator;
    private AnimatorSet mAnimatorSetShow;
    /**
     * The five hide animators are built on the first hideSearch and reused afterwards.
     */
    private ObjectAnimator mHideTranslationYAnimator;
    private ObjectAnimator mHideScaleXAnimator;
    private ObjectAnimator mHideTranslationXAnimator;
    private ObjectAnimator mHideTranslationYToolbarAnimator;
    private ObjectAnimator mHideAlphaAnimator;
    private AnimatorSet mAnimatorSetHide;
    private InputMethodManager imm;
    /**
     * A BehaviorSubject keeps the latest reply, so the load chain still gets it if the request
     * finishes before initEvent subscribes.
     */
    private final BehaviorSubject<String> mGroupLoaded = BehaviorSubject.create();

    /**
     * ButterKnife.bind must run before initView and initEvent because both use the bound views.
     * initView starts the request before initEvent subscribes, which mGroupLoaded tolerates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ress_book);
        ButterKnife.bind(this);
        // Needed so onEvent receives ClickPhone posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    /**
     * The AnimatorSets are created empty here and filled lazily by showSearch and hideSearch.
     */
    @Override
    public void initView() {
        initBackActivity(mToolbar);
        mTvTitle.setText("通讯录");
        mAnimatorSetShow = new AnimatorSet();
        mAnimatorSetHide = new AnimatorSet();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //以下为搜索的recyclerview
        mRecyclerViewSearch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The stored user info supplies the school and user ids sent with the request.
        getGroupData(BellSchApplication.getUserInfo());
    }

    /**
     * Both subscriptions are added to compositeSubscriptions.
     */
    @Override
    public void initEvent() {
        // The list is built from the cache once getGroupData's reply has filled it.
        compositeSubscriptions.add(
                mGroupLoaded.first().flatMap(s -> Observable.from(getAllMember()))
                        .filter(new Func1<ChildrenInfo, Boolean>() {
                            @Override
                            public Boolean call(ChildrenInfo data) {
                                // Empty names and names whose first character is not Chinese are
                                // dropped here, so they never reach the list or the search. For
                                // example, "Alice" is dropped.
                                return !TextUtils.isEmpty(data.getChildName()) && Pinyin.isChinese(data.getChildName().charAt(0));
                            }
                        })
                        .map(new Func1<ChildrenInfo, ChildrenInfo>() {
                            @Override
                            public ChildrenInfo call(ChildrenInfo data) {
                                // letter holds the whole pinyin of the first character, for
                                // example "ZHANG", and firstLetter holds its first character, "Z".
                                // firstLetter is the sort key below.
                                String letter = Pinyin.toPinyin(data.getChildName().charAt(0));
                                data.setLetter(letter);
                                data.setFirstLetter(String.valueOf(letter.charAt(0)));

                                return data;
                            }
                        })
                        .compose(com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper.<ChildrenInfo>io_main())
                        .subscribe(new Subscriber<ChildrenInfo>() {
                            @Override
                            public void onCompleted() {

                                // The sort is by first letter only. Collections.sort is stable, so
                                // members that share a letter keep their cache order.
                                if (allMembers.size() > 1)
                                    Collections.sort(allMembers, new Comparator<ChildrenInfo>() {
                                        @Override
                                        public int compare(ChildrenInfo lhs, ChildrenInfo rhs) {
                                            return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
                                        }
                                    });
                                // Built after sorting, because the decoration reads the same
                                // shared list.
                                TitleItemDecoration titleItemDecoration = new TitleItemDecoration(AddRessBook.this, allMembers);
                                // The same layout manager goes to the index bar so it can scroll
                                // this list.
                                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddRessBook.this, LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                mRecyclerView.addItemDecoration(titleItemDecoration);
                                mRecyclerView.addItemDecoration(new MemberDividerItemDecoration(AddRessBook.this, allMembers));
                                //显示选中的字母
                                mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                                        .setNeedRealIndex(true)//设置需要真实的索引
                                        .setmLayoutManager(linearLayoutManager)//设置RecyclerView的LayoutManager
                                        .setmSourceDatas(allMembers);//设置索引的数据源
                                MemberAdapter adapter = new MemberAdapter(allMembers);
                                mRecyclerView.setAdapter(adapter);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, so the main list stays without an
                                // adapter.
                                KLog.e("没走onError");
                            }

                            @Override
                            public void onNext(ChildrenInfo childrenInfo) {
                                KLog.e("没走onNext0");
                                // Members are collected in cache order here and sorted in
                                // onCompleted.
                                allMembers.add(childrenInfo);
                            }
                        }));

        // Search pipeline: it waits 400 ms after the last keystroke, drops empty text and flags a
        // new query. switchMap then filters allMembers, and a newer query unsubscribes from the
        // older query's filtering.
        compositeSubscriptions.add(
                RxTextView.textChanges(mEdtSearch)
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .filter(new Func1<CharSequence, Boolean>() {
                            @Override
                            public Boolean call(CharSequence s) {
                                // Clearing the box emits nothing, so the previous results stay on
                                // screen.
                                return s.length() > 0;
                            }
                        })
                        .map(new Func1<CharSequence, CharSequence>() {
                            @Override
                            public CharSequence call(CharSequence s) {
                                // Tells onNext that the next item belongs to a fresh result set.
                                newRequest = true;
                                return s;
                            }
                        })
                        .switchMap(new Func1<CharSequence, Observable<ChildrenInfo>>() {
                            @Override
                            public Observable<ChildrenInfo> call(final CharSequence s) {
                                // This iterates allMembers as it is now. Before the load completes
                                // the list is empty, so only the defaultIfEmpty placeholder is
                                // emitted.
                                return Observable.from(allMembers)
                                        .filter(new Func1<ChildrenInfo, Boolean>() {
                                            @Override
                                            public Boolean call(ChildrenInfo data) {
                                                // A Chinese first character is matched anywhere in
                                                // the name; otherwise the upper-cased input must be
                                                // a prefix of the pinyin letter, cut to the
                                                // letter's length. Example: letter "ZHANG",
                                                // input "zh" compares "ZH" with "ZH" and matches;
                                                // input "zhangsan" compares "ZHANG" with "ZHANGSAN"
                                                // and fails.
                                                if (Pinyin.isChinese(s.charAt(0))) {
                                                    // A Chinese query is a plain substring match on the
                                                    // whole name, for example "张" matches any name
                                                    // containing it.
                                                    return data.getChildName().contains(s);
                                                } else {
                                                    String inputPinYin = s.toString().toUpperCase();
                                                    return data.getLetter().substring(0, inputPinYin.length() > data.getLetter().length() ?
                                                            data.getLetter().length() : inputPinYin.length()).equals(inputPinYin);
                                                }
                                            }
                                        })
                                        .defaultIfEmpty(new ChildrenInfo());
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<ChildrenInfo>>() {
                            @Override
                            public Observable<ChildrenInfo> call(Throwable throwable) {
                                // On any error an empty ChildrenInfo is emitted; its empty name
                                // makes onNext show no match, so the search stream ends without
                                // reporting the error.
                                return Observable.just(new ChildrenInfo());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ChildrenInfo>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                KLog.e("onError   " + e.toString());
                            }

                            @Override
                            public void onNext(ChildrenInfo childInfo) {
                                KLog.e("没走onNext");
                                // An entry with an empty name, such as a placeholder from
                                // defaultIfEmpty or onErrorResumeNext, only clears a new query's results.
                                if (!TextUtils.isEmpty(childInfo.getChildName())) {
                                    // The first item of a new query replaces the adapter with one
                                    // holding just that item; later items of the same query go
                                    // through addData.
                                    if (newRequest) {
                                        List<ChildrenInfo> datas = new ArrayList<>();
                                            try {
                                                KLog.e(datas.size() + "..........");
                                            } catch (Exception e) {
                                                KLog.e(e.getMessage());
                                            }
                                        datas.add(childInfo);
                                        searchAdapter = new MemberAdapter(datas);
                                        mRecyclerViewSearch.setAdapter(searchAdapter);
                                    } else {
                                        searchAdapter.addData(childInfo);
                                    }
                                    // Cleared after the first item so the query's remaining
                                    // matches are appended.
                                    newRequest = false;
                                } else if (newRequest) {
                                    searchAdapter = new MemberAdapter(new ArrayList<ChildrenInfo>());
                                    mRecyclerViewSearch.setAdapter(searchAdapter);
                                    newRequest = false;
                                }
                            }
                        })
        );


    }

    /**
     * The body is built by ParameterHelper.getHomeAsync from the school id, user id and "T".
     * Parsing runs in map on the io thread, and only then is the reply passed to the main thread
     * and emitted.
     */
    private void getGroupData(final UserInfo data){
        KLog.e(data.getUserId()+"SSS"+data.getSchserid());
        addObservable(
                apiService.requestByNametwo(Constants_api.BaseURL + "webapp/apps/GUserAll.ashx" ,RequestBodyUtil.getStringBody(
                        ParameterHelper.getHomeAsync(data.getSchserid(),data.getUserId(),"T")))
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                KLog.e("通讯录数据返回："+s);
                                // This runs before observeOn, so the parse has finished before
                                // mGroupLoaded fires and getAllMember reads CacheBuffer.
                                FormatJsonImptwo.formatJsonAllPerson(s, data.getUserType(), "doc");
                                return s;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // This emission releases mGroupLoaded.first() in the load chain;
                                // later emissions are ignored by it.
                                mGroupLoaded.onNext(s);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e("获取通讯录异常");
                                // Only HttpException shows a toast; other errors are just logged.
                                // Either way mGroupLoaded never emits, so the list stays empty.
                                if (throwable instanceof HttpException){
                                    ToastUtil.showShort(application, application.getString(R.string.server_error));
                                }
                            }
                        })
        );
    }

    /**
     * 获取全数据
     */
    private List<ChildrenInfo> getAllMember() {
        // Index i in groups pairs with the map at index i in list, and that map is looked up by
        // the same group. list must therefore be at least as long as groups, and groups without an
        // entry are skipped.
        List<ChildrenInfo> datas = new ArrayList<>();
        for (int i = 0; i < CacheBuffer.groups.size(); i++) {
            if (CacheBuffer.list.get(i).get(CacheBuffer.groups.get(i)) != null) {
                datas.addAll(CacheBuffer.list.get(i).get(CacheBuffer.groups.get(i)));
            }
        }
        // Home groups are appended after the first set, using the same index pairing with
        // homeList.
        for (int i = 0; i < CacheBuffer.homeGroups.size(); i++) {
            if (CacheBuffer.homeList.get(i).get(CacheBuffer.homeGroups.get(i)) != null) {
                datas.addAll(CacheBuffer.homeList.get(i).get(CacheBuffer.homeGroups.get(i)));
            }
        }
        return datas;
    }

    /**
     * Called through EventBus while the activity is registered.
     */
    public void onEvent(ClickPhone data) {
        tellPhone(data.phone);
    }

    /**
     * There are three paths. If permission is granted, co dials. If the system suggests a
     * rationale, a toast appears and this app's settings page opens. Otherwise a permission
     * request is made with REQUEST_CODE_CALL_PERMISSION.
     */
    public void tellPhone(String phone) {


        if (ContextCompat.checkSelfPermission(AddRessBook.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(AddRessBook.this,
                    Manifest.permission.CALL_PHONE)) {

                // Ask the user to grant the permission in the app settings
                Toast.makeText(AddRessBook.this, "请授权！！", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name aims the settings intent at
                // this app's details page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);


            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(AddRessBook.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_CALL_PERMISSION);
            }

        } else {
            co(phone);
        }


    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE; tellPhone calls this only
     * after the permission check passes.
     */
    public void co(String phonenumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phonenumber));
        startActivity(intent);
    }

    /**
     * For this activity's request code, an empty result (a cancelled request) or a denial shows
     * both a Toast and showToast, while a grant does nothing here. Other codes show the same
     * message and then go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PERMISSION: {

                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AddRessBook.this, "没有权限！", Toast.LENGTH_SHORT).show();
                    showToast("没有权限");
                }

            }
            break;
            default:
                Toast.makeText(AddRessBook.this, "没有权限！", Toast.LENGTH_SHORT).show();
                showToast("没有权限");
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }
    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CALL_PERMISSION = 1;

    /**
     * The animators read the toolbar's size on the first call only. For a 56 px toolbar, the
     * search panel slides from 56 to 0 and the toolbar from 0 to -56. The search field scales in
     * from 0 and slides in from minus the toolbar width, and the search trigger fades from 0.3 to
     * 0.
     */
    @OnClick(R.id.ryt_search_show)
    public void showSearch() {
        // This guard also keeps the listener from being added again on later calls.
        if(mShowScaleXAnimator == null) {
            mShowTranslationYAnimator = ObjectAnimator.ofFloat(mLytSearch, "translationY",
                    mToolbar.getHeight(), 0);
            mShowScaleXAnimator = ObjectAnimator.ofFloat(mRytSearchUse, "scaleX",
                    0f, 1f);
            mShowTranslationXAnimator = ObjectAnimator.ofFloat(mRytSearchUse, "translationX",
                    -mToolbar.getWidth(), 0);
            mShowTranslationYToolbarAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY",
                    0, -mToolbar.getHeight());
            mShowAlphaAnimator = ObjectAnimator.ofFloat(mRytSearchShow, "alpha",
                    0.3f, 0);
            mAnimatorSetShow.setDuration(500);
            mAnimatorSetShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mLytSearch.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Focus and keyboard wait until the end, when the field has finished moving
                    // and scaling in.
                    mEdtSearch.requestFocus();
                    imm.showSoftInput(mEdtSearch, InputMethodManager.SHOW_FORCED);
                }
            });
            // All five run at once for 500 ms.
            mAnimatorSetShow.playTogether(mShowTranslationYAnimator, mShowScaleXAnimator,
                    mShowTranslationXAnimator, mShowTranslationYToolbarAnimator, mShowAlphaAnimator);
        }
        mAnimatorSetShow.start();
    }

    /**
     * Mirrors showSearch, except the search trigger fades from 0 to 1 rather than back to 0.3. The
     * keyboard is hidden at the start and the panel is set GONE at the end.
     */
    @OnClick(R.id.img_search_cancel)
    public void hideSearch() {
        if(mHideScaleXAnimator == null) {
            mHideTranslationYAnimator = ObjectAnimator.ofFloat(mLytSearch, "translationY",
                    0, mToolbar.getHeight());
            mHideScaleXAnimator = ObjectAnimator.ofFloat(mRytSearchUse, "scaleX",
                    1f, 0f);
            mHideTranslationXAnimator = ObjectAnimator.ofFloat(mRytSearchUse, "translationX",
                    0, -mToolbar.getWidth());
            mHideTranslationYToolbarAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY",
                    -mToolbar.getHeight(), 0);
            mHideAlphaAnimator = ObjectAnimator.ofFloat(mRytSearchShow, "alpha",
                    0, 1f);
            mAnimatorSetHide.setDuration(500);
            mAnimatorSetHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLytSearch.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Hidden at the start, while the edit text still holds a window token.
                    imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), 0);
                }
            });
            mAnimatorSetHide.playTogether(mHideTranslationYAnimator, mHideScaleXAnimator,
                    mHideTranslationXAnimator, mHideTranslationYToolbarAnimator, mHideAlphaAnimator);
        }
        mAnimatorSetHide.start();
    }

    /**
     * Balances the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
