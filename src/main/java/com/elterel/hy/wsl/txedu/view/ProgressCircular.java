/*
 * The platform's small progress bar style is used, always indeterminate, and its spinner is tinted
 * with R.color.navigationBar.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elterel.hy.wsl.txedu.R;

/**
 * Turning loading circle in the app's theme colour.
 */
public class ProgressCircular extends ProgressBar {

    public ProgressCircular(Context context) {
        this(context, null);
    }

    public ProgressCircular(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
        // setIndeterminateTintList is available from API level 21.
        setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.navigationBar)));
    }
}
