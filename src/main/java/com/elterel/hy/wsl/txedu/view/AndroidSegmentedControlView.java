package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elterel.hy.wsl.txedu.R;

/**
 * Row of segments of which one is chosen. Each segment has a text (the identifier) and a value;
 * a tap on a segment tells the listener both. With two colours, the chosen segment is filled with
 * the selected colour and written in the unselected one, the others the other way round.
 */
public class AndroidSegmentedControlView extends RadioGroup {

    private int mUnselectedColor = Color.WHITE;
    private int mSelectedColor;
    private int mUnselectedTextColor;
    private int mSelectedTextColor = Color.WHITE;
    private String[] mItems = new String[0];
    private String[] mValues = new String[0];
    private OnSelectionChangedListener mListener;
    /**
     * Set while the selection is changed in code, so that only taps reach the listener.
     */
    private boolean mSilent;

    public AndroidSegmentedControlView(Context context) {
        this(context, null);
    }

    public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The default chosen fill is the theme's navigationBar colour. Unchosen text takes the
        // same colour, so with the white unchosen fill the chosen segment reads as the inverse of
        // the others.
        mSelectedColor = ContextCompat.getColor(context, R.color.navigationBar);
        mUnselectedTextColor = mSelectedColor;
        // This also fires for check() calls made in code, which is why mSilent exists. A cleared
        // check gives no child, so the index is -1 and the bound checks skip it.
        setOnCheckedChangeListener((group, checkedId) -> {
            int i = indexOfChild(findViewById(checkedId));
            if (!mSilent && mListener != null && i >= 0 && i < mValues.length) {
                mListener.newSelection(mItems[i], mValues[i]);
            }
        });
    }

    public interface OnSelectionChangedListener {
        void newSelection(String identifier, String value);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mListener = listener;
    }

    public void setColors(int unselectedColor, int selectedColor) {
        // With two colours, the text colours are the fills swapped: chosen text in the unchosen
        // fill and the other way round.
        setColors(unselectedColor, selectedColor, selectedColor, unselectedColor);
    }

    /**
     * Fill colours of the other and the chosen segments, then their text colours; the frame takes
     * the chosen segment's fill.
     */
    public void setColors(int unselectedColor, int selectedColor, int unselectedTextColor, int selectedTextColor) {
        mUnselectedColor = unselectedColor;
        mSelectedColor = selectedColor;
        mUnselectedTextColor = unselectedTextColor;
        mSelectedTextColor = selectedTextColor;
        // Existing segments are restyled at once. Segments added later pick up the stored colours
        // through style.
        for (int i = 0; i < getChildCount(); i++) {
            style((RadioButton) getChildAt(i), i);
        }
    }

    /**
     * items are the shown texts, values what the listener and getChecked report; both have the
     * same length.
     */
    public void setItems(String[] items, String[] values) {
        // Both arrays are read with the same segment index, so a length mismatch would pair a text
        // with the wrong value or run past the end.
        if (items.length != values.length) {
            throw new IllegalArgumentException("Items and values differ in length");
        }
        // This must be set before style runs: style reads mItems.length to find the last segment
        // and round its right corners.
        mItems = items;
        mValues = values;
        // Kept silent while the segments are rebuilt, so nothing done in the rebuild reaches the
        // listener.
        mSilent = true;
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup tracks the checked segment by id, so each segment needs its own id.
            button.setId(generateViewId());
            button.setText(items[i]);
            button.setGravity(Gravity.CENTER);
            // This removes the radio circle, leaving only the text on the segment background.
            button.setButtonDrawable(null);
            // 6 dp in pixels. At density 2, the padding is 12 px top and bottom and 24 px left and
            // right.
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            button.setPadding(pad * 2, pad, pad * 2, pad);
            style(button, i);
            // Width 0 with weight 1 gives every segment an equal share of the row.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mSilent = false;
    }

    /**
     * Chooses the segment at index without telling the listener.
     */
    public void setDefaultSelection(int index) {
        if (index < 0 || index >= getChildCount()) {
            throw new IndexOutOfBoundsException("No segment " + index);
        }
        mSilent = true;
        check(getChildAt(index).getId());
        mSilent = false;
    }

    /**
     * The value of the chosen segment, or null when none is chosen.
     */
    public String getChecked() {
        // With nothing checked, the id matches no child, the index is -1 and null is returned.
        int i = indexOfChild(findViewById(getCheckedRadioButtonId()));
        return i >= 0 && i < mValues.length ? mValues[i] : null;
    }

    private void style(RadioButton button, int index) {
        float r = 4 * getResources().getDisplayMetrics().density;
        int last = mItems.length - 1;
        // Only the first segment rounds its left corners and only the last its right ones; a
        // single segment rounds all four. At density 2, r is 8 px.
        float left = index == 0 ? r : 0, right = index == last ? r : 0;
        // Radii come in pairs, clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left.
        float[] radii = {left, left, right, right, right, right, left, left};
        StateListDrawable bg = new StateListDrawable();
        // The checked state must be added first: StateListDrawable takes the first match, and the
        // empty state set matches everything.
        bg.addState(new int[]{android.R.attr.state_checked}, segment(mSelectedColor, radii));
        bg.addState(new int[0], segment(mUnselectedColor, radii));
        button.setBackground(bg);
        // As above, ColorStateList takes the first matching row, so the checked row comes before
        // the catch-all.
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{mSelectedTextColor, mUnselectedTextColor}));
    }

    private GradientDrawable segment(int fill, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        // Every segment is outlined 1 dp wide in the chosen fill, so the frame matches the chosen
        // segment.
        d.setStroke((int) getResources().getDisplayMetrics().density, mSelectedColor);
        d.setCornerRadii(radii);
        return d;
    }
}
