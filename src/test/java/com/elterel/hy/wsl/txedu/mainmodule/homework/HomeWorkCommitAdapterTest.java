/*
 * Builds HomeWorkCommitAdapter over two hand-made rows with a teacher as the current user. For
 * each row it checks whether the reply and delete controls show and what they report through the
 * listener when clicked.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitBean;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Homework comments: only a comment can be answered, and only one's own rows can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkCommitAdapterTest {

    /**
     * Every row is a text row (file type "1") named from its id, so rows differ only in writer and
     * send user.
     */
    private static HomeWorkCommitBean row(String serId, String writer, String sendUserId) {
        HomeWorkCommitBean bean = new HomeWorkCommitBean();
        bean.setSerID(serId);
        bean.setUserName("Name " + serId);
        bean.setUserserid(writer);
        bean.setSenduserid(sendUserId);
        bean.setMsg("text");
        bean.setFileType("1");
        return bean;
    }

    @Test
    public void replyAndDeleteFollowTheRowKindAndWriter() {
        UserInfo user = new UserInfo();
        user.setUserId("t1");
        user.setUserType("T");
        // The current user must be kept before rows are drawn, since row 0, whose writer is t1, is
        // the one treated as the user's own.
        FormatJson.keepUser(user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeWorkCommitAdapter adapter = new HomeWorkCommitAdapter(
                Arrays.asList(row("1", "t1", "t1"), row("2", "p9", null)), activity);
        List<String> asked = new ArrayList<>();
        adapter.setOnReplyClickListener(new HomeWorkCommitAdapter.OnReplyClickListener() {
            public void onCommitClickListener(String serID) { asked.add("reply " + serID); }
            public void onDeleteClickListener(String serID) { asked.add("delete " + serID); }
        });
        FrameLayout parent = new FrameLayout(activity);

        // Row 0 has writer t1 and a send user, so both controls show and each click reports the
        // row's id, in click order.
        View own = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, own.findViewById(R.id.reply).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.deleteIMG).getVisibility());
        own.findViewById(R.id.reply).performClick();
        own.findViewById(R.id.deleteIMG).performClick();
        assertEquals(Arrays.asList("reply 1", "delete 1"), asked);

        // Row 1 differs in both writer and send user, so this test cannot tell which of the two
        // hides each control; its name line gains the marker text after a space.
        View reply = adapter.getView(1, null, parent);
        assertEquals(View.GONE, reply.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.deleteIMG).getVisibility());
        assertEquals("Name 2 回复", ((TextView) reply.findViewById(R.id.userName)).getText().toString());
    }
}
