/*
 * Lets a teacher pick a day on a paged month calendar and lists that day's work plans below it.
 * initView sets up the list adapter and three CalendarView pages that share one callback. A day
 * click calls queryWork, and a click on a day of the previous or next month turns the pager one
 * page that way. queryWork records the day in mDate, shows its weekday label and loads the plans.
 * Tapping a row calls showWork, which opens a dialog with the plan and, for an unread plan,
 * reports it as read and updates the row.
 */
package com.elterel.hy.wsl.txedu.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.CustomDate;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.addRess.ParameterHelper;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.calendar.CalendarView;
import com.elterel.hy.wsl.txedu.view.calendar.MonthPager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The schedule office plug: a month calendar and the work plans of the chosen day; opening a plan
 * marks it read.
 */
public class SetWorkActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_calendar)
    MonthPager vpCalendar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SetWorkDateAdapter mAdapter;
    private CalendarViewAdapter<CalendarView> mCalendarAdapter;
    /**
     * The day last queried, or the day a calendar page reported through init; initView's final
     * queryWork(mDate) reads it.
     */
    private CustomDate mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_work);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("日程");
        mAdapter = new SetWorkDateAdapter(this);
        lv.setAdapter(mAdapter);
        // All three calendar pages share this one callback.
        CalendarView.OnCellCallBack callBack = new CalendarView.OnCellCallBack() {
            @Override
            public void changeDate(CustomDate date) {
            }

            @Override
            public void clickDate(CustomDate date) {
                queryWork(date);
            }

            @Override
            public void init(CustomDate date) {
                // Stores the day a page reports when it initialises; initView's own first query
                // uses this value.
                mDate = date;
            }

            @Override
            public void clickDatePosition(CustomDate date, CalendarView.State state) {
                // A click on a day of another month moves the pager one page, for example from the
                // current item to current - 1 for PAST_MONTH_DAY.
                if (state == CalendarView.State.PAST_MONTH_DAY) {
                    vpCalendar.setCurrentItem(vpCalendar.getCurrentItem() - 1);
                } else if (state == CalendarView.State.NEXT_MONTH_DAY) {
                    vpCalendar.setCurrentItem(vpCalendar.getCurrentItem() + 1);
                }
            }

            @Override
            public void onMesureCellHeight(int cellSpace) {
            }

            @Override
            public void clickPosition(int position) {
                vpCalendar.setSelectedIndex(position);
            }
        };
        // Three CalendarView instances are handed to the adapter as its page views.
        CalendarView[] views = new CalendarView[3];
        for (int i = 0; i < views.length; i++) {
            views[i] = new CalendarView(this, 0, callBack);
        }
        mCalendarAdapter = new CalendarViewAdapter<>(views);
        vpCalendar.setAdapter(mCalendarAdapter);
        // Starts on the page that MonthPager marks as the current day.
        vpCalendar.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        queryWork(mDate);
    }

    @Override
    public void initEvent() {
        // Each row opens the plan that getItem returns for that list position.
        lv.setOnItemClickListener((parent, view, position, id) -> showWork(mAdapter.getItem(position)));
    }

    /**
     * The work plans of the given day.
     */
    private void queryWork(CustomDate date) {
        // mDate always follows the last day queried.
        mDate = date;
        tvDate.setText(DateUtil.getWeek(date));
        UserInfo user = BellSchApplication.getUserInfo();
        // The request carries the user id, the fixed value "1", the year and month as strings, the
        // school id and the day in toEditString form; the reply is parsed into WorkPlan objects.
        addObservable(createAppNameObservable(Constants.METHOD_SET_WORK, ParameterHelper.getSetWorkStr(user.getUserId(), "1",
                String.valueOf(date.getYear()), String.valueOf(date.getMonth()), user.getSchserid(), date.toEditString()))
                .compose(ResultUtils.getResult(SetWorkDateAdapter.WorkPlan.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mAdapter.setDatas(datas);
                    // The empty text shows only when the chosen day has no plans.
                    tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // A failed load clears the list, so the previous day's plans do not remain
                    // under the new date.
                    mAdapter.setDatas(new ArrayList<>());
                    tvEmpty.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.exception_network_connection));
                }));
    }

    private void showWork(SetWorkDateAdapter.WorkPlan data) {
        // The dialog opens at once, whatever the plan's read state.
        new AlertDialog.Builder(this).setTitle(data.title).setMessage(data.content).setPositiveButton("知道了", null).show();
        // "1" means already read, so no request is sent.
        if ("1".equals(data.isread)) return;
        UserInfo user = BellSchApplication.getUserInfo();
        // The read report uses the same method constant as the list query, with the school id, the
        // plan's WID and the user id. Its reply body is not used. On failure the plan stays
        // unread, so opening it again sends the report again.
        addObservable(createAppNameObservable(Constants.METHOD_SET_WORK, ParameterHelper.getSetWorkReadStr(user.getSchserid(), data.WID, user.getUserId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The plan object is changed in place, so its row switches to read without
                    // reloading the list.
                    data.isread = "1";
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                }));
    }
}
