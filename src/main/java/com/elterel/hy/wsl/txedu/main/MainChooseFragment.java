/*
 * Shows a list that lets the user pick a class (teacher role) or one of their children (parent
 * role), with an image banner above it, and then opens MainActivity for that choice. onCreateView
 * registers with EventBus, loads the user and adds the banner header, then starts the list
 * requests. Their results fill the shared list and stuList, which notifyData hands to ClassAdapter
 * or StuAdapter. For users who are both teacher and parent, a segmented control posts
 * ChangeRoleBean events that swap the adapters. A row tap saves the choice to preferences and runs
 * a chain of requests that ends in starting MainActivity.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ChangeRoleBean;
import com.elterel.hy.wsl.txedu.bean.OnlyTeacherBean;
import com.elterel.hy.wsl.txedu.bean.ShouldRefreshChildBean;
import com.elterel.hy.wsl.txedu.bean.TitleImageBean;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainChooseFragment extends BaseFragment implements OnItemClickListener {
    private ListView listView;
    private TextView tv_title;
    private AndroidSegmentedControlView seg;
    /**
     * Banner entries, null until setTitleImages' request succeeds; onItemClick reads them by
     * banner position.
     */
    private List<TitleImageBean> datas;
    private ConvenientBanner convenientBanner;//顶部广告栏控件
    private UserInfo user;


    /**
     * Refilled in place by getNotifyMemberObservable; ClassAdapter holds this same list object, so
     * a refill shows once the list is redrawn.
     */
    private List<OnlyTeacherBean> list = new ArrayList<>();
    /**
     * Refilled in place by getNotifyStudentObservable and also copied into CacheData.stuList;
     * StuAdapter holds this same list object.
     */
    private List<StuInfo> stuList = new ArrayList<>();
    /**
     * -1 until a list is shown, 1 while the class list is shown, 0 while the children list is
     * shown; for dual-role users, the row click handler uses it to tell which list a tapped row
     * belongs to.
     */
    private int isLeft = -1;
    private StuAdapter stuAdapter;
    private ClassAdapter adapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class, container, false);
        listView = (ListView) v.findViewById(R.id.listView);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        seg = (AndroidSegmentedControlView) v.findViewById(R.id.seg);
        // Paired with the unregister in onDestroyView; the onEvent methods receive ChangeRoleBean
        // and ShouldRefreshChildBean posts.
        EventBus.getDefault().register(this);
        // initView must run before queryData: it sets user, which queryData dereferences, and it
        // adds the header row that shifts every list position by one.
        initView();
        initEvent();

        queryData();
        // Dual-role users get the segmented control instead of the title; all other users get a
        // fixed title chosen by whether the user type is "T".
        if ("True".equals(BellSchApplication.getUserInfo().getIsTandP())) {
            initSeg();
            tv_title.setVisibility(View.GONE);
            seg.setVisibility(View.VISIBLE);
        } else {
            seg.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            if (TextUtils.equals("T", BellSchApplication.getUserInfo().getUserType())) {
                tv_title.setText("班级");
            } else {
                tv_title.setText("家校");
            }

        }
        return v;
    }

    private void initSeg() {
        try {
            seg.setColors(Color.parseColor("#ffffff"), ContextCompat.getColor(getActivity(), R.color.navigationBar));
            // Value "2" maps to the teacher role and "1" to the parent role; default selection 0
            // is the class list, which matches notifyData showing the class list first for
            // dual-role users.
            seg.setItems(new String[]{"班级列表", "我的子女"}, new String[]{"2", "1"});
            seg.setDefaultSelection(0);
            seg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    // The fragment receives its own post in onEvent(ChangeRoleBean), which swaps
                    // the adapter.
                    switch (value) {
                        case "1":
                            EventBus.getDefault().post(new ChangeRoleBean(Constants.ROLE_P));
                            break;
                        case "2":
                            EventBus.getDefault().post(new ChangeRoleBean(Constants.ROLE_T));
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryData() {
        showDialog(getString(R.string.loading));


        String type =user.getUserType();
        boolean isTAndP;
        if (TextUtils.isEmpty(user.getIsTandP())) {
            isTAndP = false;
        } else {
            if ("True".equals(user.getIsTandP())) {
                isTAndP = true;
            } else {
                isTAndP = false;
            }
        }
        // Dual-role and parent users need both lists, so zip waits until both requests have
        // emitted and passes on only the member result. Teacher-only users fetch just the class
        // list. If either request fails, zip fails and the subscriber shows the failure toast.
        if (isTAndP||"P".equals(type)) {
            // A dual-role user's type is replaced with "T" before it is passed on.
            if (isTAndP) type="T";
            addObservable(Observable.zip(getNotifyMemberObservable(type), getNotifyStudentObservable(), (s1, s2) -> s1).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNotifyObservable()));
        }else{
            addObservable(getNotifyMemberObservable(type).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNotifyObservable()));
        }
    }

    @NonNull
    private DefaultSubscriber<String> getNotifyObservable() {
        // Shared by queryData and the child-refresh event: onNext rebuilds the adapters through
        // notifyData, and stopLoading dismisses the dialog shown in queryData.
        return new DefaultSubscriber<String>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("GGG",String.valueOf(e.getMessage()));
                showToast("获取数据失败");
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                notifyData();
            }

            @Override
            public void stopLoading() {
                dialog_load.dismiss();
            }
        };
    }

    /**
     * 获取员工信息(老师信息)
     */
    @NonNull
    private Observable<String> getNotifyMemberObservable(String type) {
        // Posts the user id and school id to ContactsHandler.ashx. The map runs on the io thread,
        // refills list in place, and emits Constants.DEFAULT only as a completion signal.
        return  apiService.requestByName("ContactsHandler.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getClassStr(user.getUserId(), user.getSchserid())))
                .map(s -> {
                    List<OnlyTeacherBean> datas = gson.fromJson(s,
                            new TypeToken<List<OnlyTeacherBean>>() {
                            }.getType());
                    list.clear();
                    list.addAll(datas);
                    return Constants.DEFAULT;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取学生信息
     */
    @NonNull
    private Observable<String> getNotifyStudentObservable() {
        // Because observeOn comes before map, parsing and the copy into CacheData run on the main
        // thread.
        return  createSimpleObservable(ParameterUtil.getStudentInfoStr(user.getUserId(), user.getSchserid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        stuList.clear();
                        stuList.addAll(FormatJson.FormatJasonStudent(s));

                        CacheData.stuList.clear();//把学生数组缓存起来
                        CacheData.stuList.addAll(stuList);
                        return Constants.TRUE;
                    }
                });
    }

    private void notifyData() {
        // Dual-role users start on the class list with isLeft set to 1. Otherwise a "T" user gets
        // the class list and any other type gets the children list, with isLeft left unchanged.
        // New adapters are created each time, and setClassAdapter and setStuAdapter then reuse
        // them.
        if ("True".equals(user.getIsTandP())) {
            isLeft = 1;
            adapter = new ClassAdapter(list);
            listView.setAdapter(adapter);
        } else {
            if (user.getUserType().equals("T")) {
                adapter = new ClassAdapter(list);
                listView.setAdapter(adapter);
            } else {
                stuAdapter = new StuAdapter(stuList);
                listView.setAdapter(stuAdapter);
            }
        }
    }

    private void setClassAdapter() {
        // Unlike notifyData, this reuses an existing adapter and only creates one on first use;
        // because the adapter wraps the shared list, it still shows the latest fetch.
        isLeft = 1;
        if (adapter == null) {
            adapter = new ClassAdapter(list);
        }
        listView.setAdapter(adapter);
    }

    private void setStuAdapter() {
        isLeft = 0;
        if (stuAdapter == null) {
            stuAdapter = new StuAdapter(stuList);
        }
        listView.setAdapter(stuAdapter);
    }

    public void onEvent(ChangeRoleBean data) {
        // Re-reads the user from the application before swapping, because the row click handler
        // reads user.
        user = BellSchApplication.getUserInfo();
        // Any role other than Constants.ROLE_T, including a null role, selects the children list.
        if (Constants.ROLE_T.equals(data.getRole())) {
            setClassAdapter();
        } else {
            setStuAdapter();
        }
    }

    public void onEvent(ShouldRefreshChildBean data) {
        // Only the children list is fetched again, but the shared subscriber's notifyData rebuilds
        // the adapters for the current user. For a dual-role user this switches back to the class
        // list and sets isLeft to 1.
        addObservable(getNotifyStudentObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getNotifyObservable()));
    }

    @Override
    public void onItemClick(int position) {
        //跳转轮播图跳转页面
        if (datas.size() > 0)
            if (!TextUtils.isEmpty(datas.get(position).getUrl()) & !"null".equals(datas.get(position).getUrl())) {
                Intent intent = new Intent(getActivity(), IncludeWebActivity.class);
                intent.putExtra("url", Constants_api.BaseURL + ImageUtils.getImageUrl(datas.get(position).getUrl()) + "?id=" + datas.get(position).getSerid());
                intent.putExtra("title", "学校");
                startActivity(intent);
            }
    }


    /**
     * 跳转界面
     */
    private void getClassCircleUrl(String schId) {
        // Requests the circle url for the given school. The stopLoading override hides the loading
        // dialog that the row tap showed, and a failure shows the network toast.
        addObservable(RxUtil.createWebAppObservable(apiService, ParameterUtil.getClassCircleUrlStr(schId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(mContext) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The circle url is saved before MainActivity starts, so that activity
                        // can read it at launch.
                        SharedPreferences.Editor userInfoEditor = getActivity().getSharedPreferences("BellSch_plist",
                                Context.MODE_PRIVATE).edit();
                        userInfoEditor.putString("classcircleurl", s);
                        userInfoEditor.apply();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // type 1 is passed to MainActivity unchanged.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void stopLoading() {
                        hideDialog();
                    }
                }));
    }

    private void getSelectClassStudent(final String schid, final String classid) {
        // Teacher path: the selected class's students are fetched and parsed first, and only after
        // that is the circle url requested, so both requests share one loading dialog.
        addObservable(RxUtil.createWebAppObservable(apiService, ParameterUtil.getTeacherSelectedStudentInfoStr(schid, classid))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            // Only a successful parse lets the chain continue to fetching the
                            // circle url. On a JSON error, the error is passed on to
                            // onError instead of Constants.TRUE.
                            FormatJson.FormatJsonClassStudentThrowException(s);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        return Constants.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(mContext) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        getClassCircleUrl(schid);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed here because, on failure, getClassCircleUrl,
                        // whose subscriber would hide it, is never reached.
                        dialog_load.dismiss();
                        showToast(getString(R.string.exception_network_connection));
                    }
                }));
    }


    /**
     * 初始化头部
     */
    private void InitHeader() {
        // The header is inflated without a parent and becomes row 0 of the ListView, which is why
        // initEvent shifts click positions by one. It is added before any adapter is set, because
        // queryData runs after initView.
        View header = View.inflate(getActivity(), R.layout.listview_header_class, null);
        convenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);//顶部广告栏控件

        //首页轮播图获取网络数据
        setTitleImages();
        listView.addHeaderView(header);
    }

    /**
     * 首页轮播图获取网络数据
     */
    private void setTitleImages() {
        // onError is empty, so a failed request leaves the banner without pages and datas unset.
        compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getTitleImagesStr(user.getSchserid())))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Unwraps the response with ResultUtils before it is parsed as a list of
                        // TitleImageBean.
                        return ResultUtils.getResult(s);
                    }
                }).map(new Func1<String, List<TitleImageBean>>() {
                    @Override
                    public List<TitleImageBean> call(String s) {
                        List<TitleImageBean> datas = gson.fromJson(s, new TypeToken<List<TitleImageBean>>() {
                        }.getType());
                        return datas;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<TitleImageBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<TitleImageBean> titleImageBeen) {
                        datas = titleImageBeen;
                        List<String> urls = new ArrayList<String>();
                        // Each image path is converted by ImageUtils.getImageUrl and prefixed with
                        // BaseURL; urls keeps the same index order as datas, and onItemClick
                        // relies on this.
                        for (int i = 0; i < datas.size(); i++) {
                            urls.add(Constants_api.BaseURL + ImageUtils.getImageUrl(datas.get(i).getImgurl()));
                        }
                        convenientBanner.setPages(
                                new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, urls)
                                //设置两个点图片做为翻页指示器
                                .setPageIndicator(new int[]{R.mipmap.ic_circle_white, R.mipmap.ic_circle_navigation})
                                        //设置点击监听事件
                                .setOnItemClickListener(MainChooseFragment.this)
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != convenientBanner) {//开始自动翻页
            // The banner scrolls by itself every 3000 ms only while the fragment is resumed;
            // onPause stops it.
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (null != convenientBanner) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events no longer reach this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        user = BellSchApplication.getUserInfo();
        //初始化头部
        InitHeader();

    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StuInfo stuInfo;
                String userType = "";//记录这次操作是老师操作还是家长操作
                String classid = "";
                String schid = "";
                // The module cache is cleared on every tap, even a tap on the header row.
                ModuleCache.clear();
                // Position 0 is the banner header, so data rows start at 1 and are read at
                // position - 1.
                if (position >= 1) {
                    SharedPreferences.Editor userInfoEditor = BellSchApplication.getShareUsersp().edit();
                    // & binds tighter than ||, so this branch runs for a teacher-only user or
                    // whenever the class list is showing (isLeft == 1). The parent branch likewise
                    // runs for a parent-only user or whenever the children list is showing.
                    if (user.getUserType().equals("T") & !"True".equals(user.getIsTandP()) || isLeft == 1) {
                        OnlyTeacherBean groupInfo = list.get(position - 1);
                        //缓存新的班级和班级编号
                        userInfoEditor.putString("classid", groupInfo.classid);
                        userInfoEditor.putString("classname", groupInfo.classname);
                        userInfoEditor.putString("usertype", "T");
                        // The real school id is stored together with a fixed usertype "T".
                        // notifyDataSetChanged then redraws the rows so that ClassAdapter checks
                        // again which class is current.
                        userInfoEditor.putString("schserid", user.getRealSchserid());
                        userInfoEditor.apply();
                        userType = "T";
                        classid = groupInfo.classid;
                        schid = user.getRealSchserid();
                        adapter.notifyDataSetChanged();
                    } else if (user.getUserType().equals("P") & !"True".equals(user.getIsTandP()) || isLeft == 0) {
                        stuInfo = stuList.get(position - 1);
                        //缓存全局选择的学生
                        CacheData.stuInfo = stuList.get(position - 1);

                        // "S" is not "T", so the code below sends this path straight to
                        // getClassCircleUrl, while the stored preference usertype stays "P".
                        userType = "S";
                        classid = stuInfo.getClassId();
                        schid = stuInfo.getSchserId();


                        userInfoEditor.putString("classid", classid);
                        userInfoEditor.putString("classname", stuInfo.getClassName());
                        userInfoEditor.putString("usertype", "P");
                        userInfoEditor.putString("schserid", schid);
                        userInfoEditor.apply();
                        // The parent name is fetched asynchronously and written with this same
                        // editor when its own request returns; the code below does not wait for
                        // it.
                        queryPatentName(schid,stuInfo.getStuId(),userInfoEditor);

                    }
                    // The dialog stays up until the request chain that follows ends.
                    showDialog(getString(R.string.loading));
                    if (userType.equals("T")) {
                        //如果是老师就筛选班级人员
                        getSelectClassStudent(schid, classid);
                    } else {
                        //去网络获取家长班级圈链接
                        getClassCircleUrl(schid);
                    }
                }
            }
        });
    }


