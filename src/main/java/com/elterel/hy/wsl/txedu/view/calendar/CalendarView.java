package com.elterel.hy.wsl.txedu.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.CustomDate;

import java.util.Calendar;

/**
 * One month as a grid of 6 weeks × 7 days (Sunday first), with the days of the months before and
 * after greyed. Tapping a day of this month selects it (clickDate, clickPosition with its row);
 * tapping a greyed day reports it with its State (clickDatePosition) so the pager can turn.
 * Dates are handed out as CustomDate(year, month 1-12, day) and read back through toEditString().
 */
public class CalendarView extends View {

    public enum State {
        CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, TODAY
    }

    public interface OnCellCallBack {
        /** The month shown changed to date's month. */
        void changeDate(CustomDate date);

        /** A day of the shown month was selected. */
        void clickDate(CustomDate date);

        /** Called once with today when the view is made. */
        void init(CustomDate date);

        /** A day of the month before or after was tapped. */
        void clickDatePosition(CustomDate date, State state);

        /** The height of one row of days, in pixels. */
        void onMesureCellHeight(int cellSpace);

        /** The row (0-5) of the selected day. */
        void clickPosition(int position);
    }

    private static final int ROWS = 6;
    private final OnCellCallBack mCallBack;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTodayYear, mTodayMonth, mTodayDay;
    private int mShowYear, mShowMonth;
    /** Selected day as {year, month, day}, or null. */
    private int[] mSelect;
    private float mCellWidth, mCellHeight;

    /**
     * @param style 0 for a month grid (the only style used)
     */
    public CalendarView(Context context, int style, OnCellCallBack callBack) {
        super(context);
        mCallBack = callBack;
        Calendar c = Calendar.getInstance();
        mTodayYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0; months here run 1-12.
        mTodayMonth = c.get(Calendar.MONTH) + 1;
        mTodayDay = c.get(Calendar.DAY_OF_MONTH);
        mShowYear = mTodayYear;
        mShowMonth = mTodayMonth;
        // Today starts selected.
        mSelect = new int[]{mTodayYear, mTodayMonth, mTodayDay};
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        mSelectPaint.setColor(ContextCompat.getColor(context, R.color.navigationBar));
        // Runs inside the constructor, before the view is attached or measured.
        if (mCallBack != null) mCallBack.init(new CustomDate(mTodayYear, mTodayMonth, mTodayDay));
    }

    /**
     * Shows the month offset months away from the current one (negative: earlier).
     */
    public void setMonthOffset(int offset) {
        // Counts months from year 0. For year Y, month 1 and offset -1: Y*12 - 1 gives year Y-1,
        // month 12.
        int months = mTodayYear * 12 + mTodayMonth - 1 + offset;
        showMonth(months / 12, months % 12 + 1);
    }

    private void showMonth(int year, int month) {
        // Showing the same month again neither redraws nor calls changeDate.
        if (year == mShowYear && month == mShowMonth) return;
        mShowYear = year;
        mShowMonth = month;
        invalidate();
        if (mCallBack != null) mCallBack.changeDate(new CustomDate(year, month, 1));
    }

    /**
     * The month shown, with the selected day when it lies in that month and the 1st otherwise.
     */
    public CustomDate getmShowDate() {
        boolean selHere = mSelect != null && mSelect[0] == mShowYear && mSelect[1] == mShowMonth;
        return new CustomDate(mShowYear, mShowMonth, selHere ? mSelect[2] : 1);
    }

    /**
     * Selects date (showing its month) and reports it as if it had been tapped.
     */
    public void setSelect(CustomDate date) {
        // toEditString() must give year, month and day as its first three runs of digits, in that
        // order; any non-digits may separate them.
        String[] p = date.toEditString().split("\\D+");
        int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
        showMonth(y, m);
        select(y, m, d);
    }

