/*
 * Checks, under Robolectric with a real activity as context, that AllTabGridViewAdapter builds
 * each tile's view with the module name and an unread badge. The badge shows only when the item
 * has a positive count. Three RightInfo items cover a count of "3", a count of "0" and an item
 * made with the no-argument constructor.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.RightInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The module grid: each tile names its module and shows a badge only for unread items. */
@RunWith(RobolectricTestRunner.class)
public class AllTabGridViewAdapterTest {

    @Test
    public void badgeOnlyForUnreadItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last constructor argument is the text the badge shows: "3" gives a visible badge
        // with that text, while "0" and the default item give a hidden one.
        AllTabGridViewAdapter adapter = new AllTabGridViewAdapter(activity, Arrays.asList(
                new RightInfo("", "2", "p1", "leave", "Leave", "3"),
                new RightInfo("", "3", "p2", "read", "Notices", "0"),
                new RightInfo()));
        // The FrameLayout is only the parent passed to getView for inflation and is never attached
        // to the activity.
        FrameLayout parent = new FrameLayout(activity);

        View leave = adapter.getView(0, null, parent);
        assertEquals("Leave", ((TextView) leave.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, leave.findViewById(R.id.unread).getVisibility());
        assertEquals("3", ((TextView) leave.findViewById(R.id.unread)).getText().toString());
        // Each position gets a fresh view because convertView is null, so one tile's visibility
        // cannot carry over into the next.
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.unread).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, parent).findViewById(R.id.unread).getVisibility());
    }
}
