/*
 * Shows a confirm/cancel dialog fragment built from the dialog_fragment_double_tv layout, filling
 * its tip and body text views inside the fragment's init callback. BaseDismissListener supplies a
 * cancel action that only dismisses the dialog, leaving the other button callbacks to subclasses.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

public class DialogUtils {


    public static void showDoubleTv(final String tip, final String content, FragmentManager fm, BaseDismissListener listener) {
        BaseConfirmCancelDialogFragment cd = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
        // The text is applied inside the callback, which receives the inflated custom view.
        cd.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
            @Override
            public void onSuperInItView(View cusView) {
                TextView tvTip = (TextView) cusView.findViewById(R.id.tv_tip);
                TextView tv = (TextView) cusView.findViewById(R.id.tv);
                tvTip.setText(tip);
                tv.setText(content);
            }
        });
        cd.setListener(listener);
        cd.show(fm, "");
    }

    /**
     * Subclasses get cancel-dismisses behaviour for free and still have to implement the
     * interface's remaining callbacks.
     */
    public static abstract class BaseDismissListener implements BaseConfirmCancelDialogFragment.OnButtonClickListener {

        @Override
        public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
            dialog.dismiss();
        }

    }
}
