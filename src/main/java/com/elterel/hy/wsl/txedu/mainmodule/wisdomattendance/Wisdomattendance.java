/*
 * Screen with three modes switched by a segmented control: mode 1 hosts TodayFragment, mode 3
 * hosts StudentFragment, and mode 2 shows a swipeable month calendar instead of the fragment
 * frame. Tapping a calendar day calls initDate with that date. initDate requests that day's
 * records, sorts them by carstatic, pads the flagged group to a full row and shows everything in a
 * five-column grid. The calendar pages reuse three CalendarView instances, and the page listener
 * and cell callbacks share mCurrentPage, mLastDate and lastClickCustomDate to decide which day is
 * selected after a swipe.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.CustomDate;
import com.elterel.hy.wsl.txedu.main.CalendarViewAdapter;
import com.elterel.hy.wsl.txedu.main.SetWorkDateAdapter;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;
import com.elterel.hy.wsl.txedu.view.calendar.CalendarView;
import com.elterel.hy.wsl.txedu.view.calendar.MonthPager;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Wisdomattendance extends BaseActivity {
    @BindView(R.id.MyFragMent)
    FrameLayout frlayout;
    @BindView(R.id.seg)
    AndroidSegmentedControlView seg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    FragmentTransaction tran;
    TodayFragment today;
    StudentFragment student;
    @BindView(R.id.layout_time)
    LinearLayout layout;
    @BindView(R.id.layout_color1)
    LinearLayout layout_color;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.cdl)
    CoordinatorLayout cdl;
    /**
     * Rebuilt on every initDate response. all is the grid's data: noSleep, qingjia, noback and
     * other, then blank fillers, then nomer.
     */
    List<RiLiBean> nomer;
    List<RiLiBean> qingjia;
    List<RiLiBean> noback;
    List<RiLiBean> noSleep;
    List<RiLiBean> other;
    List<RiLiBean> all;
    List<RiLiBean> list;
    List<RiLiBean> blank;
    private CalendarViewAdapter<CalendarView> adapter;
    private CalendarView[] mShowViews;
    private SetWorkDateAdapter mSetWorkDateAdapter;
    private CalendarView.OnCellCallBack mCallback;
    private CalendarView[] viewsMonth;
    private CustomDate mLastDate;
    private CustomDate lastClickCustomDate;
    /**
     * Index of the pager page now shown. clickDatePosition moves one page either way from it.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    @BindView(R.id.vp_calendar)
    MonthPager vpCalendar;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    RecyclerRiLiAdapter mAdapter;
    /**
     * index counts entries with codes 3, 4, 5 or 6 in one response. buNum is the number of filler
     * cells needed to finish their last row. Both are reset to 0 after each response.
     */
    int index;
    int buNum;
    private static int mMinOffset;
    private static int mInitialOffset;
    int clean = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdomattendance);
        ButterKnife.bind(this);
        index = 0;
        buNum = 0;
        initView();
        layout.setVisibility(View.VISIBLE);
        rcv.setLayoutManager(new GridLayoutManager(this, 5));
        // Mode 1 is shown first, matching the control's default selection 0.
        setDefaultfragment(1);
    }

    /**
     * Modes 1 and 3 swap the fragment inside MyFragMent and hide layout_color. Mode 2 only swaps
     * visibility, so the last fragment stays attached but hidden.
     */
    private void setDefaultfragment(int page) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        switch (page) {
            case 1:
                layout_color.setVisibility(View.GONE);
                frlayout.setVisibility(View.VISIBLE);
                // The TodayFragment instance is kept and reused, so going back to mode 1
                // reattaches it, and it builds a new view and makes a new request.
                if (today == null) {
                    today = new TodayFragment();
                }
                tran.replace(R.id.MyFragMent, today);
                tran.commit();
                break;
            case 2:
                frlayout.setVisibility(View.GONE);
                layout_color.setVisibility(View.VISIBLE);
                break;
            case 3:
                layout_color.setVisibility(View.GONE);
                frlayout.setVisibility(View.VISIBLE);
                // Together with the check below, this means every switch to mode 3 creates a new
                // StudentFragment.
                if (student!=null){
                    student = null;
                }
                if (student == null) {
                    student = new StudentFragment();
                }
                tran.replace(R.id.MyFragMent, student);
                tran.commit();
                break;
        }
    }

    private void initDate(final String time) {
        final String url = Constants_api.BaseURL +"webapp/apps/attendance.ashx";
        // Action "OnDorDay" with school ID, class ID and the tapped date as text.
        compositeSubscriptions.add(apiService.requestByLishiiGet(url,"OnDorDay",
                BellSchApplication.getUserInfo().getSchserid(),BellSchApplication.getUserInfo().getClassId(),time)
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Buckets are replaced, not cleared, so the previous adapter keeps its old
                        // list until it is swapped out below.
                        qingjia = new ArrayList<>();
                        nomer = new ArrayList<>();
                        other = new ArrayList<>();
                        noback = new ArrayList<>();
                        noSleep = new ArrayList<>();
                        blank = new ArrayList<>();
                        all = new ArrayList<>();
                        list = new ArrayList<>();
                        try {
                            String resultArray = new JSONObject(s).getString("StuDutyInfo");
                            // On "[]" or a parse error, list stays empty or partial and the code
                            // below still runs. An empty reply therefore gives an empty grid.
                            if (resultArray.equals("[]")) {
                                Toast.makeText(Wisdomattendance.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray ja = new JSONArray(resultArray);
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jj = (JSONObject) ja.get(i);
                                    RiLiBean wa = new RiLiBean();
                                    wa.setCarstatic(jj.getInt("carstatic"));
                                    wa.setAddtime(jj.getString("addtime"));
                                    wa.setStuPhoto(jj.getString("StuPhoto"));
                                    wa.setStuName(jj.getString("StuName"));
                                    wa.setStuserid(jj.getString("stuserid"));
                                    list.add(wa);
                                }
                            }
                        } catch (Exception e) {
                            KLog.e(e.getMessage());
                        }
                        // Codes 3 to 6 are counted in index. Code 0 goes to nomer uncounted, and
                        // other codes are dropped from the grid.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getCarstatic() == 0) {
                                nomer.add(list.get(i));
                            } else if (list.get(i).getCarstatic() == 4) {
                                other.add(list.get(i));
                                index++;
                            } else if (list.get(i).getCarstatic() == 5) {
                                noSleep.add(list.get(i));
                                index++;
                            } else if (list.get(i).getCarstatic() == 6) {
                                noback.add(list.get(i));
                                index++;
                            } else if (list.get(i).getCarstatic() == 3) {
                                qingjia.add(list.get(i));
                                index++;
                            }
                        }
                        // Pads the counted entries to a multiple of five so nomer starts on a new
                        // grid row. Examples: index 3 gives 2 fillers, index 7 gives 5−2=3, index
                        // 5 or 10 gives none, and index 0 gives buNum 5, which is skipped, so no
                        // filler row appears.
                        if (index < 5){
                            buNum = 5-index;
                            if (buNum != 5) {
                                xing();
                            }
                        }else if (index > 5){
                            buNum = 5- index%5;
                            if (buNum != 5) {
                                xing();
                            }
                        } else {
                            buNum = 0;
                            xing();
                        }
                        all.addAll(noSleep);
                        all.addAll(qingjia);
                        all.addAll(noback);
                        all.addAll(other);
                        all.addAll(blank);
                        all.addAll(nomer);
                        // A new adapter over all replaces the previous one on every response.
                        mAdapter = new RecyclerRiLiAdapter(all, Wisdomattendance.this);
                        rcv.setAdapter(mAdapter);
                        // Reset so the next response starts counting from zero.
                        buNum = 0;
                        index = 0;
                    }
                }));
    }

    /**
     * Appends buNum placeholder entries to blank. It relies on blank having been created in onNext
     * and on buNum already being set.
     */
    public void xing() {
        if (buNum != 0) {
            for (int i = 0; i < buNum; i++) {
                RiLiBean ab = new RiLiBean();
                // Code 9 marks a filler. It matches none of the codes sorted in onNext, and its
                // other fields are fixed placeholders.
                ab.setCarstatic(9);
                ab.setStuserid("123");
                ab.setStuPhoto("");
                ab.setStuName("ii");
                ab.setAddtime("2017-05-16T10:10:02.11");
                blank.add(ab);
            }
        }
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("智慧寝室");
        setViewPager();
        // Read while the activity is still being created. Both offsets are stored in static
        // fields, so they are shared by every instance of this activity.
        mInitialOffset = vpCalendar.getBottom();
        mMinOffset = mInitialOffset - vpCalendar.getWholeMovableDistance();
        try {
            // The identifiers "1", "2" and "3" arrive as value in newSelection and map directly to
            // the modes of setDefaultfragment.
            seg.setItems(new String[]{"及时查询", "历史查询", "学生查询"}, new String[]{"1", "2", "3"});
            seg.setDefaultSelection(0);
            seg.setOnSelectionChangedListener(new AndroidSegmentedControlView.OnSelectionChangedListener() {
                @Override
                public void newSelection(String identifier, String value) {
                    switch (value) {
                        case "1":
                            setDefaultfragment(1);
                            break;
                        case "2":
                            setDefaultfragment(2);
                            break;
                        case "3":
                            setDefaultfragment(3);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from setting up the control is discarded, and the screen continues
            // without the listener.
            e.getMessage();
        }
        mLastDate = new CustomDate();
    }

    @Override
    public void initEvent() {
        vpCalendar.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off-centre: alpha is √(1−|position|), so position 0
                // gives 1 and ±0.75 gives 0.5.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }

        });
        vpCalendar.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                mShowViews = adapter.getAllItems();
                // Pages cycle through the three views. For example, position 7 uses viewsMonth[7 %
                // 3 = 1].
                if (mShowViews[position % mShowViews.length] != null) {
                    CustomDate date = mShowViews[position % mShowViews.length].getmShowDate();
                    // After a tap on a day from a neighbouring month, that day is selected on the
                    // new page. Otherwise the first day of the shown month is selected and
                    // remembered in mLastDate.
                    if (lastClickCustomDate != null) {
                        mShowViews[position % mShowViews.length].setSelect(lastClickCustomDate);
                        lastClickCustomDate = null;
                    } else {
                        // This changes the CustomDate object the view itself returned, not a copy
                        // made here.
                        date.setDay(1);
                        mLastDate = date;
                        mShowViews[position % mShowViews.length].setSelect(date);
                    }
                }
            }
        });

    }

    private void setViewPager() {
        mCallback = new CalendarView.OnCellCallBack() {

            @Override
            public void changeDate(CustomDate date) {
            }

            @Override
            public void clickDate(CustomDate date) {
                // Shows the weekday text for the tapped date, then requests that date's records.
                mTvDate.setText(DateUtil.getWeek(date));
                mLastDate = date;
                KLog.e("年份："+date.getYear() + date.getMonthStr() + "--" + date.toEditString());
                initDate(date.toEditString());
            }

            @Override
            public void init(CustomDate date) {
                mLastDate = date;
            }

            @Override
            public void clickDatePosition(CustomDate date, CalendarView.State state) {
                // Stored before any page change so onPageSelected can select it on the new page.
                // For days in the current month, the default branch clears it again.
                lastClickCustomDate = date;
                switch (state) {
                    case PAST_MONTH_DAY:
                        // A day greyed in from the previous or next month moves the pager by one
                        // page.
                        vpCalendar.setCurrentItem(mCurrentPage - 1);
                        break;
                    case NEXT_MONTH_DAY:
                        vpCalendar.setCurrentItem(mCurrentPage + 1);
                        break;
                    default:
                        lastClickCustomDate = null;
                        break;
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

        // Three CalendarView instances serve every pager page, indexed by position modulo 3.
        viewsMonth = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            viewsMonth[i] = new CalendarView(
                    Wisdomattendance.this, 0, mCallback);
        }
        adapter = new CalendarViewAdapter<>(
                viewsMonth);

        vpCalendar.setAdapter(adapter);
        // The pager starts on the page MonthPager marks as the current day.
        vpCalendar.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
    }

}
