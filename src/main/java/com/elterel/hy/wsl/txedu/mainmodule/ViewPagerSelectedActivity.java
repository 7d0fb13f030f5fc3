/*
 * Builds a screen of two pages, each a RecyclerViewFragment made from the intent's flags and the
 * page position, and keeps a two-item segmented control and the pager in step. initView creates
 * the views and the adapter. initEvent needs both fields set and wires the two listeners.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.AndroidSegmentedControlView;

/**
 * Document management (intent flag 1002): two RecyclerViewFragment pages, to-do documents and
 * documents in progress, switched by the segmented control or by swiping.
 */
public class ViewPagerSelectedActivity extends BaseActivity {
    private ViewPager mViewpager;
    private AndroidSegmentedControlView mSeg;
    /**
     * The intent's raw flag bits, passed unchanged to each page fragment.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_selected);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText("公文管理");
        flag = getIntent().getFlags();
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mSeg = (AndroidSegmentedControlView) findViewById(R.id.seg);
        // A failure while styling or filling the segment is only logged, so the pager is still set
        // up.
        try {
            mSeg.setColors(Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.navigationBar));
            mSeg.setItems(new String[]{"待办公文", "在办公文"}, new String[]{"1", "2"});
            mSeg.setDefaultSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page 0 lists the to-do documents and page 1 those in progress (RecyclerViewFragment's
        // positions).
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when its FragmentManager has no fragment
                // for this position yet.
                return RecyclerViewFragment.getInstance(flag, position);
            }

            @Override
            public int getCount() {
                // This count must match the two segment items, since each segment value maps to
                // page 0 or 1.
                return 2;
            }
        });
    }

    @Override
    public void initEvent() {
        // Segment value "1" opens page 0; any other value, here only "2", opens page 1.
        mSeg.setOnSelectionChangedListener((identifier, value) -> mViewpager.setCurrentItem("1".equals(value) ? 0 : 1));
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the segment in step with a swipe; this does not call the listener back.
                mSeg.setDefaultSelection(position);
            }
        });
    }
}