/**
 * 获取家长名称
 *
 * */
private void queryPatentName(String schid, String userid, SharedPreferences.Editor userInfoEditor) {
    // Stores FamName from the first element of the returned array. An empty or malformed array
    // raises a JSONException, which is caught and printed, and then nusername is not written.
    // Request errors are only logged through KLog.
    compositeSubscriptions.add(apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getPNameStr(schid,user.getUserId(), userid)))
            .subscribeOn(Schedulers.io())
            .map(ResultUtils::getResult)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                try {
                    userInfoEditor.putString("nusername",new JSONArray(s).getJSONObject(0).getString("FamName"));
                    userInfoEditor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, throwable -> KLog.e(throwable.toString()))
    );
}

    class ClassHolder {
        TextView textView;
        ImageView imageView;
    }

    /**
     * 班级适配器
     */
    class ClassAdapter extends BaseAdapter {
        private List<OnlyTeacherBean> datas;

        public ClassAdapter(List<OnlyTeacherBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // Reads the fragment's list rather than datas; every construction of this adapter in
            // this file passes list, so both refer to the same object.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the row click handler indexes list
            // directly instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassHolder holder;
            if (convertView == null) {
                holder = new ClassHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_class_class, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
                holder.textView = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (ClassHolder) convertView.getTag();
            }
            OnlyTeacherBean groupInfo = datas.get(position);
            holder.textView.setText(groupInfo.classname);
            // The marked icon goes to the row whose classid equals the current user's class id.
            if (BellSchApplication.getUserInfo().getClassId().equals(groupInfo.classid)) {
                holder.imageView.setImageResource(R.mipmap.ic_class_tip);
            } else {
                holder.imageView.setImageResource(R.mipmap.ic_class_tip_);
            }
            return convertView;
        }
    }

    class StuHolder {
        TextView stuClassName;
        TextView stuNam;
        CircleImageView stuTx;
    }

    /**
     * 学生适配器
     */
    class StuAdapter extends BaseAdapter {
        private List<StuInfo> datas;

        public StuAdapter(List<StuInfo> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // Reads stuList rather than datas; every construction of this adapter passes stuList,
            // so both refer to the same object.
            return stuList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StuHolder holder;
            if (convertView == null) {
                holder = new StuHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_class_student, parent, false);
                holder.stuTx = (CircleImageView) convertView.findViewById(R.id.userTX);
                holder.stuNam = (TextView) convertView.findViewById(R.id.textview);
                holder.stuClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
                convertView.setTag(holder);
            } else {
                holder = (StuHolder) convertView.getTag();
            }
            StuInfo stuInfo = stuList.get(position);
            // Each "../" in the converted path becomes "view/" before the BaseURL prefix is added,
            // so a converted "../up/a.jpg" becomes "view/up/a.jpg". A failed load shows touxiangm.
            String userphoto = ImageUtils.getImageUrl(stuInfo.getStuPhoto()).replace("../", "view/");
            Glide.with(getActivity()).load(Constants_api.BaseURL + userphoto).fitCenter().error(R.mipmap.touxiangm).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.stuTx);
            holder.stuNam.setText(stuInfo.getStuName());
            holder.stuClassName.setText(stuInfo.getClassName());
            return convertView;
        }
    }

    public class LocalImageHolderView implements Holder<String> {
        /**
         * Created in createView and reused by UpdateUI for every page bound to this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Placeholder by page: 0 uses mainone, 1 uses mainthree, 2 uses maintwo, and any later
            // page keeps the mainone default; a failed load shows iv_img_loading.
            int drawable = R.mipmap.mainone;
            switch (position) {
                case 0:
                    drawable = R.mipmap.mainone;
                    break;
                case 1:
                    drawable = R.mipmap.mainthree;
                    break;
                case 2:
                    drawable = R.mipmap.maintwo;
                    break;
            }
            Glide.with(getActivity()).load(data).centerCrop().error(R.drawable.iv_img_loading).placeholder(drawable).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
        }
    }
}
