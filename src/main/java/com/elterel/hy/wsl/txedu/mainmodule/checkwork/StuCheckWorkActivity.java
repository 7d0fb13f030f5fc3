/*
 * Shows one student's attendance as four summary rows, each counting records of one kind, and
 * opens ReasonActivity with that kind's list when a row is tapped. initView reads STUID and APIURL
 * from the intent and starts query. query requests schwebappapi.ashx with parameters built from
 * the student id and the current user's school and class ids. JsonData fills the four lists in the
 * map step, and only after that is a new MyAdapter set on the main thread, so the counts reflect
 * the parsed data. A network or parse failure reaches the error handler, which shows a toast.
 */
package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class StuCheckWorkActivity extends BaseActivity {
    private ListView listView;
    private Context context = this;
    private String apiUrl;
    private UserInfo user = BellSchApplication.getUserInfo();
    /**
     * Each list holds one time string per matching record. Its size is the row's count, and the
     * list itself is handed to ReasonActivity.
     */
    private List<String> late = new ArrayList<String>();
    private List<String> leaveEarly = new ArrayList<String>();
    private List<String> leave = new ArrayList<String>();
    private List<String> truancy = new ArrayList<String>();
    private String stuid;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stucheckwork);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // replace removes every ".0" occurrence, so "123.0" becomes "123".
        stuid = getIntent().getStringExtra("STUID").replace(".0", "");
        apiUrl = getIntent().getStringExtra("APIURL");
        listView = (ListView) findViewById(R.id.listView);
        tvTitle.setText(getString(R.string.check_work));
        initBackActivity(toolbar);
        // The list has no adapter until the response arrives and the subscriber sets one.
        query();
    }
    @Override
    public void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map in order to late, leaveEarly, leave and truancy. The casts hold because
                // each list is created as an ArrayList.
                Intent intent = new Intent(context, ReasonActivity.class);
                switch (position) {
                    case 0:
                        intent.putStringArrayListExtra("LIST", (ArrayList<String>) late);
                        intent.putExtra("TITLE", "迟到");
                        break;
                    case 1:
                        intent.putStringArrayListExtra("LIST", (ArrayList<String>) leaveEarly);
                        intent.putExtra("TITLE", "早退");
                        break;
                    case 2:
                        intent.putStringArrayListExtra("LIST", (ArrayList<String>) leave);
                        intent.putExtra("TITLE", "请假");
                        break;
                    case 3:
                        intent.putStringArrayListExtra("LIST", (ArrayList<String>) truancy);
                        intent.putExtra("TITLE", "旷课");
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
    }

    private void query() {
        addObservable(createNameObservable("schwebappapi.ashx",
                ParameterUtil.getStuAttendanceStr(stuid, user.getSchserid(), user.getClassId()))
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Parsing runs before observeOn switches to the main thread. The returned
                        // Constants.TRUE only signals completion, and a RuntimeException thrown by
                        // JsonData goes to the error callback.
                        JsonData(s);
                        return Constants.TRUE;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            // A fresh adapter reads the now-filled lists; getView takes the counts
                            // from their sizes.
                            MyAdapter adapter=new MyAdapter();
                            listView.setAdapter(adapter);
                        },
                        throwable -> showToast(getString(R.string.exception_network_connection))));
    }

    class ViewHolder {
        ImageView icon;
        TextView content;
    }

    class MyAdapter extends BaseAdapter {

        /**
         * Always four rows, one per list, whether or not a list is empty.
         */
        @Override
        public int getCount() {
            return 4;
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.listview_item_stucheckwork, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows 0 and 1 share the late icon; only their label and count differ.
            switch (position) {
                case 0:
                    holder.icon.setImageResource(R.mipmap.late);
                    holder.content.setText("迟到 " + late.size() + " 次");
                    break;
                case 1:
                    holder.icon.setImageResource(R.mipmap.late);
                    holder.content.setText("早退 " + leaveEarly.size() + " 次");
                    break;
                case 2:
                    holder.icon.setImageResource(R.mipmap.leave);
                    holder.content.setText("请假 " + leave.size() + " 次");
                    break;
                case 3:
                    holder.icon.setImageResource(R.mipmap.truancy);
                    holder.content.setText("旷课 " + truancy.size() + " 次");
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Maps an empty string to "0" so the flag checks see "0" rather than ""; non-empty values pass
     * through unchanged.
     */
    private String nullStriTo(String result) {
        if (result.length() == 0) {
            return "0";
        } else {
            return result;
        }
    }

    private void JsonData(String result) {
        // Wraps the response text under a post key and replaces every null token with "".
        // getString then returns an empty string instead of the text null, and nullStriTo turns
        // that into "0".
        String s = "{\"post\":" + result.replace("null", "\"\"") + "}";
        try {
            JSONArray ja = new JSONObject(s).getJSONArray("post");
            // An empty array leaves all four lists empty, so every row shows a count of 0.
            if (ja.length() != 0) {
                String isLate, isLeaveEarly, isLeave, istruancy;
                String lateTime, leaveEarlyTime, leaveTime, truancyTime;
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = (JSONObject) ja.get(i);
                    isLate = nullStriTo(jo.getString("islate"));
                    isLeaveEarly = nullStriTo(jo.getString("isleaveearly"));
                    isLeave = nullStriTo(jo.getString("isleave"));
                    istruancy = nullStriTo(jo.getString("truancy"));
                    lateTime = jo.getString("latetime");
                    leaveEarlyTime = jo.getString("leaveearlytime");
                    leaveTime = jo.getString("leavestartdate");
                    truancyTime = jo.getString("truancytime");
                    // One record can count toward several lists. A record with islate "1" and
                    // isleaveearly "1" adds its latetime to late and its leaveearlytime to
                    // leaveEarly.
                    if (isLate.equals("1")) {
                        late.add(lateTime);
                    }
                    if (isLeaveEarly.equals("1")) {
                        leaveEarly.add(leaveEarlyTime);
                    }
                    // isleave values "1" and "2" both count as leave and store leavestartdate;
                    // which of the two it was is not kept.
                    if (isLeave.equals("1") || isLeave.equals("2")) {
                        leave.add(leaveTime);
                    }
                    if (istruancy.equals("1")) {
                        truancy.add(truancyTime);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrown unchecked so the failure leaves the map step and reaches the toast handler
            // in query.
            throw new RuntimeException(e);
        }
    }
}
