/*
 * Shows the current class's students in a list and, on a tap, starts the screen the caller asked
 * for with that student's ids. initView reads the branch selector from the intent, builds the
 * list, and either reuses CacheData.classStuInfoList or fetches it through queryStudents.
 * initEvent then attaches the tap listener. The adapter and the tap handler both index that same
 * shared CacheData list, so a row position is a list index. goOn passes the chosen student on as
 * extras, or through CacheData.healthStuInfo for the health branch, before startActivity.
 */
package com.elterel.hy.wsl.txedu.mainmodule.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.attendance.AttandceManagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.health.HealthMainActivity;
import com.elterel.hy.wsl.txedu.me.InvitationActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.utils.recyclerView.OnRecycleViewItemClickListener;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A teacher picks a student of the current class (CacheData.classStuInfoList, loaded here when
 * empty), then goes on by the intent flag: 0 growth record ("APIURL"), 1 health, 2 course
 * selection ("url"), 3 weekly points ("url"), 4 invite parents, 5 attendance.
 */
public class ClassStuActivity extends BaseActivity {
    private RecyclerView mRcv;
    private int flag;
    /**
     * Read once when the activity object is created; this user's school id and class id drive both
     * the student query and the extras built in goOn.
     */
    private UserInfo user = BellSchApplication.getUserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classstu);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        // The value of the caller's Intent flags, not an extra, selects the branch in goOn; a
        // value outside 0 to 5 makes a tap do nothing.
        flag = getIntent().getFlags();
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? "选择学生" : name);
        mRcv = (RecyclerView) findViewById(R.id.rcv);
        mRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRcv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(this, R.drawable.divider_light)));
        // The cached list is reused across visits, so the server is asked only when the list holds
        // no students yet.
        if (CacheData.classStuInfoList.isEmpty()) {
            queryStudents();
        } else {
            mRcv.setAdapter(new AllStudentAdapter(CacheData.classStuInfoList));
        }
    }

    /**
     * Loads the class's students into CacheData (FormatJson replaces the list), then shows them.
     */
    private void queryStudents() {
        addObservable(createWebAppObservable(ParameterUtil.getTeacherSelectedStudentInfoStr(user.getSchserid(), user.getClassId()))
                .map(s -> {
                    try {
                        // A JSONException is only printed and the string is still passed on, so
                        // onNext runs and shows the list in whatever state parsing left it.
                        FormatJson.FormatJsonClassStudentThrowException(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return s;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread because of observeOn above; the adapter wraps
                        // the CacheData list that parsing has just filled.
                        mRcv.setAdapter(new AllStudentAdapter(CacheData.classStuInfoList));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request no adapter is set in this path, so only the toast
                        // tells the user.
                        showToast(getString(R.string.get_student_fail));
                    }
                }));
    }

    @Override
    public void initEvent() {
        mRcv.addOnItemTouchListener(new OnRecycleViewItemClickListener(mRcv) {
            @Override
            public void OnItemClickListener(RecyclerView.ViewHolder viewHolder) {
                // getAdapterPosition returns -1 (NO_POSITION) while the row is being laid out or
                // removed; the range check also guards against the cached list having shrunk.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < CacheData.classStuInfoList.size()) {
                    goOn(CacheData.classStuInfoList.get(position));
                }
            }
        });
    }

    private void goOn(ClassStuInfo stu) {
        Intent intent;
        // Read for every branch but used only by the course selection and weekly points cases.
        String url = getIntent().getStringExtra("url");
        switch (flag) {
            case 0: // 成长记录: with an API url the older student id is sent, as for parents
                String apiUrl = getIntent().getStringExtra("APIURL");
                intent = new Intent(this, GrowthRecordActivity.class);
                intent.putExtra("APIURL", apiUrl);
                // Example: no APIURL extra, or an empty one, sends getStuid(); any non-empty
                // APIURL sends getStuoldID().
                intent.putExtra("STUID", TextUtils.isEmpty(apiUrl) ? stu.getStuid() : stu.getStuoldID());
                intent.putExtra("CLASSID", user.getClassId());
                intent.putExtra("SCHID", user.getSchserid());
                intent.putExtra("STUNAME", stu.getStuname());
                intent.putExtra("STUPHOTO", stu.getStuphoto());
                break;
            case 1: // 健康: the health screens read the chosen student from CacheData
                // Written before startActivity, so the health screens find the student when they
                // start.
                CacheData.healthStuInfo = stu;
                intent = new Intent(this, HealthMainActivity.class);
                break;
            case 2: // 在线选课
                intent = new Intent(this, IncludeWebActivity.class);
                intent.putExtra("url", url + "?userid=" + stu.getStuoldID());
                intent.putExtra("title", getString(R.string.choose_course));
                break;
            case 3: // 每周积分: urls on BaseURL take the student id, others the older id
                intent = new Intent(this, IncludeWebActivity.class);
                // Example: a url containing BaseURL becomes url + "?id=" + the student id; any
                // other url, or a null one, gets the older id.
                intent.putExtra("url", url + "?id=" + (url != null && url.contains(Constants_api.BaseURL) ? stu.getStuid() : stu.getStuoldID()));
                break;
            case 4: // 邀请家长
                intent = new Intent(this, InvitationActivity.class);
                intent.putExtra("STUID", stu.getStuid());
                intent.putExtra("STUNAME", stu.getStuname());
                break;
            case 5: // 考勤
                intent = new Intent(this, AttandceManagerActivity.class);
                // Attendance receives its values in a Bundle under the keys stuName and userId,
                // unlike the upper-case extras of the other branches.
                Bundle b = new Bundle();
                b.putString("stuName", stu.getStuname());
                b.putString("userId", stu.getStuid());
                intent.putExtras(b);
                break;
            default:
                // An unknown flag leaves here without starting any screen.
                return;
        }
        startActivity(intent);
    }
}
