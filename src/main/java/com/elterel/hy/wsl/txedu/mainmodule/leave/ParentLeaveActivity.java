/*
 * Parent-facing screen for submitting a child's leave request and browsing past requests. After
 * onCreate binds views, initView wires a two-segment control that switches between the request
 * form and the history list, sets up the history list's request parameters and starts loading
 * leave types; initEvent then attaches the click handlers. One shared date picker fills either the
 * start or the end date depending on timeType, and the type list sets leaveType. Send checks that
 * all four inputs are filled before putLeave posts them. On a reply of exactly True the screen
 * moves itself to the history segment and refetches it.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.LeaveTypeBean;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 家长请假
 */

public class ParentLeaveActivity extends BaseActivity implements View.OnClickListener
        , DatePickerDialog.OnDateSetListener {

    /**
     * Looked up with findViewById in initView rather than bound by annotation, so these stay null
     * until initView runs.
     */
    private AndroidSegmentedControlView titleControl;
    private TextView startTV;
    private TextView endTV;
    private EditText reasonET;
    private TextView send;
    private LinearLayout leave;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.trcv)
    TRecyclerView mTrcv;
    @BindView(R.id.txt_ill_type)
    TextView mTxtIllType;
    @BindView(R.id.img_ill_tip)
    ImageView mImgIllTip;
    @BindView(R.id.lst)
    RecyclerView mLst;


    /**
     * Read once when the activity object is built; putLeave takes the submitting user's ids and
     * class from it.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    /**
     * Cached student taken at construction; its ids feed the history query, and its student id is
     * sent with every new request.
     */
    private StuInfo stuInfo = CacheData.stuInfo;
    /**
     * Empty until getAllLeaveType preselects the first type; send refuses to submit while it is
     * empty.
     */
    private String leaveType = "";
    /**
     * Set to 1 or 2 just before the date picker opens, so onDateSet knows whether the chosen day
     * is the start or the end date.
     */
    private String timeType = "";
    private String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;
    private Calendar calendar = Calendar.getInstance();
    private String startTime = "";
    private String endTime = "";
    private String reason = "";
    /**
     * Value of the APIURL intent extra; when it is non-empty, both the history query and the
     * submission use the older-style student and user ids.
     */
    private String apiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentleave);
        // Must run before initView, which uses the bound toolbar, list and recycler fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        apiUrl = getIntent().getStringExtra("APIURL");
        titleControl = (AndroidSegmentedControlView) findViewById(R.id.seg);
        startTV = (TextView) findViewById(R.id.startTime);
        endTV = (TextView) findViewById(R.id.endTime);
        reasonET = (EditText) findViewById(R.id.reasonET);
        send = (TextView) findViewById(R.id.send);
        leave = (LinearLayout) findViewById(R.id.leave);
        initBackActivity(toolbar);
        // One dialog, opened on today's date, serves both date fields.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        String userid = stuInfo.getStuId();
        if (apiUrl.length() != 0) {
            userid = stuInfo.getStuOlderId();
        }
        // The history list gets the API address and a query string built with the literal integer
        // format specifier %1$d passed where a value would go.
        mTrcv.setParam("key_apiurl", apiUrl)
                .setParam("key_all", ParameterUtil.getChildLeaveStr(userid, stuInfo.getSchserId(), stuInfo.getClassId(), "%1$d"))
                .setView(ChildLeaveViewHolder.class);
        // setItems and setDefaultSelection are wrapped together; if either throws, the exception
        // is only logged and the segment listener may never be attached.
        try {
            titleControl.setColors(Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.navigationBar));
            titleControl.setItems(new String[]{"我要请假", "历史请假"}, new String[]{"1", "2"});
            titleControl.setDefaultSelection(0);
            titleControl.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    // Identifier 1 shows the request form; 2 hides it, shows the history list and
                    // reloads it so newly sent requests appear.
                    switch (value) {
                        case "1":
                            leave.setVisibility(View.VISIBLE);
                            mTrcv.setVisibility(View.GONE);
                            break;
                        case "2":
                            leave.setVisibility(View.GONE);
                            mTrcv.setVisibility(View.VISIBLE);
                            mTrcv.reFetch();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog is closed in both the success and the error callback of
        // getAllLeaveType.
        showDialog(getString(R.string.loading));
        getAllLeaveType();
    }

    @Override
    public void initEvent() {
        startTV.setOnClickListener(this);
        endTV.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    /**
     * Toggles the leave-type list and swaps the arrow image to match. It is bound to the type
     * label's click and is also called after a row is picked, so picking a row closes the open
     * list.
     */
    @OnClick(R.id.txt_ill_type)
    public void showOrHideList() {
        if (mLst.getVisibility() == View.VISIBLE) {
            mLst.setVisibility(View.GONE);
            mImgIllTip.setImageResource(R.drawable.ic_leave_tip);
        } else {
            mLst.setVisibility(View.VISIBLE);
            mImgIllTip.setImageResource(R.drawable.ic_leave_tip_change);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startTV) {
            // Both date fields reuse the same dialog settings and differ only in timeType; the
            // year choice runs from 1985 through 2028.
            timeType = "1";
            datePickerDialog.setVibrate(true);
            // 开始和结束的年份
            datePickerDialog.setYearRange(1985, 2028);
            // 是否关闭一点时取消对话框
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        } else if (v == endTV) {
            timeType = "2";
            datePickerDialog.setVibrate(true);
            // 开始和结束的年份
            datePickerDialog.setYearRange(1985, 2028);
            // 是否关闭一点时取消对话框
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

        } else if (v == send) {
            // The reason is trimmed, so text made only of whitespace counts as empty.
            reason = reasonET.getText().toString().trim();
            if (startTime.length() == 0 || endTime.length() == 0 ||
                    reason.length() == 0 || TextUtils.isEmpty(leaveType)) {
                showToast("请假时间和理由不能为空!");
            } else {
                putLeave();
            }
        }
    }

    /**
     * Posts the request to schwebappapi.ashx with the user, class, reason, type, both dates and
     * the student id, and handles the reply on the main thread.
     */
    private void putLeave() {
        showDialog(getString(R.string.loading));
        String userid = user.getUserId();
        // A non-empty apiUrl swaps in the older user id, matching the student id choice in
        // initView.
        if (apiUrl.length() != 0) {
            userid = user.getOlderUserId();
        }
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getPutLeaveStr(userid, user.getSchserid(), user.getClassId(), reason, leaveType, startTime, endTime, stuInfo.getStuId())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        hideLoadingDialog();
                        // Only the exact string True counts as success; anything else, including
                        // other casing, shows a failure toast.
                        if (s.equals("True")) {
                            leave.setVisibility(View.GONE);
                            try {
                                // Selecting index 1 moves the control to the history segment; the
                                // form and list visibility are also set directly here.
                                titleControl.setDefaultSelection(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mTrcv.setVisibility(View.VISIBLE);
                            mTrcv.reFetch();
                        } else {
                            showToast("请假申请失败");
                        }
                    }
                }));

    }

    private void getAllLeaveType() {
        // Fetches the school's leave types by school id, parses the JSON list, makes the first
        // entry the default leaveType and fills the drop-down list.
        addObservable(apiService.requestByName("ModularMent.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLeaveMent(BellSchApplication.getUserInfo().getSchserid())))
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(s -> {
                    hideLoadingDialog();
                    List<LeaveTypeBean> datas = gson.fromJson(s, new TypeToken<List<LeaveTypeBean>>() {
                    }.getType());
                    // Because the first type is preselected, send is allowed even if the parent
                    // never opens the list, and that row is drawn in red.
                    leaveType = datas.get(0).DictID;
                    mLst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    // Each call adds another divider decoration; only initView calls this method,
                    // and it does so once.
                    mLst.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_black));
                    mLst.setAdapter(new TypeAdapter(datas));
                }, error -> {
                    // On failure the dialog closes but leaveType stays empty, so send keeps
                    // refusing.
                    hideLoadingDialog();
                }));
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The picker's month is zero-based. For example, month index 2 and day 5 become -3-5 after
        // the year, with no zero padding.
        month++;
        if (timeType.equals("1")) {
            startTime = year + "-" + (month) + "-" + day;
            startTV.setText("开始时间：" + startTime);
        } else if (timeType.equals("2")) {
            endTime = year + "-" + (month) + "-" + day;
            endTV.setText("结束时间：" + endTime);
        }
    }

    /**
     * Lists leave types, draws the one matching leaveType in red and, on tap, makes that row the
     * chosen type.
     */
    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
        private List<LeaveTypeBean> mDatas;

        public TypeAdapter(List<LeaveTypeBean> mDatas) {
            // Keeps a shallow ArrayList copy, so the cast expects the parsed list to be an
            // ArrayList.
            this.mDatas = (List<LeaveTypeBean>) ((ArrayList) mDatas).clone();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_type, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.txt.setText(mDatas.get(position).CodeName);
            // Every bind compares the row with the shared leaveType field, which is why a pick
            // calls notifyDataSetChanged to recolor all rows.
            if (leaveType.equals(mDatas.get(position).DictID)) {
                holder.txt.setTextColor(Color.RED);
            } else {
                holder.txt.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.font_dark));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound; the header label turns
                    // red to show that a choice was made.
                    mTxtIllType.setText(mDatas.get(position).CodeName);
                    mTxtIllType.setTextColor(Color.RED);
                    leaveType = mDatas.get(position).DictID;
                    notifyDataSetChanged();
                    // The list was open for the row to be tapped, so this call closes it.
                    showOrHideList();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt)
            TextView txt;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
