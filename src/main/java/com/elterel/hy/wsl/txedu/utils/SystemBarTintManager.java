/*
 * Reads the window's translucent-bar flags once, when constructed, and adds a hidden tint view to
 * the decor for each translucent bar. Later calls show, hide or colour those views. Only the
 * status bar view can be coloured here; the navigation bar view can only be shown or hidden.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar (and navigation bar) by laying a view of the
 * bar's height over the window's decor. Bars that the window does not draw translucent are left
 * alone, so enabling their tint changes nothing.
 */
public class SystemBarTintManager {
    private final View mStatusBarTintView;
    private final View mNavBarTintView;
    private final boolean mStatusBarAvailable;
    private final boolean mNavBarAvailable;

    public SystemBarTintManager(Activity activity) {
        // Flags are read only here, so the translucent flags must be set on the window before this
        // constructor runs; later changes to them are not seen.
        int flags = activity.getWindow().getAttributes().flags;
        mStatusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        mNavBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = addTintView(activity, decor, mStatusBarAvailable,
                ScreenUtil.getStatusBarHeight(activity), Gravity.TOP);
        mNavBarTintView = addTintView(activity, decor, mNavBarAvailable,
                navigationBarHeight(activity.getResources()), Gravity.BOTTOM);
    }

    /**
     * For an unavailable bar this adds nothing and returns null, which every setter checks for. A
     * new view starts GONE, so nothing shows until its tint is enabled.
     */
    private static View addTintView(Activity activity, ViewGroup decor, boolean available, int height, int gravity) {
        if (!available) return null;
        View view = new View(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        view.setVisibility(View.GONE);
        decor.addView(view);
        return view;
    }

    private static int navigationBarHeight(Resources res) {
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Without such a system dimension the height is 0, so the navigation tint view gets no
        // height.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarTintView != null) mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (mNavBarTintView != null) mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Works whether the view is hidden or shown, so setting the colour and enabling the tint may
     * come in either order.
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarTintView != null) mStatusBarTintView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintView != null) mStatusBarTintView.setBackgroundResource(res);
    }
}
