/*
 * Shows a student's attendance history as two TRecyclerView lists that fetch with in=true and
 * in=false for the same student id. A two-item segmented control switches which list is visible.
 * Both lists are fetched as soon as the view is built, so switching only toggles visibility and
 * never reloads. A tapped row arrives as a click_attendance event, which opens the detail screen
 * for that record.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.recyclerView.DividerItemDecoration;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import io.rong.eventbus.EventBus;

public class AttandceManagerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.t_rcv)
    TRecyclerView mTRcv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.seg)
    AndroidSegmentedControlView mSeg;
    @BindView(R.id.t_rcv_out)
    TRecyclerView mTRcvOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandence_manage);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);

        Bundle b = getIntent().getExtras();
        mTvTitle.setText(getString(R.string.attendance, b.getString("stuName")));


        // Every ".0" is removed from the student id in the extras, so a value that arrived as
        // "1024.0" is sent as "1024"; a null or empty id becomes an empty string.
        mTRcv.setParam("in", "true").setParam("stuid", TextUtils.isEmpty(b.getString("userId")) ? "" : b.getString("userId").replace(".0", ""));
        mTRcv.setView(AttendanceViewHolder.class);
        mTRcv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_light));
        mTRcv.fetch();

        mTRcvOut.setParam("in", "false").setParam("stuid", TextUtils.isEmpty(b.getString("userId")) ? "" : b.getString("userId").replace(".0", ""));
        mTRcvOut.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_light));
        mTRcvOut.setView(AttendanceViewHolder.class);
        mTRcvOut.fetch();
        // Any failure while setting up the segmented control is only logged; both lists were
        // already fetched above, so the screen still loads its data.
        try {
            mSeg.setColors(ContextCompat.getColor(this, R.color.bg_shandow_dark), ContextCompat.getColor(this, R.color.navigationBar));
            mSeg.setItems(new String[]{"          进校          ", "          离校          "}, new String[]{"1", "2"});
            mSeg.setDefaultSelection(0);
            mSeg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {

                    // The value "1" belongs to the first item and shows the in=true list; any
                    // other value, here "2", shows the in=false list.
                    if ("1".equals(value)) {
                        mTRcvOut.setVisibility(View.GONE);
                        mTRcv.setVisibility(View.VISIBLE);
                    } else {
                        mTRcvOut.setVisibility(View.VISIBLE);
                        mTRcv.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {

        // The payload is the record's JSON posted by AttendanceViewHolder; it is cast to String
        // and passed on as key_all, together with the student name from this activity's own
        // extras, for AttendanceActivity to parse.
        mRxManage.on("click_attendance", s -> {
            Intent intent = new Intent(this, AttendanceActivity.class);
            intent.putExtra("key_all", (String) s);
            intent.putExtra("stuName", getIntent().getExtras().getString("stuName"));
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
