package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells when the soft keyboard opens or closes, judged by its own height
 * shrinking or growing (the window must resize for the keyboard).
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private boolean mHasInit;
    private boolean mHasKeyboard;
    private int mHeight;
    private IOnKeyboardStateChangedListener mListener;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mHasInit) {
            mHasInit = true;
            // b is the bottom edge within the parent and serves as the height.
            mHeight = b;
            // INIT is sent only on the first layout, so a listener set later never hears it.
            if (mListener != null) mListener.onKeyboardStateChanged(KEYBOARD_STATE_INIT);
        } else {
            // The tallest bottom seen is taken as the height with no keyboard.
            mHeight = Math.max(mHeight, b);
        }
        // A bottom edge above the tallest one seen means the keyboard covers the rest.
        if (mHasInit && mHeight > b && !mHasKeyboard) {
            mHasKeyboard = true;
            if (mListener != null) mListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (mHasInit && mHasKeyboard && mHeight == b) {
            mHasKeyboard = false;
            if (mListener != null) mListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }
}
