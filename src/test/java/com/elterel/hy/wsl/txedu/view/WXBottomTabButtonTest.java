/*
 * Builds a WXBottomTabButton from an attribute set that holds a title and a selected colour, then
 * reads back the two title TextViews it contains, tv_sel_title and tv_nor_title.
 */
package com.elterel.hy.wsl.txedu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's tab button reads its title and colours from the app's styleable attributes. */
@RunWith(RobolectricTestRunner.class)
public class WXBottomTabButtonTest {

    @Test
    public void tabShowsItsTitleInBothLayers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tabTitle, "Notice")
                .addAttribute(R.attr.tabSelectedColor, "#FF1CA41E")
                .build();

        WXBottomTabButton button = new WXBottomTabButton(activity, attrs);

        TextView selected = (TextView) button.findViewById(R.id.tv_sel_title);
        assertEquals("Notice", selected.getText().toString());
        assertEquals("Notice", ((TextView) button.findViewById(R.id.tv_nor_title)).getText().toString());
        // The colour string #FF1CA41E parses to the ARGB int 0xFF1CA41E; only the selected layer's
        // colour is checked, since the attribute set gives no other colour.
        assertEquals(0xFF1CA41E, selected.getCurrentTextColor());
    }
}
