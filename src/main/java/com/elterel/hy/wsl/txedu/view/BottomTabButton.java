/*
 * Bottom navigation tab made of a title, an icon and a tip badge, inflated from widget_button_tab.
 * A click reports the index given through setIndex to the listener given with it. setBtnSelected
 * swaps both the title colour and the icon between the selected and unselected states set
 * beforehand.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

public class BottomTabButton extends RelativeLayout implements View.OnClickListener {
    private Drawable selectedImg, unselectedImg;
    private TextView tv_tip, tv_tab_title;
    private ImageView iv_tab;
    private BottomTabBtnListener listener;
    private int mIndex;
    private int selectColor;

    public BottomTabButton(Context context) {
        this(context, null);
    }

    public BottomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_button_tab, this, true);

        tv_tab_title = (TextView) findViewById(R.id.tab_btn_title);
        tv_tip = (TextView) findViewById(R.id.tv_new);
        iv_tab = (ImageView) findViewById(R.id.tab_img);

        // Default selected title colour, which setSelectTextColor replaces.
        selectColor = ContextCompat.getColor(context, R.color.navigationBar);

        setOnClickListener(this);
    }

    public void setSelectedImg(Drawable mSelectedImg) {
        selectedImg = mSelectedImg;
    }

    public void setUnselectedImg(Drawable mUnselectedImg) {
        unselectedImg = mUnselectedImg;
    }

    @Override
    public void onClick(View v) {
        // setIndex must run before the first click, since the listener is called without a null
        // check.
        listener.onSelectBottomTab(mIndex);

    }

    /**
     * The value is stored and passed straight to setTextColor, so it must be a colour value rather
     * than a resource id to resolve.
     */
    public void setSelectTextColor(int colorId) {
        selectColor = colorId;
    }

    public void showTip() {
        tv_tip.setVisibility(View.VISIBLE);
    }

    public void hideTip() {
        tv_tip.setVisibility(View.GONE);
    }

    public void setIndex(BottomTabBtnListener listener, int index) {
        this.listener = listener;
        mIndex = index;
    }

    public void setTitle(String title) {
        tv_tab_title.setText(title);
    }

    private void setSelectedColor(Boolean isSelected) {
        if (isSelected) {
            tv_tab_title.setTextColor(selectColor);
        } else {
            // Unselected titles always use the gray resource colour, which no setter changes.
            tv_tab_title.setTextColor(ContextCompat.getColor(getContext(),R.color.gray));
        }

    }

    /**
     * A null argument throws on unboxing, and an image that was never set leaves the icon cleared.
     */
    public void setBtnSelected(Boolean isSelected) {
        setSelectedColor(isSelected);
        if (isSelected) {
            iv_tab.setImageDrawable(selectedImg);
        } else {
            iv_tab.setImageDrawable(unselectedImg);
        }

    }

    public interface BottomTabBtnListener {
        void onSelectBottomTab(int index);

    }
}
