package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView that is as tall as all its rows, for use inside scrolling lists and rows.
 */
public class WrapGridView extends GridView {

    public WrapGridView(Context context) {
        super(context);
    }

    public WrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter with the columns fitted to it: one item fills a single column, several go
     * three to a row.
     */
    public void setWrapAdapter(ListAdapter adapter) {
        // Columns are set only here; a later change in the adapter's count doesn't change them.
        setNumColumns(adapter.getCount() > 1 ? 3 : 1);
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit makes GridView measure every row. The shift keeps the size
        // within the 30 bits a MeasureSpec leaves beside its 2-bit mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
