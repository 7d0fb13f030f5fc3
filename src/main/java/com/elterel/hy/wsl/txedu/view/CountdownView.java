/*
 * Draws a ring whose filled arc grows from empty to full over a countdown, with a short label
 * centred inside, and reports the end once. start schedules a Timer task that calls addProcess
 * every round(time * 10) ms. Each call adds a hundredth of time and requests a redraw until
 * process reaches time; the next call then fires the listener and stops the timer. A click jumps
 * straight to the end through setProcessEnd.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elterel.hy.wsl.txedu.R;

import java.util.Timer;
import java.util.TimerTask;

import rx.subscriptions.CompositeSubscription;

public class CountdownView extends View {

    private int bgRoundColor;
    private int fillRoundColor;
    private int TextColor;
    private String Text;
    /**
     * Acts as the countdown length in seconds, because the tick period and step both derive from
     * it: with 3, ticks every 30 ms add 0.03, so about 100 ticks take about 3 s.
     */
    private float time = 3;
    private TimerTask mTimerTask;
    private int textSize = 15;
    private Timer mTimer ;
    private float ringWidth;
    private OnAnimEndListener mOnAnimEndListener;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private Paint mPaint;
    private float process =0;
    private boolean mEnded;
    /**
     * This constructor runs init without attributes, so the default colours and sizes apply.
     */
    public CountdownView(Context context) {
        super(context);
        mTimer = new Timer();
        init(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimer = new Timer();
        init(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimer = new Timer();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Countdown);
        bgRoundColor = typedArray.getColor(2, Color.parseColor("#B0B0B0"));
        fillRoundColor = typedArray.getColor(3, Color.parseColor("#FFFFFF"));
        TextColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));
        Text=typedArray.getString(0);
        ringWidth = typedArray.getDimension(4, 7);
        textSize = typedArray.getDimensionPixelSize(5, textSize);
        typedArray.recycle();
        mTimerTask=new TimerTask() {
            @Override
            public void run() {
                addProcess();
            }
        };
        setOnClickListener(v -> setProcessEnd());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius comes from the view width alone and sits one ring width inside the edge: a
        // width of 100 with ringWidth 7 gives centre 50 and radius 43.
        int radius = (int) (centre - ringWidth); // 圆环的半径
        mPaint.setAntiAlias(true); // 设置抗锯齿
        mPaint.setColor(bgRoundColor); // 设置圆环的颜色
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        mPaint.setStrokeWidth(ringWidth); // 设置圆环的宽度
        canvas.drawCircle(centre, centre, radius, mPaint); // 画出圆环

        mPaint.setColor(fillRoundColor);
        mPaint.setStrokeWidth(ringWidth); // 设置圆环的宽度

        RectF rectF =new RectF( centre - (int) radius, centre -(int) radius,
                centre + (int) radius,  centre + (int) radius);
        // The sweep grows linearly with progress from the 0 degree position: process 1.5 of time 3
        // gives 180 degrees.
        canvas.drawArc(rectF, 0, process * 360f/ time, false, mPaint);

        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(textSize);
        mPaint.setColor(TextColor);
        if (TextUtils.isEmpty(Text)) {
            Text="跳";
        }
        Rect bounds = new Rect();
        mPaint.getTextBounds(Text, 0, Text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Shifts the vertical centre by half the font box height minus the descent so the text box
        // is centred; ascent -30 and descent 8 give height/2 + 11.
        int baseLine =getMeasuredHeight() / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        canvas.drawText(Text, getMeasuredWidth() / 2 - bounds.width() / 2, baseLine, mPaint);
    }

    /**
     * Synchronized because the timer thread and the click handler both call it, and postInvalidate
     * is used because the timer thread is not the UI thread. mEnded limits the end branch to one
     * run, and the listener runs on whichever thread reached it.
     */
    public synchronized void addProcess() {
        if (process < time) {
            process += time / 100;
            postInvalidate();
        } else if (!mEnded) {
            mEnded = true;
            if (mOnAnimEndListener != null) {
                mOnAnimEndListener.onAnimEnd();
            }
            mTimerTask.cancel();
            mTimer.cancel();
        }
    }

    /**
     * 让进度达到上限
     */
    public synchronized void setProcessEnd() {
        process = time;
        postInvalidate();
        // With process already at time, this call takes the end branch, so the listener fires and
        // the timer stops, the first time only.
        addProcess();
    }

    /**
     * 进度开始
     * */
    public void start(){
        // The task runs at once and then every round(time * 10) ms.
        mTimer.schedule(mTimerTask, 0L, Math.round(time * 10));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimerTask.cancel();
        mTimer.cancel();
        mCompositeSubscription.clear();
    }

    public void setOnAnimEndListener(OnAnimEndListener onAnimEndListener) {
        mOnAnimEndListener = onAnimEndListener;
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}
