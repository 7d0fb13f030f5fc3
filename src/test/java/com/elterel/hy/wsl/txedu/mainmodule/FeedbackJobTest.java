/*
 * Drives the feedback list opened through SimpleTrvActivity flag 6. The add button leads to
 * OptionsActivity, whose send button posts the typed text, shows a toast and puts the new item
 * above the older one in the list. Tapping a row opens FeedBackContentActivity with that item's
 * content and a ListView of replies whose adapter items are plain strings. A second case types
 * only spaces and checks that sending is refused with a toast, that the screen stays open and that
 * the user's feedback count on the server does not change.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.me.FeedBackContentActivity;
import com.elterel.hy.wsl.txedu.me.OptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback (Me → feedback, SimpleTrv flag 6): sent, listed, opened with the school's reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    private static Activity openFeedback(Activity from) {
        Intent intent = new Intent(from, SimpleTrvActivity.class);
        intent.setFlags(6);
        return AppRun.open(intent);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    private static String content(Activity activity, int row) {
        // Reads the content text of the attached child at that index, so the row must already be
        // laid out.
        return ((TextView) list(activity).getChildAt(row).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void parentSendsFeedbackThenOpensTheRepliedOne() {
        Activity feedback = openFeedback(AppRun.login("13800000006", "parent6"));
        assertEquals("The homework page loads slowly.", content(feedback, 0));

        AppRun.click(feedback.findViewById(R.id.add));
        Activity send = AppRun.next(feedback);
        assertEquals(OptionsActivity.class, send.getClass());
        AppRun.type(send, R.id.content, "Please add a bus timetable.");
        AppRun.click(send.findViewById(R.id.send));

        assertEquals("感谢您的帮助", ShadowToast.getTextOfLatestToast());
        // Newest first: the text just sent takes row 0 and pushes the earlier feedback down to row
        // 1.
        assertEquals("Please add a bus timetable.", content(feedback, 0));
        assertEquals("The homework page loads slowly.", content(feedback, 1));

        AppRun.click(list(feedback).getChildAt(1));
        Activity detail = AppRun.next(feedback);
        assertEquals(FeedBackContentActivity.class, detail.getClass());
        assertEquals("The homework page loads slowly.", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        ListView replies = (ListView) detail.findViewById(R.id.lv);
        // The reply list's adapter returns the reply text itself as its item.
        assertEquals("Thanks, it is faster now.", replies.getAdapter().getItem(0));
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() {
        Activity feedback = openFeedback(AppRun.login("13800000007", "teach7"));
        AppRun.click(feedback.findViewById(R.id.add));
        Activity send = AppRun.next(feedback);
        // The count is taken before sending, so the later check compares against whatever the
        // store already held for this user.
        int sent = AppRun.server().store.where("feedbacks", "uid", "1007").size();

        // Only spaces are typed, so the send must trim the input, not just test for a zero-length
        // string.
        AppRun.type(send, R.id.content, "   ");
        AppRun.click(send.findViewById(R.id.send));

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals(sent, AppRun.server().store.where("feedbacks", "uid", "1007").size());
    }
}
