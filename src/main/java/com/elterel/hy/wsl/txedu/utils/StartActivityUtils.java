/*
 * Starts an Activity from another one and can set intent flags, attach a Bundle and finish the
 * caller afterwards. Every overload forwards to the five-argument method, defaulting to no flags,
 * no bundle and no finish.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elterel.hy.wsl.txedu.application.Constants;

public class StartActivityUtils {

    /**
     * Sentinel meaning "set no flags". Because this exact value is skipped, it cannot be passed as
     * a real flag.
     */
    private static final int NOFLAG = -10086;

    private StartActivityUtils() {
    }

    public static void startActivity(Activity atc, Class t, int flag) {
        startActivity(atc, t, flag, false);
    }

    public static void startActivity(Activity atc, Class t) {
        startActivity(atc, t, NOFLAG, false);
    }

    public static void startActivity(Activity atc, Class t, boolean isFinish) {
        startActivity(atc, t, NOFLAG, isFinish, null);
    }

    public static void startActivity(Activity atc, Class t, int flag, boolean isFinish) {
        startActivity(atc, t, flag, isFinish, null);
    }

    /**
     * 启动一个activity
     *
     * @param atc      当前activity
     * @param t        目标activity
     * @param isFinish 是否在这个流程结束之后finish当前activity
     */
    public static void startActivity(Activity atc, Class t, int flag, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(atc, t);
        if (null != bundle)
            intent.putExtra(Constants.BUNDLE_NAME, bundle);
        if (NOFLAG != flag)
            intent.setFlags(flag);
        atc.startActivity(intent);
        // The new screen is launched before the current one is finished.
        if (isFinish) {
            atc.finish();
        }
    }
}
