/*
 * Shows Snackbars anchored on a given view, either long or until dismissed, with an optional
 * action button. Every public helper funnels into show with a duration constant.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackBarUtil {


    public static void showLong(View v, String message_text){
        show(v, message_text, Snackbar.LENGTH_LONG, null, null);
    }


    public static void showLongWithClick(View v, String message_text, String action_text, View.OnClickListener click_listener){
        show(v, message_text,Snackbar.LENGTH_LONG, action_text, click_listener);
    }

    public static void showAlwaysWithClick(View v, String message_text, String action_text, View.OnClickListener click_listener){
        show(v, message_text,Snackbar.LENGTH_INDEFINITE, action_text, click_listener);
    }


    /**
     * With a null action text and listener, as showLong passes, setAction hides the action button,
     * so only the message appears.
     */
    public static void show(View v, String message_text, int duration,String action_text, View.OnClickListener click_listener){
        Snackbar.make(v, message_text,duration)
                .setAction(action_text, click_listener)
                .show();
    }

}
