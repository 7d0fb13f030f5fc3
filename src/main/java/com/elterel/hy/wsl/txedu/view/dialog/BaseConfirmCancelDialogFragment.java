/*
 * Shows a dialog that wraps a caller-supplied layout in a fixed frame with cancel and confirm
 * buttons. getInstance stores the layout id in the arguments and onCreate reads it back.
 * onCreateView inflates the frame, binds the views, then runs initView and initEvent. initView
 * puts the caller's layout into the frame, notifies the optional view listener and gives each
 * button pressed and unpressed backgrounds. The buttons hand the inflated caller layout and this
 * fragment to the OnButtonClickListener, which decides whether to dismiss.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;

public class BaseConfirmCancelDialogFragment extends BaseDialogFragment {

    private OnViewInItListener viewListener;

    private View contentView;

    /**
     * Layout resource for the caller's content; it stays 0 when the fragment has no arguments.
     */
    private int id;

    private OnButtonClickListener listener;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Root of the whole dialog, frame plus buttons, whereas contentView holds only the caller's
     * layout.
     */
    private View AllView;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            id = getArguments().getInt(Constants.DIALOG_FRAGMENT_RES_ID);
    }

    public static BaseConfirmCancelDialogFragment getInstance(@LayoutRes int id) {
        BaseConfirmCancelDialogFragment fragment = new BaseConfirmCancelDialogFragment();
        Bundle b = new Bundle();
        b.putInt(Constants.DIALOG_FRAGMENT_RES_ID, id);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        AllView = inflater.inflate(R.layout.dialog_fragment_base_confirm_cancel, container, false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own backgrounds
        // show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, AllView);

        initView();
        initEvent();
        return AllView;
    }

    @Override
    public void initView() {
        contentView = View.inflate(getActivity(), id, null);
        flContent.addView(contentView);
        // Receives AllView rather than contentView, so the callback can reach the buttons too; it
        // only fires if setViewListener was called before the view is created.
        if (viewListener != null)
            viewListener.onSuperInItView(AllView);

        // mutate() gives each drawable its own state, so changes to it do not spread to other
        // users of the same resource.
        GradientDrawable leftNormalDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialog_cancel).mutate();
        GradientDrawable leftPressedDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialog_cancel_pressed).mutate();

        final StateListDrawable leftStateListDrawable = new StateListDrawable();
        // The unpressed drawable matches any state without state_pressed; the pressed one matches
        // while the button is held.
        leftStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, leftNormalDrawable);
        leftStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, leftPressedDrawable);
        GradientDrawable rightNormalDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialog_confirm).mutate();
        GradientDrawable rightPressedDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_dialog_confirm_pressed).mutate();

        final StateListDrawable rightStateListDrawable = new StateListDrawable();
        rightStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, rightNormalDrawable);
        rightStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, rightPressedDrawable);

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            btnCancel.setBackgroundDrawable(leftStateListDrawable);
            btnConfirm.setBackgroundDrawable(rightStateListDrawable);
        } else {
            btnCancel.setBackground(leftStateListDrawable);
            btnConfirm.setBackground(rightStateListDrawable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Runs after BaseDialogFragment's 9/10 sizing and replaces it: a 1080-pixel-wide screen
        // gives an 864-pixel-wide dialog, and the height wraps the content.
        getDialog().getWindow().setLayout(width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initEvent() {
        // listener is read at click time, so setListener only has to be called before the first
        // tap.
        btnCancel.setOnClickListener(v -> listener.onCancelClickListener(contentView, this));

        btnConfirm.setOnClickListener(v -> listener.onConfirmClickListener(contentView, this));
    }

    public void setViewListener(OnViewInItListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public interface OnButtonClickListener {

        void onCancelClickListener(View contentView, BaseConfirmCancelDialogFragment fragment);

        void onConfirmClickListener(View contentView, BaseConfirmCancelDialogFragment fragment);

    }

    public interface OnViewInItListener {
        void onSuperInItView(View contentView);
    }
}
