/*
 * Builds a full-screen popup that lists the given strings as tappable rows inside ll_content, with
 * a separate ll_cancel area that closes it. Each constructor turns its colour arguments into one
 * colour resource per row and passes them to initWindow. initWindow builds the rows through addTv
 * and addLine. A row tap reports that row's index to the listener set with
 * setOnItemPopClickListener and then closes the window. show centres the popup over the window
 * that the given view belongs to.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.ColorRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;

/**
 * Description： 选项列表弹窗
 */
public class ShowSelectPopupWindow extends PopupWindow {


    private onItemPopClickListener onItemPopClickListener;
    /**
     * Every row gets R.color.blue; an empty array gives a popup with no rows.
     */
    public ShowSelectPopupWindow(Context context, String[] datas){
        int[] colos = new int[datas.length];
        for (int i = 0; i < datas.length; i++) {
            colos[i] = R.color.blue;
        }
        initWindow(context,datas,colos);
    }

    /**
     * tvColor is a colour resource applied to every row; passing -1 makes addTv fall back to
     * R.color.blue.
     */
    public ShowSelectPopupWindow(Context context,String[] datas, @ColorRes int tvColor){
        super(context);
        int[] colos = new int[datas.length];
        for (int i = 0; i < datas.length; i++) {
            colos[i] = tvColor;
        }
        initWindow(context,datas,colos);
    }

    /**
     * colors must hold at least datas.length entries, since initWindow reads colors[i] for every
     * row; any extra entries are ignored.
     */
    public ShowSelectPopupWindow(Context context,String[] datas, int[] colors){
        super(context);
        initWindow(context,datas,colors);
    }

    private void initWindow(Context context, final String[] datas, int[] colors) {
        View view = View.inflate(context, R.layout.pop_select_customer_view, null);
        //显示宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//充满屏幕
        //显示高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//充满屏幕
        this.setContentView(view);

        //========================初始化控件==================================
        LinearLayout mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        LinearLayout mLlCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);

        // Rows and 1 dp separators are placed so a line sits between every pair of neighbours, and
        // only the ends get the top and bottom backgrounds. One item gets setting_one_selector
        // alone. Two items give up, line, down. Three give up, line, middle
        // (setting_one_selector), line, down. For four or more, index 1 adds the leading line and
        // each middle row adds a trailing one.
        if (datas.length == 1) {
            addTv(0, context, datas[0], mLlContent, R.drawable.setting_one_selector,colors[0]);
        } else {
            for (int i = 0; i < datas.length; i++) {
                if (i == 0) {
                    addTv(i, context, datas[i], mLlContent, R.drawable.setting_up_selector,colors[i]);
                } else if (i == datas.length - 1) {
                    // With only two rows there is no middle row to add the separator, so it is
                    // added here before the last row.
                    if (datas.length == 2) {
                        addLine(context, mLlContent);
                    }
                    addTv(i, context, datas[i], mLlContent, R.drawable.setting_down_selector,colors[i]);
                } else {
                    if (i == 1) {
                        addLine(context, mLlContent);
                    }
                    addTv(i, context, datas[i], mLlContent, R.drawable.setting_one_selector,colors[i]);
                    addLine(context, mLlContent);
                }
            }
        }

        //设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //点击窗体外部可关闭
        this.setOutsideTouchable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), ""));
        //软键盘弹出时调整窗体大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Tapping the cancel area only dismisses the window; the item listener is not called.
        mLlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setOnItemPopClickListener(ShowSelectPopupWindow.onItemPopClickListener onItemPopClickListener) {
        this.onItemPopClickListener = onItemPopClickListener;
    }

    public interface onItemPopClickListener {
        void onItemPopClickListener(int position);
    }

    /**
     * 添加横线
     */
    private void addLine(Context context, LinearLayout mLlContent) {
        TextView tv = new TextView(context);
        // An empty TextView 1 dp tall serves as the separator between rows.
        tv.setHeight(DensityUtil.dip2px(context, 1));
        mLlContent.addView(tv);
    }

    /**
     * 添加Tv
     */
    private void addTv(final int position, Context context, String text, LinearLayout mLlContent, int id, @ColorRes int tvColor) {
        TextView tv = new TextView(context);
        tv.setHeight(DensityUtil.dip2px(context, 45));
        // -1 is treated as no colour and replaced with R.color.blue; any other value must be a
        // valid colour resource id.
        if (-1 !=tvColor){
            tv.setTextColor(context.getResources().getColor(tvColor));

        }else{
            tv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        tv.setTextSize(16.0f);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setBackgroundResource(id);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes on an item tap only when a listener is set; without one the
                // tap has no effect.
                if (onItemPopClickListener != null) {
                    onItemPopClickListener.onItemPopClickListener(position);
                    dismiss();
                }
            }
        });
        mLlContent.addView(tv);
    }

    /**
     * Width and height are MATCH_PARENT, so centring with zero offsets fills the window of the
     * anchor view; the view only supplies that window.
     */
    public void show(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