    private void select(int y, int m, int d) {
        mSelect = new int[]{y, m, d};
        invalidate();
        if (mCallBack != null) {
            mCallBack.clickDate(new CustomDate(y, m, d));
            // Row of day d. For example, if the 1st falls in column 3 (Wednesday), day 10 is in
            // row (3 + 9) / 7 = 1.
            mCallBack.clickPosition((firstWeekday() + d - 1) / 7);
        }
    }

    /** Column (0 = Sunday) of the 1st of the shown month. */
    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, including the time, so only the date set next counts.
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        // DAY_OF_WEEK gives Sunday as 1, so Sunday maps to column 0.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Gives the real length, such as 29 for February in a leap year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date in grid cell index (0-41) as {year, month, day, state ordinal}.
     */
    private int[] cell(int index) {
        // For example, if the 1st is in column 3, cells 0-2 get days -2..0, which map to days
        // 28-30 of a previous month of 30 days.
        int day = index - firstWeekday() + 1;
        int days = daysIn(mShowYear, mShowMonth);
        if (day < 1) {
            int y = mShowMonth == 1 ? mShowYear - 1 : mShowYear, m = mShowMonth == 1 ? 12 : mShowMonth - 1;
            return new int[]{y, m, daysIn(y, m) + day, State.PAST_MONTH_DAY.ordinal()};
        }
        if (day > days) {
            int y = mShowMonth == 12 ? mShowYear + 1 : mShowYear, m = mShowMonth == 12 ? 1 : mShowMonth + 1;
            return new int[]{y, m, day - days, State.NEXT_MONTH_DAY.ordinal()};
        }
        boolean today = mShowYear == mTodayYear && mShowMonth == mTodayMonth && day == mTodayDay;
        return new int[]{mShowYear, mShowMonth, day, (today ? State.TODAY : State.CURRENT_MONTH_DAY).ordinal()};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The default height is 6/7 of the width, so the 6 × 7 cells come out square.
        int height = resolveSize(width * ROWS / 7, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellWidth = w / 7f;
        mCellHeight = h / (float) ROWS;
        // Reported truncated to whole pixels.
        if (mCallBack != null) mCallBack.onMesureCellHeight((int) mCellHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int navColor = mSelectPaint.getColor();
        for (int i = 0; i < ROWS * 7; i++) {
            int[] c = cell(i);
            float cx = (i % 7 + 0.5f) * mCellWidth, cy = (i / 7 + 0.5f) * mCellHeight;
            State state = State.values()[c[3]];
            boolean selected = mSelect != null && mSelect[0] == c[0] && mSelect[1] == c[1] && mSelect[2] == c[2]
                    && (state == State.CURRENT_MONTH_DAY || state == State.TODAY);
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(mCellWidth, mCellHeight) * 0.4f, mSelectPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (state == State.TODAY) {
                mTextPaint.setColor(navColor);
            } else if (state == State.CURRENT_MONTH_DAY) {
                mTextPaint.setColor(Color.DKGRAY);
            } else {
                mTextPaint.setColor(Color.LTGRAY);
            }
            // Moves the baseline by half of ascent + descent, so the digits are centred on cy.
            canvas.drawText(String.valueOf(c[2]), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN is consumed so the matching UP is delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        // Before the first layout the cell width is 0, and touches go to the default handling.
        if (event.getAction() != MotionEvent.ACTION_UP || mCellWidth == 0) return super.onTouchEvent(event);
        // A touch on the right or bottom edge would compute column 7 or row 6; it is clamped to
        // the last cell.
        int col = Math.min(6, (int) (event.getX() / mCellWidth));
        int row = Math.min(ROWS - 1, (int) (event.getY() / mCellHeight));
        int[] c = cell(row * 7 + col);
        State state = State.values()[c[3]];
        if (state == State.PAST_MONTH_DAY || state == State.NEXT_MONTH_DAY) {
            // Greyed days are not selected here; the callback decides, for example by turning the
            // page.
            if (mCallBack != null) mCallBack.clickDatePosition(new CustomDate(c[0], c[1], c[2]), state);
        } else {
            select(c[0], c[1], c[2]);
        }
        return true;
    }
}
