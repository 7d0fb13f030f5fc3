/*
 * A View subclass that only forwards the three standard constructors, so it draws and behaves as a
 * plain View and can be declared in XML layouts.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LinearProgressView extends View {
    public LinearProgressView(Context context) {
        super(context);
    }

    public LinearProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
