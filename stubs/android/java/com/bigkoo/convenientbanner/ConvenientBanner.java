// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a looping banner on a support
// ViewPager whose pages are made by the caller's holders, with a row of indicator dots, automatic
// turning and page taps reported by data position.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private static final int LOOP_COPIES = 200;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<T> data = new ArrayList<>();
    private CBViewHolderCreator<?> creator;
    private int[] indicatorIds;
    private OnItemClickListener listener;
    private long interval;
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (!turning || adapter == null || data.size() < 2) return;
            int next = pager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) pager.setCurrentItem(start(), false);
            else pager.setCurrentItem(next, true);
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(realPosition(position));
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        data.clear();
        if (datas != null) data.addAll(datas);
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(start(), false);
        buildDots();
        return this;
    }

    /** ids[0] marks the other pages, ids[1] the page shown. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        dots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        interval = autoTurningTime;
        turning = true;
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; lifting it starts the wait again.
        if (turning) {
            removeCallbacks(turn);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) postDelayed(turn, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int start() {
        return data.size() < 2 ? 0 : data.size() * (LOOP_COPIES / 2);
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void buildDots() {
        dots.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            dots.addView(dot);
        }
        showDot(realPosition(pager.getCurrentItem()));
    }

    private void showDot(int selected) {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicatorIds[i == selected ? 1 : 0]);
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size() < 2 ? data.size() : data.size() * LOOP_COPIES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, data.get(real));
            page.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(real);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
