/*
 * A bottom-tab button that stacks a selected and a normal layout, both inflated from one layout
 * resource, and cross-fades them. setIconAlpha gives the selected layout the passed alpha and the
 * normal one its complement, so 0 shows only the normal look and 1 only the selected look. The
 * constructor inflates the children, reads images, colors and title from styled attributes, then
 * starts at alpha 0. A click reports the index from setIndex to the registered listener, and the
 * alpha survives state saving in a Bundle that wraps the superclass state.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

public class WXBottomTabButton extends FrameLayout implements View.OnClickListener
{
    private static final String INSTANCE_STATE = "instance_state";
    private static final String STATE_ALPHA = "state_alpha";
    /**
     * Last value passed to setIconAlpha; it is 0 after construction and is saved and restored with
     * the instance state.
     */
    private float mAlpha;
    private ImageView ivNor, ivSel;
    private TextView titleSel, titleNor, tipNor;
    private int selectColor, normalColor;
    private int selectedImg, normalImg;
    private String title;
    private LinearLayout sel, nor;
    private BottomTabBtnListener listener;
    private int mIndex;
    private TextView numNor;

    public WXBottomTabButton(Context context)
    {
        this(context, null);
    }

    public WXBottomTabButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public WXBottomTabButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mAlpha = 0;
        // In the layout editor the constructor returns before inflation, so every child view stays
        // null and any setter would throw there.
        if (isInEditMode()) {
            return;
        }

        // Must run before the attribute values are applied, since those values are pushed straight
        // into the inflated children.
        initView(context);
        TypedArray a =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.WXBottomTabButton, 0, 0);
        try {
            // Indices into R.styleable.WXBottomTabButton
            selectedImg = a.getResourceId(2, R.drawable.talkg);
            normalImg = a.getResourceId(0, R.drawable.talkb);
            selectColor = a.getColor(3, Color.parseColor("#1ca41e"));
            normalColor = a.getColor(1, Color.parseColor("#6e6e6e"));
            title = a.getString(4);
        } finally {
            // recycle sits in finally so the TypedArray is released even if reading a value
            // throws.
            a.recycle();
        }
        ivSel.setImageResource(selectedImg);
        ivNor.setImageResource(normalImg);
        titleSel.setTextColor(selectColor);
        titleSel.setText(title);
        titleNor.setTextColor(normalColor);
        titleNor.setText(title);
        // Applies the initial 0, so the normal layout is fully shown and the selected one fully
        // transparent.
        setIconAlpha(mAlpha);
        setOnClickListener(this);
    }

    private void initView(Context context)
    {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_button_tab, this, true);
        titleSel = (TextView) findViewById(R.id.tv_sel_title);
        titleNor = (TextView) findViewById(R.id.tv_nor_title);
        tipNor = (TextView) findViewById(R.id.tv_new_tip);
        numNor = (TextView) findViewById(R.id.tv_count_nor);
        ivSel = (ImageView) findViewById(R.id.img_sel);
        ivNor = (ImageView) findViewById(R.id.img_nor);
        sel = (LinearLayout) findViewById(R.id.sel);
        nor = (LinearLayout) findViewById(R.id.nor);
    }

    public void setNormalImg(int res)
    {
        ivNor.setImageResource(res);
    }


    public void setSelectedImg(int res)
    {
        ivSel.setImageResource(res);
    }


    @Override
    public void onClick(View v)
    {
        // Clicks are ignored until setIndex has supplied a listener.
        if (listener != null) {
            listener.onSelectBottomTab(mIndex);
        }
    }


    @Override
    protected Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can unwrap it
        // again.
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(STATE_ALPHA, mAlpha);
        return bundle;
    }

    public void setCount(int count)
    {
        // Zero and negative counts hide the badge; INVISIBLE keeps its space in the layout.
        if (count > 0) {
            numNor.setVisibility(VISIBLE);
            numNor.setText("" + count);
        } else {
            numNor.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The restored value is stored in the field only; sel and nor keep their current alpha
            // until setIconAlpha is called again.
            mAlpha = bundle.getFloat(STATE_ALPHA);
            Parcelable superState = bundle.getParcelable(INSTANCE_STATE);
            super.onRestoreInstanceState(superState);
        } else {
            // Any state that is not a Bundle goes to the superclass unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Intermediate values blend the two layouts: 0.25 gives sel alpha 0.25 and nor 0.75. Values
     * outside 0 to 1 are passed on without clamping.
     */
    public void setIconAlpha(float alpha)
    {
        sel.setAlpha(alpha);
        nor.setAlpha(1 - alpha);
        mAlpha = alpha;
    }

    public void setBtnSelected(boolean selected)
    {
        if (selected) {
            setIconAlpha(1.0f);
        } else {
            setIconAlpha(0.0f);
        }
    }

    public void showTip()
    {
        tipNor.setVisibility(VISIBLE);
    }

    public void hideTip()
    {
        tipNor.setVisibility(INVISIBLE);
    }

    /**
     * Sets both the listener and the index that onClick reports; a later call replaces both.
     */
    public void setIndex(BottomTabBtnListener listener, int index)
    {
        this.listener = listener;
        this.mIndex = index;
    }

    public void setTitle(String text)
    {
        title = text;
        titleSel.setText(title);
        titleNor.setText(title);
    }

    public interface BottomTabBtnListener
    {
        public void onSelectBottomTab(int index);
    }
}
