/*
 * Hosts three attendance tabs under a toolbar and swaps one fragment at a time into the MyFragMent
 * frame. onCreate binds views, configures the segmented control in initview and then shows the
 * first tab. Each later selection calls setDefaultfragment with the tab's number. Every switch
 * builds a new fragment instance, so the chosen tab loads its data afresh each time.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

public class WisdaomAddendance extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.seg)
    AndroidSegmentedControlView seg;
    @BindView(R.id.MyFragMent)
    FrameLayout frlayout;
    FragmentTransaction tran;
    TodayAttenFragMnet today;
    TodayGoFragment goToday;
    StudentGoFragment student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdaom_addendance);
        ButterKnife.bind(this);
        initview();

        // Loads the first fragment to match the segmented control's default selection of index 0.
        setDefaultfragment(1);

    }

    private  void initview() {
        initBackActivity(toolbar);
        tvTitle.setText("智慧考勤");
        try {
            // The second array supplies the values that newSelection switches on, so it must stay
            // in step with the cases below.
            seg.setItems(new String[]{"今日进校", "今日出校", "学生查询"}, new String[]{"1", "2", "3"});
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
            e.getMessage();
        }
    }

    /**
     * Any previous instance is dropped before the null check, so each call creates a new fragment,
     * and replace removes whatever the frame showed. An index other than 1 to 3 commits an empty
     * transaction.
     */
    private void setDefaultfragment(int index) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        switch (index) {
            case 1:
                if (today != null) {
                    today = null;
                }
                if (today == null) {
                    today = new TodayAttenFragMnet();
                }
                tran.replace(R.id.MyFragMent, today);
                break;
            case 2:
                if (goToday != null) {
                    goToday = null;
                }
                if (goToday == null) {
                    goToday = new TodayGoFragment();
                }
                tran.replace(R.id.MyFragMent, goToday);
                break;
            case 3:
                if (student != null) {
                    student = null;
                }
                if (student == null) {
                    student = new StudentGoFragment();
                }
                tran.replace(R.id.MyFragMent, student);
                break;
        }
        tran.commit();
    }

    /**
     * Both overrides are empty; this activity does its setup in onCreate through initview.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
