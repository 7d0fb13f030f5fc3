/*
 * Lets the user choose a class or a child to view and switches the app into that identity.
 * onCreateView binds the views, initView fills the header and sets up the segmented control and
 * the list, and queryData loads the class and student lists in the background and hands them to
 * the adapter on the main thread. A tap on a row's button goes through ItemClickListener, which
 * writes the chosen class, school and user type to shared preferences, makes one or two chained
 * requests and finally starts MainActivity. After loading, the fragment and its adapter hold the
 * same list objects.
 */
package com.elterel.hy.Main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.Utils.QRCode.LgQRCodeScanActivity;
import com.elterel.hy.wsl.txedu.BaseFragment;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.OnlyTeacherBean;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录后选择身份或者被切换身份查看的界面
 */

public class LgIdentityFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.qrcodeView)
    ImageView qrCodeView;
    @BindView(R.id.userAvater)
    CircleImageView userAvater;
    @BindView(R.id.nameLabel)
    TextView nameLabel;
    @BindView(R.id.seg)
    AndroidSegmentedControlView segmentedControlView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the "isfirst" argument, with a default of true; when it is true the back button is
     * hidden.
     */
    private boolean isFirst;//是否是第一次

    private MyAdapter adapter;

    /**
     * Filled on an io thread by the request chains and then handed by reference to the adapter, so
     * the adapter does not hold copies.
     */
    private List<OnlyTeacherBean> classList = new ArrayList<>();
    private List<StuInfo> stuInfoList = new ArrayList<>();

    /**
     * Set in initView and read by queryData and the request builders, so initView must run before
     * any of them.
     */
    private UserInfo user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lg_identity, container, false);
        ButterKnife.bind(this, view);
        // getArguments returns null unless the fragment came from newInstance or setArguments; if
        // the key is absent, the value is true.
        isFirst = getArguments().getBoolean("isfirst", true);
        back.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        // initView has to come first because queryData reads user and its subscriber writes into
        // adapter, and initView creates both.
        initView();
        queryData();
        return view;
    }

    @OnClick(R.id.back)
    public void backAction() {
        // Finishes the whole hosting activity rather than removing only this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.qrcodeView)
    public void qrcodeScan(){
        // The integrator is built from the activity, so the scan result comes back to the
        // activity, not to this fragment.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setCaptureActivity(LgQRCodeScanActivity.class);
        intentIntegrator.initiateScan();
    }

    /**
     * Use this factory so that the "isfirst" argument that onCreateView reads is always present.
     */
    public static LgIdentityFragment newInstance(boolean isFirst) {
        Bundle args = new Bundle();
        args.putBoolean("isfirst", isFirst);
        LgIdentityFragment fragment = new LgIdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        user = BellSchApplication.getUserInfo();

        // A leading "../.." in the stored photo path is replaced with an absolute host before
        // loading; the placeholder image shows until the photo arrives.
        Glide.with(getActivity())
                .load(user.getUserPhoto().replace("../..", "http://cloud.example"))
                .placeholder(R.mipmap.touxiangm)
                .into(userAvater);

        segmentedControlView.setColors(
                ContextCompat.getColor(getActivity(), R.color.navigationBar),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffffff"),
                ContextCompat.getColor(getActivity(), R.color.navigationBar)
        );

        int type;
        //判断老师数据的获取
        if (TextUtils.equals("True", user.getIsTandP()) || TextUtils.equals("T", user.getUserType())) {
            // Adapter type 0 lists classes and type 1 lists children, so teachers first see their
            // classes.
            type = 0;

            String name = BellSchApplication.getUserInfo().getUsername();
            // Example: a two-character name gives a six-character text, and the span from index 3
            // to 6 shrinks the second space and the two-character suffix to 70% size.
            SpannableString spannableString = new SpannableString(name + "  老师");
            spannableString.setSpan(
                    new RelativeSizeSpan(0.7f),
                    name.length() + 1,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            nameLabel.setText(spannableString);

            try {
                // The values "1" and "2" are what the selection listener below matches to adapter
                // types 0 and 1.
                segmentedControlView.setItems(new String[]{"我的班级", "我的子女"}, new String[]{"1", "2"});
                segmentedControlView.setDefaultSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            type = 1;
            nameLabel.setText(BellSchApplication.getUserInfo().getNusername());
            //判断学生家长数据的获取
            try {
                // Only the "2" segment exists here, which matches the adapter type 1 chosen for
                // this branch.
                segmentedControlView.setItems(new String[]{"我的子女"}, new String[]{"2"});
                segmentedControlView.setDefaultSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This maps a segment value to an adapter type: "1" becomes 0 (classes) and "2" becomes 1
        // (children); any other value leaves the list unchanged.
        segmentedControlView.setOnSelectionChangedListener((identifier, value) -> {
            switch (value) {
                case "1":
                    adapter.setType(0);
                    break;
                case "2":
                    adapter.setType(1);
                    break;
                default:
                    break;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with the type chosen above, so the first list shown matches the
        // segment selected by default.
        adapter = new MyAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemClick(OnlyTeacherBean classModel, StuInfo stuModel) {
                // Cached module data is cleared before any identity is written, so nothing from
                // the previous identity remains in that cache.
                ModuleCache.clear();

                String userType, classid, schid;
                SharedPreferences.Editor userInfoEditor = BellSchApplication
                        .getShareUsersp()
                        .edit();
                // The adapter passes exactly one non-null argument: a class for class rows and a
                // student for child rows.
                if (classModel != null) {
                    userInfoEditor.putString("classid", classModel.classid);
                    userInfoEditor.putString("classname", classModel.classname);
                    // Class rows are saved with user type "T", and child rows below are saved with
                    // "P".
                    userInfoEditor.putString("usertype", "T");
                    userInfoEditor.putString("schserid", user.getRealSchserid());
                    userInfoEditor.apply();
                    userType = "T";
                    classid = classModel.classid;
                    schid = user.getRealSchserid();
                } else {
                    // The selected child is kept in CacheData.stuInfo for use elsewhere in the
                    // app.
                    CacheData.stuInfo = stuModel;
                    userType = "S";
                    classid = stuModel.getClassId();
                    schid = stuModel.getSchserId();

                    userInfoEditor.putString("classid", classid);
                    userInfoEditor.putString("classname", stuModel.getClassName());
                    userInfoEditor.putString("usertype", "P");
                    userInfoEditor.putString("schserid", schid);
                    userInfoEditor.apply();

                    // This runs on its own; the loading dialog and the navigation below do not
                    // wait for it.
                    queryPatentName(schid, stuModel.getStuId(), userInfoEditor);
                }

                // The dialog is hidden by the subscriber of whichever request chain runs next.
                showDialog(getString(R.string.loading));

                // A teacher's choice makes two requests in sequence (validate the class, then
                // fetch the address); a child's choice makes only the second.
                if (userType.equals("T")) {
                    getSelectClassStudent(schid, classid);
                } else {
                    getClassCircleUrl(schid);
                }
            }
        });
    }

    /**
     * Fetches the family name for the chosen student and stores it under "nusername" through the
     * editor it receives; failures are only logged.
     */
    private void queryPatentName(String schid, String userid, SharedPreferences.Editor userInfoEditor) {

        compositeSubscriptions.add(
                apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getPNameStr(schid, user.getUserId(), userid)))
                        .subscribeOn(Schedulers.io())
                        .map(responseBody -> ResultUtils.getResult(responseBody))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            try {
                                // Only the first element is read; an empty array makes
                                // getJSONObject(0) throw, and the catch below prints the error and
                                // stores nothing.
                                JSONArray array = new JSONArray(s);
                                JSONObject jsonObject = array.getJSONObject(0);
                                userInfoEditor.putString("nusername", jsonObject.getString("FamName"));
                                // commit writes to disk before returning, on the main thread where
                                // this subscriber runs.
                                userInfoEditor.commit();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, throwable -> KLog.e(throwable.toString()))
        );


    }

    /**
     * Requests the class circle address for a school, stores it in the "BellSch_plist" preferences
     * and then starts MainActivity with the extra type 1.
     */
    private void getClassCircleUrl(String schId) {
        addObservable(RxUtil.createWebAppObservable(apiService, ParameterUtil.getClassCircleUrlStr(schId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(mContext) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SharedPreferences.Editor userInfoEditor = getActivity().getSharedPreferences("BellSch_plist", Context.MODE_PRIVATE).edit();
                        userInfoEditor.putString("classcircleurl", s);
                        userInfoEditor.apply();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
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
                        // This override hides the dialog that was shown in itemClick when loading
                        // ends.
                        hideDialog();
                    }
                }));
    }

    /**
     * Loads the student data for the chosen class and, if it parses, moves on to
     * getClassCircleUrl.
     */
    private void getSelectClassStudent(String schid, String classid) {
        addObservable(RxUtil.createWebAppObservable(apiService, ParameterUtil.getTeacherSelectedStudentInfoStr(schid, classid))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            // Only success or failure matters here; on a parse failure the error
                            // is passed on to onError.
                            FormatJson.FormatJsonClassStudentThrowException(s);
                            // The parsed result is discarded; only whether parsing throws decides
                            // between onNext and onError.
                            return Constants.TRUE;
                        } catch (JSONException e) {
                            // The checked JSONException cannot leave Func1.call, so it is wrapped,
                            // and RxJava then delivers it to onError.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(mContext) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // On success the chain continues, and getClassCircleUrl starts the next
                        // screen.
                        getClassCircleUrl(schid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // dialog_load is dismissed here because this subscriber does not override
                        // stopLoading.
                        dialog_load.dismiss();
                        showToast(getString(R.string.exception_network_connection));
                    }
                }));
    }

    /**
     * Loads the lists that fill the adapter, and decides which requests to make from the user's
     * type and IsTandP flag.
     */
    private void queryData() {
        showDialog(getString(R.string.loading));

        String type = user.getUserType();
        boolean isTAndP = false;
        // isTAndP is true only when the flag is exactly "True".
        if (!TextUtils.isEmpty(user.getIsTandP()) && "True".equals(user.getIsTandP())) {
            isTAndP = true;
        }
        // Example: IsTandP "True" or type "P" loads both classes and students; type "T" without
        // the flag goes to the else branch and loads classes only.
        if (isTAndP || "P".equals(type)) {
            if (isTAndP) type = "T";
            // zip emits only after both sources have emitted, and keeps the first value as a
            // signal only; an error from either source goes to onError.
            addObservable(Observable.zip(
                    getNotifyMemberObservable(type),
                    getNotifyStudentObservable(),
                    (s, s2) -> s
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNotifyObservable()));

        } else {
            //老师
            addObservable(getNotifyMemberObservable(type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getNotifyObservable()));
        }

    }

    /**
     * This subscriber is shared by both branches of queryData; by the time onNext runs, the map
     * steps have already filled both lists.
     */
    @NonNull
    private DefaultSubscriber<String> getNotifyObservable() {
        return new DefaultSubscriber<String>(getActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getMessage() can return null for some exceptions, so it is logged via String.valueOf.
                Log.e("GGG", String.valueOf(e.getMessage()));
                // The user sees a generic load-failure toast, and the detail is only logged.
                showToast("获取数据失败");
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The adapter receives the fragment's own lists, so later changes to them affect
                // what the adapter shows.
                adapter.setClassList(classList);
                adapter.setStuInfoList(stuInfoList);
            }

            @Override
            public void stopLoading() {
                // Dismisses the loading dialog that queryData opened.
                dialog_load.dismiss();
            }
        };
    }

    /**
     * Posts the user id and school id to ContactsHandler.ashx and parses the JSON reply as a list
     * of classes; subscribeOn(io) makes the map run off the main thread.
     */
    @NonNull
    private Observable<String> getNotifyMemberObservable(String type) {
        return apiService.requestByName("ContactsHandler.ashx", RequestBodyUtil.getStringBody(
                ParameterUtil.getClassStr(user.getUserId(), user.getSchserid())))
                .map(s -> {
                    List<OnlyTeacherBean> datas = gson.fromJson(s, new TypeToken<List<OnlyTeacherBean>>() {
                    }.getType());

                    // Clearing first means a reload replaces the list rather than adding to it.
                    classList.clear();
                    classList.addAll(datas);
                    return Constants.DEFAULT;
                })
                .subscribeOn(Schedulers.io())
                ;
    }

    /**
     * Loads the user's students, replaces stuInfoList with them and copies the same entries into
     * CacheData.stuList.
     */
    @NonNull
    private Observable<String> getNotifyStudentObservable() {
        return createSimpleObservable(ParameterUtil.getStudentInfoStr(user.getUserId(), user.getSchserid()))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        stuInfoList.clear();
                        stuInfoList.addAll(FormatJson.FormatJasonStudent(s));
                        // CacheData.stuList is kept equal to stuInfoList after each load.
                        CacheData.stuList.clear();
                        CacheData.stuList.addAll(stuInfoList);
                        return Constants.TRUE;
                    }
                })
                ;
    }


    /**
     * Shows either classes or children, depending on type; both lists start empty, so the item
     * count is 0 until the setters run.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private List<OnlyTeacherBean> classList = new ArrayList<>();
        private List<StuInfo> stuInfoList = new ArrayList<>();

        private Context context;
        private ItemClickListener itemClickListener;
        private int type;

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public MyAdapter(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Changing the type switches which list is counted and bound, so the whole data set is
         * redrawn.
         */
        public void setType(int type) {
            this.type = type;
            notifyDataSetChanged();
        }

        public void setClassList(List<OnlyTeacherBean> classList) {
            this.classList = classList;
            notifyDataSetChanged();
        }

        public void setStuInfoList(List<StuInfo> stuInfoList) {
            this.stuInfoList = stuInfoList;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Example: with type 0 and three classes, this returns 3 no matter how many students
            // are loaded.
            return type == 0 ? classList.size() : stuInfoList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_lg_identity, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast cannot fail, because onCreateViewHolder only creates MyViewHolder.
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (type == 0) {
                OnlyTeacherBean model = classList.get(position);
                myViewHolder.titleView.setText(model.classname);
                // The listener is reset on every bind, so a recycled row reports the item it shows
                // now.
                myViewHolder.lookBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(model, null);
                        }
                    }
                });
            } else {
                StuInfo stInfo = stuInfoList.get(position);
                myViewHolder.titleView.setText(stInfo.getStuName());
                myViewHolder.lookBT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.itemClick(null, stInfo);
                        }
                    }
                });
            }
        }


        /**
         * Holds the icon, title and button of a single row, looked up by ButterKnife when the
         * holder is created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iconView)
            ImageView iconView;
            @BindView(R.id.titleView)
            TextView titleView;
            @BindView(R.id.lookBT)
            Button lookBT;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Receives a row's selection with exactly one non-null argument: the class or the child.
     */
    interface ItemClickListener {
        public void itemClick(OnlyTeacherBean classModel, StuInfo stuModel);
    }


}
