/*
 * Lets a parent submit a leave request for a student. The parent picks a leave type from a list
 * loaded from the server, picks start and end dates through one shared date picker, types a
 * reason, then sends. onCreateView binds the views, builds the picker, starts the leave-type
 * request and wires the click listeners. The chosen type id, the two date strings and the reason
 * live in fields that onClick checks before sendLeave posts them to StudentLeave.ashx. A
 * successful submission stores the returned record in Realm and asks the IModularView given to
 * instance to switch pages.
 */
package com.elterel.hy.newBell.ViewPageModular.Leave;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.newBell.ViewPageModular.Bean.LeaveBean;
import com.elterel.hy.newBell.ViewPageModular.View.IModularView;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.LeaveTypeBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.view.DialogView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.socks.library.KLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own date-set and click listener, so onDateSet and onClick tell their sources
 * apart through timeType and view identity.
 */
public class ParentLeaveFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    @BindView(R.id.startTime)
    TextView startTV;
    @BindView(R.id.endTime)
    TextView endTV;
    @BindView(R.id.txt_ill_type)
    TextView mTxtIllType;
    @BindView(R.id.img_ill_tip)
    ImageView mImgIllTip;
    @BindView(R.id.lst)
    RecyclerView mLst;
    @BindView(R.id.reasonET)
    EditText reasonET;
    @BindView(R.id.send)
    TextView send;

    /**
     * Only instance assigns this field, and sendLeave calls it after a successful submission.
     */
    private IModularView moduarView;
    private Context context;
    /**
     * Holds the DictID of the chosen leave type and is empty until a list row is tapped; onClick
     * refuses to send while it is empty, and TypeAdapter reads it to colour the chosen row red.
     */
    private String leaveType = "";
    /**
     * Tells onDateSet which value the shared picker is filling: "1" for the start date, "2" for
     * the end date.
     */
    private String timeType = "";
    private String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;
    /**
     * Captured when the fragment is created and used only to give the picker its initial year,
     * month and day.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * onDateSet builds this as year-month-day; an empty string means no date was picked, and that
     * blocks sending.
     */
    private String startTime = "";
    private String endTime = "";
    private String reason = "";
    /**
     * Read in the constructor, so the application's user info must be available before the
     * fragment is created; it supplies the school, class and user ids for both requests.
     */
    private UserInfo userInfo;
    private String apiUrl;

    public ParentLeaveFragment() {
        userInfo = BellSchApplication.getUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_leave, container, false);
        // Binding comes first because initEvent and the leave-type callback use the @BindView
        // fields.
        ButterKnife.bind(this, view);
        context = inflater.getContext();

        // One picker instance serves both dates, so timeType decides where its result goes.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

        // The leave-type load is asynchronous, and the list has no rows until the response reaches
        // the main thread.
        getAllLeaveType();
        initEvent();

        return view;
    }

    public void initEvent() {
        startTV.setOnClickListener(this);
        endTV.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    /**
     * Toggles the type list and swaps the arrow icon to match; a tap on a row also calls it, which
     * closes the list again.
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
        // Each date label sets timeType before it shows the picker, so onDateSet knows which value
        // the picked date belongs to.
        if (v == startTV) {
            timeType = "1";
            datePickerDialog.setVibrate(true);
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        } else if (v == endTV) {
            timeType = "2";
            datePickerDialog.setVibrate(true);
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            datePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);

        } else if (v == send) {

            //收缩输入键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard opened by the reason field is hidden before the input is checked.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            reason = reasonET.getText().toString().trim();

            // All four values must be non-empty; the reason is trimmed first, so a reason made
            // only of spaces fails here and shows the toast.
            if (startTime.length() != 0 && endTime.length() != 0 && reason.length() != 0 && !TextUtils.isEmpty(leaveType)) {
                sendLeave();
            } else {
                Toast.makeText(context, "请假时间和理由不能为空!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a loading dialog that outside touches don't dismiss, then posts the request with t=2.
     * The JSON reply becomes true or false on the io thread, and the result is handled on the main
     * thread.
     */
    private void sendLeave() {
        final Dialog dialogView = DialogView.createLoadingDialog(context, "请假申请提交中", R.style.exitdialog);
        dialogView.setCanceledOnTouchOutside(false);
        dialogView.show();


        // The reason is encoded with DecodeUtil.toEncodeStr as utf-8 before it is sent, and the
        // student id comes from CacheData.stuInfo, which must already be set.
        BellSchApplication.getInstance()
                .getApiService()
                .postRequestWithUrl("StudentLeave.ashx",
                        MultipartBody.Part.createFormData("t", "2"),
                        MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                        MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                        MultipartBody.Part.createFormData("famid", userInfo.getUserId()),
                        MultipartBody.Part.createFormData("contents", DecodeUtil.toEncodeStr(reason, "utf-8")),
                        MultipartBody.Part.createFormData("stuserid", CacheData.stuInfo.getStuId()),
                        MultipartBody.Part.createFormData("leavetype", leaveType), MultipartBody.Part.createFormData("startdate", startTime),
                        MultipartBody.Part.createFormData("enddate", endTime)
                )
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        //解析提交结果

                        try {
                            // Returns true only when code is the string "200" and result holds at
                            // least one record. Any other reply, or a JSONException from a missing
                            // or mistyped key, gives false and the failure toast.
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");

                                final List<LeaveBean> list = new ArrayList<>();
                                if (jsonArray.length() > 0) {
                                    // Only the first record of result is read and stored.
                                    JSONObject jo = jsonArray.getJSONObject(0);
                                    LeaveBean leaveBean = new LeaveBean();

                                    leaveBean.setSerID(jo.getString("serid"));
                                    leaveBean.setFamID(jo.getString("famid"));
                                    leaveBean.setStuID(jo.getString("stumid"));


                                    // schoolid is read as an int and then turned into a string, so
                                    // a non-numeric value throws JSONException and the submission
                                    // reports failure.
                                    leaveBean.setSchID("" + jo.getInt("schoolid"));
                                    leaveBean.setClassID(jo.getString("classid"));
                                    leaveBean.setContent(jo.getString("contents"));
                                    leaveBean.setEditDate(DateUtil.formatDate(jo.getString("editdate")));
                                    leaveBean.setStartDate(DateUtil.formatDate(jo.getString("startdate")));
                                    leaveBean.setEndDate(DateUtil.formatDate(jo.getString("enddate")));
                                    leaveBean.setLeaveName(jo.getString("leavename"));
                                    leaveBean.setStuName(jo.getString("stuname"));
                                    leaveBean.setFamName(jo.getString("famname"));
                                    // Newly stored records start out unread.
                                    leaveBean.setRead(false);
                                    list.add(leaveBean);

                                    // The write runs on the io thread where map executes, inside a
                                    // transaction that copies the one-element list into the
                                    // default Realm.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealm(list);
                                        }
                                    });

                                    return true;
                                }

                            }
                        } catch (JSONException e) {
                            KLog.e(e.getMessage());

                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        // On true the modular view switches to page 1; in both branches the
                        // loading dialog is dismissed afterwards.
                        if (aBoolean) {
                            moduarView.viewPageChange(1);
                        } else {
                            Toast.makeText(context, "请假申请失败,请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                        //收缩dialog
                        dialogView.dismiss();
                    }
                }, new Action1<Throwable>() {
                    // Request or stream errors skip map and arrive here, so the dialog still
                    // closes and the same failure toast appears.
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, "请假申请失败,请稍后再试！", Toast.LENGTH_SHORT).show();
                        dialogView.dismiss();
                    }
                });

    }


    /**
     * Fetches the school's leave types with t=4 and fills the RecyclerView; each result entry
     * supplies serid as DictID and name as CodeName.
     */
    private void getAllLeaveType() {

        BellSchApplication.getInstance()
                .getApiService()
                .postRequestWithUrl("StudentLeave.ashx",
                        MultipartBody.Part.createFormData("t", "4"),
                        MultipartBody.Part.createFormData("schid", userInfo.getSchserid())
                )
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<LeaveTypeBean>>() {
                    @Override
                    public List<LeaveTypeBean> call(String s) {
                        List<LeaveTypeBean> list = new ArrayList<>();

                        try {
                            JSONObject jsonobject = new JSONObject(s);
                            if (jsonobject.get("code").equals("200")) {
                                JSONArray ja = jsonobject.getJSONArray("result");
                                // A bad entry ends the loop, but the types parsed before it are
                                // kept and still shown.
                                try {
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        LeaveTypeBean leaveType = new LeaveTypeBean();
                                        leaveType.DictID = jo.getString("serid");
                                        leaveType.CodeName = jo.getString("name");
                                        list.add(leaveType);
                                    }
                                } catch (JSONException e) {
                                    KLog.e(e.getMessage());
                                }
                            }
                        } catch (JSONException e) {
                            KLog.e(e.getMessage());
                        }
                        // A non-200 code or an unparsable reply returns an empty list, which gives
                        // an adapter with no rows.
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LeaveTypeBean>>() {
                    @Override
                    public void call(List<LeaveTypeBean> leaveTypeBeen) {
                        // The layout manager, divider and adapter are set here, once the data
                        // exists; each call adds one more divider decoration.
                        mLst.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        mLst.addItemDecoration(new DividerItemDecoration(context, 0, R.drawable.divider_black));
                        mLst.setAdapter(new TypeAdapter(leaveTypeBeen));
                    }
                }, new Action1<Throwable>() {
                    // Request errors are ignored, so the list stays without an adapter, no type
                    // can be chosen and onClick keeps refusing to send.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

        // The picker's month is zero-based, so January arrives as 0 and is stored as 1. No zero
        // padding is added, so the fifth of January gives year-1-5.
        month = month + 1;
        // A timeType other than "1" or "2" leaves both dates unchanged.
        if (timeType.equals("1")) {
            startTime = year + "-" + month + "-" + day;
            startTV.setText("开始时间：" + startTime);
        } else if (timeType.equals("2")) {
            endTime = year + "-" + month + "-" + day;
            endTV.setText("结束时间：" + endTime);
        }
    }

    /**
     * Shows the leave types and writes the chosen DictID back into the fragment's leaveType field;
     * as an inner class it shares that field with onClick.
     */
    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
        private List<LeaveTypeBean> mDatas;

        public TypeAdapter(List<LeaveTypeBean> list) {
            // The list produced by getAllLeaveType's map is always an ArrayList, so the cast
            // holds, and clone gives the adapter its own shallow copy.
            mDatas = (List<LeaveTypeBean>) ((ArrayList<LeaveTypeBean>) list).clone();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_type, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.txt.setText(mDatas.get(position).CodeName);
            // The row whose DictID equals the current leaveType is drawn red, and every other row
            // in the dark font colour.
            if (leaveType.equals(mDatas.get(position).DictID)) {
                holder.txt.setTextColor(Color.RED);
            } else {
                holder.txt.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.font_dark));
            }

            // A tap updates the label and leaveType, then rebinds every row so only the new choice
            // is red, then toggles the list closed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTxtIllType.setText(mDatas.get(position).CodeName);
                    mTxtIllType.setTextColor(Color.RED);
                    leaveType = mDatas.get(position).DictID;

                    TypeAdapter.this.notifyDataSetChanged();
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
                // Fills txt through ParentLeaveFragment$TypeAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Builds the fragment and sets moduarView, which only this method assigns and which sendLeave
     * calls after a successful submission.
     */
    public static ParentLeaveFragment instance(IModularView moduarView) {
        ParentLeaveFragment parentLeaveFragment = new ParentLeaveFragment();
        parentLeaveFragment.moduarView = moduarView;
        return parentLeaveFragment;
    }

}
