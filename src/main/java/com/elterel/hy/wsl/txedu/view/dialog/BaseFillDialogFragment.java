/*
 * Shows a dialog whose whole content is a caller-supplied layout, with no built-in buttons.
 * getInstance stores the layout id in the arguments and onCreate reads it. onCreateView inflates
 * it with a transparent window background. initView passes the inflated view and this fragment to
 * the optional OnViewInItListener, so the caller wires up its own controls.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elterel.hy.wsl.txedu.application.Constants;

public class BaseFillDialogFragment extends BaseDialogFragment {

    private OnViewInItListener viewListener;

    private int id;

    private View AllView;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            id = getArguments().getInt(Constants.DIALOG_FRAGMENT_RES_ID);
    }

    public static BaseFillDialogFragment getInstance(@LayoutRes int id) {
        BaseFillDialogFragment fragment = new BaseFillDialogFragment();
        Bundle b = new Bundle();
        b.putInt(Constants.DIALOG_FRAGMENT_RES_ID, id);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The caller's layout becomes the root itself rather than being placed inside a frame.
        AllView = inflater.inflate(id, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, AllView);

        initView();
        initEvent();
        return AllView;
    }

    @Override
    public void initView() {
        if (viewListener != null)
            viewListener.onSuperInItView(AllView, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the base sizing with a fixed height as well: a 1080×1920 screen gives a
        // 972×1536 window.
        getDialog().getWindow().setLayout((getActivity().getResources().getDisplayMetrics().widthPixels * 9) / 10,
                (getActivity().getResources().getDisplayMetrics().heightPixels * 8) / 10);

    }

    @Override
    public void initEvent() {
    }

    public void setViewListener(OnViewInItListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public interface OnViewInItListener {
        /**
         * The fragment is passed so handlers the listener attaches can dismiss the dialog.
         */
        void onSuperInItView(View contentView, DialogFragment fragment);
    }
}
