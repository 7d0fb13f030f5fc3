/*
 * Base class for the app's dialog fragments. It removes the title bar, dismisses on the back key,
 * applies the cancelable flag and sizes the window to nine tenths of the screen width; subclasses
 * supply initView and initEvent.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Passed to setCancelable in onCreateView, so setIsCancelOutSide only takes effect if called
     * before the view is created; the default is false.
     */
    private boolean isCancel = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            // Returning false leaves the back event to the dialog's normal handling after it is
            // dismissed.
            return false;
        });
        setCancelable(isCancel);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setIsCancelOutSide(boolean isCancel) {
        this.isCancel = isCancel;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        getDialog().getWindow().setLayout(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public abstract void initView();

    public abstract void initEvent();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
