/*
 * Shows class attendance on two tabs. The first tab holds today's records, fetched from the web
 * API and drawn with status icons. The second holds the cached student roster, and tapping a
 * student opens that student's attendance screen. When the user's teacher class matches the
 * current class, tapping a record opens an editor; the record goes out through
 * CacheData.checkWorkInfo with its position as an extra, and the result replaces that entry in the
 * shared list. The send button turns the whole list into a JSON array and posts it. If the server
 * reports that no attendance exists, a dialog offers to add it or to contact the head teacher.
 */
package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.CheckWorkInfo;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.student.AllStudentAdapter;
import com.elterel.hy.wsl.txedu.member.MemberActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.DialogUtils;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.CommonAdapter;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.recyclerView.OnRecycleViewItemClickListener;
import com.elterel.hy.wsl.txedu.utils.recyclerView.ViewHolder;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TeacherCheckWorkActivity extends BaseActivity implements View.OnClickListener {
    private Context context=this;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private TextView sendTV;
    private AndroidSegmentedControlView segmentedControlView;
    private CheckAdapter adapter;
    /**
     * Captured once when the activity is built; every class-id comparison and request parameter
     * reads from this object.
     */
    private UserInfo user= BellSchApplication.getUserInfo();
    private String isCheck;
    /**
     * Single list object shared by CheckAdapter, sendAttendance and onActivityResult; check()
     * refills it in place so every holder sees the same records.
     */
    private List<CheckWorkInfo> list=new ArrayList<CheckWorkInfo>();
    private BaseConfirmCancelDialogFragment mTipDialogFrament;
    /**
     * Reference to the cached roster taken at construction; tab-2 clicks index it by adapter
     * position, so it must stay in the same order as the AllStudentAdapter rows.
     */
    private List<ClassStuInfo> classStuInfoList = CacheData.classStuInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachercheckwork);
        // Binding must come before initView, which uses mRcv and toolbar.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because sendTV is only assigned there.
        initEvent();
    }

    @Override
    public void initView() {
        sendTV = (TextView) findViewById(R.id.send);
        segmentedControlView = (AndroidSegmentedControlView) findViewById(R.id.seg);
        initBackActivity(toolbar);
        mRcv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRcv.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(this,R.drawable.divider_light)));
        try {
            // Setup failures are caught and printed, so the list below still loads even if the tab
            // control cannot be configured.
            segmentedControlView.setColors(Color.parseColor("#ffffff"),ContextCompat.getColor(this, R.color.navigationBar));
            // Tab labels mean today's attendance and all attendance; the values "1" and "2" are
            // what newSelection switches on.
            segmentedControlView.setItems(new String[]{"今日考勤", "所有考勤"}, new String[] {"1","2"});
            segmentedControlView.setDefaultSelection(0);
            segmentedControlView.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    switch (value){
                        case "1":
                            // Re-fetches today's records from the server each time the first tab
                            // is chosen.
                            check();
                            break;
                        case "2":
                            mRcv.setVisibility(View.VISIBLE);
                            sendTV.setVisibility(View.GONE);
                            // This local adapter shadows the field, so the field keeps pointing at
                            // the last CheckAdapter for onActivityResult to refresh.
                            AllStudentAdapter adapter = new AllStudentAdapter(classStuInfoList);
                            mRcv.setAdapter(adapter);
                            break;
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

        // Loads today's attendance on entry.
        check();
    }

    @Override
    public void initEvent() {
        sendTV.setOnClickListener(this);
        mRcv.addOnItemTouchListener(new OnRecycleViewItemClickListener(mRcv) {
            @Override
            public void OnItemClickListener(RecyclerView.ViewHolder viewHolder) {
                // The tab decides which list the tapped position indexes: the roster for "2",
                // today's records for "1".
                if ("2".equals(segmentedControlView.getChecked())) {
                    ClassStuInfo classStuInfo =classStuInfoList.get(viewHolder.getAdapterPosition());
                    Intent intent2=new Intent(context, StuCheckWorkActivity.class);
                    // The URL extra is passed empty; the student id alone identifies whose
                    // attendance to show.
                    intent2.putExtra("APIURL", "");
                    intent2.putExtra("STUID", classStuInfo.getStuid());
                    startActivity(intent2);
                } else if ("1".equals(segmentedControlView.getChecked())) {
                    // Only a user whose teacher class id equals the current class id can open the
                    // editor; for others taps on today's records do nothing.
                    if (user.getTeaClassId().equals(user.getClassId())) {
                        // The chosen record is handed over through shared static state, and the
                        // position travels as a string so the result can say which entry to
                        // replace.
                        CacheData.checkWorkInfo=list.get(viewHolder.getAdapterPosition());
                        Intent intent=new Intent(context, CheckWorkActivity.class);
                        intent.putExtra("POSITION",String.valueOf(viewHolder.getAdapterPosition()));
                        startActivityForResult(intent,1);
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                switch (resultCode){
                    case RESULT_OK:
                        // Reads back the position string sent with the request, e.g. "3" becomes
                        // 3.
                        int position=Integer.parseInt(data.getStringExtra("POSITION"));
                        // Only the index equal to position is touched; an out-of-range position
                        // leaves the list unchanged. The entry there is replaced by whatever
                        // CacheData.checkWorkInfo holds on return.
                        for(int i=0;i<list.size();i++){
                            if(i==position){
                                list.remove(position);
                                list.add(position,CacheData.checkWorkInfo);
                            }
                        }
                        // Redraws the CheckAdapter, which wraps the same list object.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds one attendance record per row: photo, name and a single status icon.
     */
    static class CheckAdapter extends CommonAdapter<CheckWorkInfo> {
        public CheckAdapter(List<CheckWorkInfo> datas) {
            super(datas, R.layout.listview_item_teachercheckwork);
        }

        @Override
        public void convert(ViewHolder holder, CheckWorkInfo checkWorkInfo) {
            // Rewrites relative photo paths; for example "../../img/a.jpg" becomes "/img/a.jpg"
            // and "../img/a.jpg" becomes "/view/img/a.jpg".
            String photo=checkWorkInfo.getStuPhoto().replace("../..","").replace("../","/view/");
            holder.setCircleImageResource(R.id.userTX, photo);
            holder.setText(R.id.userName, checkWorkInfo.getStuName());
            // The checks run in order, so a later match overwrites the icon: truancy beats leave,
            // which beats late or leave-early. A record with islate "1" and truancy "1" shows the
            // truancy icon.
            if(checkWorkInfo.getIsLate().equals("1")){
                holder.setSmallImageResource(R.id.check,R.mipmap.late);
            }
            if(checkWorkInfo.getIsLeaveEarly().equals("1")){
                holder.setSmallImageResource(R.id.check,R.mipmap.late);
            }
            if(checkWorkInfo.getIsLeave().equals("1")){
                // Leave type "1" gets the leave icon; any other value gets the second leave icon.
                if(checkWorkInfo.getLeaveType().equals("1")){
                    holder.setSmallImageResource(R.id.check,R.mipmap.leave);
                }else {
                    holder.setSmallImageResource(R.id.check,R.mipmap.leavething);
                }
            }
            if(checkWorkInfo.getIsTruancy().equals("1")){
                holder.setSmallImageResource(R.id.check,R.mipmap.truancy);
            }
            // The normal icon is used only when none of the four flags is "1". Every combination
            // therefore sets some icon, so a recycled row never keeps the previous row's icon.
            if ((!checkWorkInfo.getIsLate().equals("1"))&&(!checkWorkInfo.getIsLeaveEarly().equals("1"))&&(!checkWorkInfo.getIsLeave().equals("1"))&&(!checkWorkInfo.getIsTruancy().equals("1"))){
                holder.setSmallImageResource(R.id.check,R.mipmap.nomal);
            }
        }

        }

    @Override
    public void onClick(View v) {
        if (v==sendTV){
            sendAttendance();
        }
    }

    /**
     * Builds a JSON array by joining one object per record with commas; two records give
     * "[{...},{...}]" and an empty list gives "[]".
     */
    private void sendAttendance() {
        String jsonStr="[";
        for(int i=0;i<list.size();i++){
            CheckWorkInfo info=list.get(i);
            if(i==0){
                jsonStr+=getJSON(info);
            }else {
                jsonStr+=(","+getJSON(info));
            }
        }
        jsonStr+="]";
        // The request carries user id, school id, class id and user type along with the array.
        Observable<String> resultObservable=createNameObservable("schwebappapi.ashx", ParameterUtil.getSendAttendanceStr(user.getUserId(),user.getSchserid(),user.getClassId(),user.getUserType(),jsonStr));
        addObservable(resultObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<String>(this){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Success is the exact response text "True"; the button then reads "Modify". Any
                // other reply is reported as a failed submission.
                if (s.equals("True")) {
                    showToast("提交考勤数据成功");
                    sendTV.setText("修改");
                }else {
                    showToast("提交考勤数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse errors show the generic connection message.
                showToast(getString(R.string.exception_network_connection));
            }
        }));
    }

    /**
     * Only the remarks value is escaped, through JSONObject.quote; the other fields are inserted
     * raw between quotes. Latetime, LeaveEarlyTime and LeaveRemarks are always sent as empty
     * strings, whatever the record holds.
     */
    private String getJSON(CheckWorkInfo info){
        String jsonStr="{\"IsLate\":\""+info.getIsLate()+"\",\"Latetime\":\"\",\"IsLeaveEarly\":\""+info.getIsLeaveEarly()+"\",\"LeaveEarlyTime\":\"\",\"IsLeave\":\""+info.getIsLeave()+
                "\",\"LeaveType\":\""+info.getLeaveType()+"\",\"LeaveRemarks\":\"\",\"IsTruancy\":\""+info.getIsTruancy()+"\",\"remarks\":"+JSONObject.quote(info.getRemarks())+",\"stuserid\":\""+info.getStuid()+"\"}";
        return jsonStr;
    }

    /**
     * Fetches today's attendance for the user's class, with an empty first parameter.
     */
    private void check(){
        Observable<String> resultObservable=createNameObservable("schwebappapi.ashx",ParameterUtil.getTeaAttendanceStr("",user.getSchserid(),user.getClassId()));
        // JsonData runs inside map, before observeOn, so parsing and the isCheck assignment happen
        // upstream of the main thread. onNext reads isCheck afterwards.
        addObservable(resultObservable.map(new Func1<String, List<CheckWorkInfo>>() {
            @Override
            public List<CheckWorkInfo> call(String result) {
                return ResultUtils.getListResult(result, JsonData(result));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<List<CheckWorkInfo>>(this){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(getString(R.string.exception_network_connection));
            }
            @Override
            public void onNext(List<CheckWorkInfo> checkWorkInfos) {
                super.onNext(checkWorkInfos);
                // Refills the shared list rather than replacing it, so references held elsewhere
                // stay valid.
                list.clear();
                list.addAll(checkWorkInfos);
                // Exactly "False" means no attendance has been taken: the list and button are
                // hidden and the tip dialog appears. Any other value, including null, shows the
                // records.
                if("False".equals(isCheck)){
                    sendTV.setVisibility(View.GONE);
                    mRcv.setVisibility(View.GONE);
                    showTipDialogFragment();
                } else{
                    if (user.getTeaClassId().equals(user.getClassId())) {
                        sendTV.setVisibility(View.VISIBLE);
                        // The button text is set to "Modify" because records already exist.
                        sendTV.setText("修改");
                    } else {
                        sendTV.setVisibility(View.GONE);
                    }
                    mRcv.setVisibility(View.VISIBLE);
                    // A fresh adapter is built on every load, over the same list object.
                    adapter=new CheckAdapter(list);
                    mRcv.setAdapter(adapter);
                }
            }
        }));
    }

    private void showTipDialogFragment() {
        // Records whether the user is this class's teacher, which decides the dialog text and what
        // confirm does.
        final boolean isTea = user.getTeaClassId().equals(user.getClassId());
        // The dialog and its listeners are created once and reused. The listeners capture the
        // isTea value from the first call, and later calls only show the existing dialog again.
        if (mTipDialogFrament == null) {
            mTipDialogFrament = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
            mTipDialogFrament.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                @Override
                public void onSuperInItView(View cusView) {
                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                    ((TextView) cusView.findViewById(R.id.tv_tip)).setText("当前暂无考勤");
                    // The tip says no attendance yet; the question asks either to add attendance
                    // or to contact the head teacher to add it.
                    tv.setText(isTea ? "是否添加考勤" : "是否联系班主任添加考勤");
                }
            });
            mTipDialogFrament.setListener(new DialogUtils.BaseDismissListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                    // A teacher gets the list, possibly empty, and the send button so attendance
                    // can be entered and submitted.
                    if (isTea) {
                        mRcv.setVisibility(View.VISIBLE);
                        adapter = new CheckAdapter(list);
                        mRcv.setAdapter(adapter);
                        sendTV.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(TeacherCheckWorkActivity.this, MemberActivity.class);
                        // Flags are 1 unless the user type is "T", in which case they are 0.
                        intent.setFlags(!"T".equals(user.getUserType()) ? 1 : 0);
                        startActivity(intent);
                    }
                }
            });
        }
        mTipDialogFrament.show(getSupportFragmentManager(), "");
    }

    /**
     * Expects {"post":[{"IsAtten":...,"List":[...]}]} and reads only the first "post" entry.
     */
    private List<CheckWorkInfo> JsonData(String result1){
        // Every "null" in the text becomes an empty string literal, so "remarks":null turns into
        // "remarks":"" and getString and later equals calls get a string.
        String result=result1.replace("null","\"\"");
        List<CheckWorkInfo> list=new ArrayList<CheckWorkInfo>();
        JSONObject obj;
        try {
            obj = new JSONObject(result);
            JSONArray ja = obj.getJSONArray("post");
            if(ja.length()!=0){
                JSONObject jo= (JSONObject) ja.get(0);
                // isCheck is only set here, when "post" has at least one entry. Otherwise it stays
                // null, which check()'s onNext treats as not "False".
                isCheck=jo.getString("IsAtten");
                JSONArray j=jo.getJSONArray("List");
                if(j.length()!=0){
                    for(int i=0; i<j.length();i++){
                        JSONObject jsonObject= (JSONObject) j.get(i);
                        CheckWorkInfo checkWorkInfo=new CheckWorkInfo();
                        String stuid=jsonObject.getString("stuserid");
                        // Strips every ".0" from the id, so "1234.0" becomes "1234".
                        stuid=stuid.replace(".0","");
                        String stuname=jsonObject.getString("stuname");
                        String stuphoto=jsonObject.getString("stuphoto");
                        String isLate=jsonObject.getString("islate");
                        String latetime=jsonObject.getString("latetime");
                        String isleaveEarly=jsonObject.getString("isleaveearly");
                        String leaveearlytime=jsonObject.getString("leaveearlytime");
                        String isLeave=jsonObject.getString("isleave");
                        String leavetyle=jsonObject.getString("leavetype");
                        String leavemark=jsonObject.getString("leaveremarks");
                        String remarks=jsonObject.getString("remarks");
                        String truancy=jsonObject.getString("truancy");
                        checkWorkInfo.setStuid(stuid);
                        checkWorkInfo.setStuName(stuname);
                        checkWorkInfo.setStuPhoto(stuphoto);
                        checkWorkInfo.setIsLate(isLate);
                        checkWorkInfo.setLatetime(latetime);
                        checkWorkInfo.setIsLeaveEarly(isleaveEarly);
                        checkWorkInfo.setLeaveEarlyTime(leaveearlytime);
                        checkWorkInfo.setIsLeave(isLeave);
                        checkWorkInfo.setLeaveType(leavetyle);
                        checkWorkInfo.setLeaveRemarks(leavemark);
                        checkWorkInfo.setRemarks(remarks);
                        checkWorkInfo.setIsTruancy(truancy);
                        list.add(checkWorkInfo);
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the stack trace is printed, and the records added before the
            // failure are still returned.
            e.printStackTrace();
        }
        return list;
    }

}
