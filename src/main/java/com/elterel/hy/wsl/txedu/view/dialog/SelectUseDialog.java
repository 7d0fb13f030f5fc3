/*
 * Shows a choice dialog in one of two modes, picked by the isTel argument. getInstance(name)
 * builds the contact mode, where two options offer to phone a named person's parent or send them
 * an invitation code. getCacelInstance builds the notice mode, which replaces the tip with a
 * string resource and hides the options. onCreateView inflates the layout, makes the window
 * background transparent, binds the views and runs initView then initEvent. Cancel dismisses, and
 * each option passes this dialog to the onUseClickListener.
 */
package com.elterel.hy.wsl.txedu.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elterel.hy.wsl.txedu.R;

public class SelectUseDialog extends BaseDialogFragment {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tv_type1)
    TextView tvType1;

    @BindView(R.id.tv_type2)
    TextView tvType2;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;

    @BindView(R.id.lyt_choose)
    LinearLayout mLytChoose;

    /**
     * Set through setOnUseClickListener; read only when an option is tapped.
     */
    private onUseClickListener onUseClickListener;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dialog_fragment_select_use, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }

    public static SelectUseDialog getInstance(String name) {
        SelectUseDialog dialog = new SelectUseDialog();

        Bundle b = new Bundle();
        // initView reads the isTel flag and the name back; the name is stored only in this mode.
        b.putBoolean("isTel", true);
        b.putString("name", name);
        dialog.setArguments(b);

        return dialog;
    }

    public static SelectUseDialog getCacelInstance() {
        SelectUseDialog dialog = new SelectUseDialog();
        Bundle b = new Bundle();
        b.putBoolean("isTel", false);
        dialog.setArguments(b);

        return dialog;
    }

    @Override
    public void initView() {
        if (getArguments().getBoolean("isTel")) {
            String name = getArguments().getString("name");
            // In contact mode the name is spliced into both option labels, which mean "phone
            // <name>'s parent" and "send <name> an invitation code".
            tvType1.setText("电话联系 " + name + " 家长");
            tvType2.setText("发送 " + name + " 邀请码");
        } else {
            tvTipContent.setTextColor(ContextCompat.getColor(getContext(), R.color.font_dark_1));
            // setPadding takes pixels in left, top, right, bottom order, so the tip gets more room
            // on the left and bottom.
            tvTipContent.setPadding(50, 30, 30, 50);
            tvTipContent.setText(R.string.tip_not_zhe_jiang);
            // GONE takes the choice row out of layout, so the wrap-content height no longer counts
            // it.
            mLytChoose.setVisibility(View.GONE);
        }
    }

    public void setOnUseClickListener(SelectUseDialog.onUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Replaces the base 9/10 width with 8/10; the height wraps the content.
        getDialog().getWindow().setLayout(width * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; the listener receives it and decides.
                onUseClickListener.onTellClickListener(SelectUseDialog.this);
            }
        });

        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUseClickListener.onInviteClickListener(SelectUseDialog.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public interface onUseClickListener {

        void onTellClickListener(DialogFragment fragment);

        void onInviteClickListener(DialogFragment fragment);
    }
}
