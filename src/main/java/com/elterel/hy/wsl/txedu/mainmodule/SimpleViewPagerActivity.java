/*
 * Shows a today page and an all page in a ViewPager switched by a segmented control, in one of
 * three modes chosen by the integer in the launching intent's flags: 0 food, 1 leave, 2 homework.
 * initView builds the pager adapter from per-mode query strings and ViewHolder names, and in modes
 * 0 and 2 starts a request that can reveal the add button. initEvent keeps control and pager in
 * step and registers bus handlers for deleting food, calling a phone number and deleting homework.
 * Successful deletes post delete_item with the item's position, and the add button's click uses
 * the same mode to choose what to open.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.TFoodInfo;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.food.AddFoodActivity;
import com.elterel.hy.wsl.txedu.mainmodule.leave.SimpleRcvFragmentPagerAdapter;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SimpleViewPagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.seg)
    AndroidSegmentedControlView mSeg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add)
    LinearLayout add;
    /**
     * Mode read from the intent flags in initView, -1 until then; onClick switches on it as well.
     */
    private int flag = -1;
    private UserInfo user;
    /**
     * Reply of queryClassTeacher, passed on as the TEACHERCODE extra; null until that request
     * succeeds.
     */
    private String teacherCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_viewpager);
        // Binding has to come before initView and initEvent because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        user = BellSchApplication.getUserInfo();
        initBackActivity(toolbar);
        // getFlags serves as a mode number here rather than as flag bits; a value other than 0, 1
        // or 2 leaves arrays and adapter null.
        flag = getIntent().getFlags();
        String[] arrays = null;
        SimpleRcvFragmentPagerAdapter adapter = null;
        switch (flag) {
            case 0:
                arrays = getResources().getStringArray(R.array.food);
                // Starts the request that shows the add button for users listed in the
                // foodHandler.ashx reply; the pages are built without waiting for it.
                checkAddFood();
                // Each adapter gets two query templates in page order and a ViewHolder name for
                // each; the %1$d placeholder inside the queries is left unformatted.
                adapter = new SimpleRcvFragmentPagerAdapter(getSupportFragmentManager()
                        , new String[]{getQueryFoodStr("1"), getQueryFoodStr("2")}
                        , ""
                        , new String[]{"TodayFoodViewHolder", "AllFoodViewHolder"});
                break;
            case 1:
                arrays = getResources().getStringArray(R.array.leave);
                // In leave mode only the today query carries the %1$d placeholder; the all query
                // gets a literal "1" as its last argument.
                String queryAll = ParameterUtil.getAllStudentLeaveStr(user.getSchserid(), user.getClassId(), "1");
                String queryToday = ParameterUtil.getTeacherTodayLeaveStr(user.getUserId(), user.getSchserid(), user.getClassId(), user.getUserType(), "%1$d");
                adapter = new SimpleRcvFragmentPagerAdapter(getSupportFragmentManager()
                        , new String[]{queryToday, queryAll}
                        , ""
                        , new String[]{"ChildLeaveViewHolder_TODAY", "AllLeaveViewHolder"});
                break;
            case 2:
                arrays = getResources().getStringArray(R.array.homework);
                // Only users of type "T" run queryClassTeacher, whose success is what reveals the
                // add button in homework mode.
                if (user.getUserType().equals("T"))
                    queryClassTeacher();
                adapter = new SimpleRcvFragmentPagerAdapter(getSupportFragmentManager()
                        , new String[]{getQueryHomeworkStr("1"), getQueryHomeworkStr("2")}
                        , ""
                        , new String[]{"HomeWorkViewHolder_TODAY", "HomeWorkViewHolder"});
                break;
        }
        // Any exception from setting up the segmented control is printed and swallowed, so the
        // pager adapter below is still set.
        try {
            mSeg.setColors(Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.navigationBar));
            // The strings "1" and "2" here are the same ones newSelection switches on to choose
            // page 0 or page 1.
            mSeg.setItems(arrays, new String[]{"1", "2"});
            mSeg.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewpager.setAdapter(adapter);
    }


    @Override
    public void initEvent() {
        add.setOnClickListener(this);
        mSeg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
            @Override
            public void newSelection(String identifier, String value) {
                // Any other value leaves the current page unchanged.
                switch (value) {
                    case "1":
                        mViewpager.setCurrentItem(0);
                        break;
                    case "2":
                        mViewpager.setCurrentItem(1);
                        break;
                }
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Moves the control to the swiped page, so the control and the pager each keep
                    // the other in step.
                    mSeg.setDefaultSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // data is cast to an EventUpdateBean whose getOj() is the TFoodInfo to delete and whose
        // getI() is its list position; the casts run only on confirm.
        mRxManage.on("delete_food", data -> {
            BaseConfirmCancelDialogFragment dialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialog.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    tv.setText(getString(R.string.delete_food));
                }
            });
            dialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    // Sends the food's serid to foodHandler.ashx on the io scheduler, unwraps the
                    // reply with ResultUtils.getResult and handles it on the main thread; this
                    // subscription goes into compositeSubscriptions rather than through
                    // addObservable.
                    compositeSubscriptions.add(apiService.requestByName("foodHandler.ashx"
                            , RequestBodyUtil.getStringBody(ParameterUtil.getDeleteFoodStr(((TFoodInfo) ((EventUpdateBean) data).getOj()).serid)))
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String s) {
                                    return ResultUtils.getResult(s);
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber<String>(SimpleViewPagerActivity.this) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showToast(getString(R.string.delete_fail));
                                }

                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    // Only a reply equal to Constants.TRUE counts as deleted and
                                    // posts delete_item with the position; any other reply shows
                                    // the failure toast.
                                    if (Constants.TRUE.equals(s)) {
                                        mRxManage.post("delete_item", ((EventUpdateBean) data).getI());
                                    } else {
                                        showToast(getString(R.string.delete_fail));
                                    }
                                }

                                @Override
                                public void stopLoading() {
                                    // The dialog stays open while the request runs and closes here
                                    // once loading stops.
                                    dialog.dismiss();
                                }
                            }));
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");

        });
        // datas is the phone number; it appears in the prompt and is appended to tel: to build the
        // call URI.
        mRxManage.on("key_call_phone", datas -> {
            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    tv.setText("是否拨打电话号码：" + datas);
                }
            });
            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + datas));
                    // CALL_PHONE is requested only after the user confirms, and the call starts
                    // only if it is granted; a refusal does nothing further.
                    addObservable(RxPermissions.getInstance(SimpleViewPagerActivity.this).request(
                            Manifest.permission.CALL_PHONE).subscribe(granted -> {
                        if (granted)
                            startActivity(intent);
                    }));
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
        });


        //删除作业
        mRxManage.on("delete_home_work", data -> {
            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    ((TextView) cusView.findViewById(R.id.tv)).setText("确认删除这条作业吗?");
                }
            });
            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    // The cast to EventUpdateBean<THomeWorkInfo> is unchecked; the dialog closes
                    // at once, and the outcome shows later through deleteHomework's toasts or its
                    // delete_item post.
                    deleteHomework((EventUpdateBean<THomeWorkInfo>) data);
                    dialogFragment.dismiss();
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialogFragment.dismiss();
                }
            });

            dialogFragment.show(getSupportFragmentManager(), "");
        });
    }

    /**
     * Builds the food query for the user's school with %1$d as the middle argument; type "1" feeds
     * the first page and "2" the second.
     */
    private String getQueryFoodStr(String type) {
        return ParameterUtil.getFoodDataStr(user.getSchserid(), "%1$d", type);
    }

    private String getQueryHomeworkStr(String type) {
        String userid = user.getUserId();
        String classid = user.getClassId();
        String schid = user.getSchserid();
        // For a user of type "P" the homework query uses the cached student's user, class and
        // school ids instead of the account's own.
        if (user.getUserType().equals("P")) {
            userid = CacheData.stuInfo.getStuId();
            classid = CacheData.stuInfo.getClassId();
            schid = CacheData.stuInfo.getSchserId();
        }

        return ParameterUtil.getQueryHomeWorkStr(schid, classid
                , userid, type, "%1$d");
    }

    /**
     * Calls foodHandler.ashx with the school id and reads the reply as a JSON array of objects
     * with a userid field. Each userid has ".0" removed and all are joined into one string; the
     * add button becomes visible when that string contains the current user id. For ids "15.0" and
     * "27.0" the string is "1527", so user "27" sees the button. Malformed JSON is printed and
     * ignored, leaving the button unchanged.
     */
    private void checkAddFood() {
        addObservable(createNameObservable("foodHandler.ashx", ParameterUtil.getCheckCookerStr(user.getSchserid()))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return ResultUtils.getResult(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONArray ja = new JSONArray(s);
                            String rightid = "";

                            if (ja.length() != 0) {
                                for (int i = 0; i < ja.length(); i++) {
                                    String uid = ((JSONObject) ja.get(i)).getString("userid").replace(".0", "");
                                    rightid += uid;
                                }
                            }

                            if (rightid.contains(user.getUserId())) {
                                add.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    /**
     * Asks HomeworkHandler.ashx for the teacher's record for this school, user and class; any
     * reply shows the add button and is kept as teacherCode, while a failure shows a toast.
     */
    private void queryClassTeacher() {
        String userid = user.getUserId();
        addObservable(createAppNameObservable("homework/HomeworkHandler.ashx"
                , ParameterUtil.getQueryClassTeacherStr(user.getSchserid(), userid, user.getClassId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("查询任教信息失败");
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        add.setVisibility(View.VISIBLE);
                        teacherCode = s;
                    }
                }));

    }


    /**
     * Deletes a homework entry by its ID through HomeworkHandler.ashx; a Constants.TRUE reply
     * posts delete_item with the event's position, any other reply shows delete_error, and a
     * request failure shows the network connection toast.
     */
    private void deleteHomework(EventUpdateBean<THomeWorkInfo> data) {
        addObservable(createAppNameObservable("homework/HomeworkHandler.ashx"
                , ParameterUtil.getDeleteHomeWorkStr(data.getOj().ID)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (Constants.TRUE.equals(s)) {
                            mRxManage.post("delete_item", data.getI());
                        } else {
                            showToast(getString(R.string.delete_error));
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled here; mode 0 opens AddFoodActivity and mode 2 opens
        // AllSendPicActivity with teacherCode.
        if (v == add) {
            Intent intent = null;
            switch (flag) {
                case 0:
                    intent = new Intent(this, AddFoodActivity.class);
                    break;

                case 1:

                    break;
                case 2:
                    intent = new Intent(this, AllSendPicActivity.class);
                    intent.putExtra("TEACHERCODE", teacherCode);
                    // Passes 4 through the intent flags, the same channel this activity reads its
                    // own mode from.
                    intent.setFlags(4);
                    break;
            }
            // Both the food and the homework targets receive an empty APIURL extra.
            intent.putExtra("APIURL", "");

            startActivity(intent);
        }
    }
}
