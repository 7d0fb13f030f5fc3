/*
 * Logs in as a teacher, opens AddRessBook and checks several things: the member rows, the member
 * detail screen, the call and chat intents it starts, the search results, the letter index, and
 * the member caches filled at login. row lays the RecyclerView out tall enough for a view holder
 * to exist at the asked position. The call case grants CALL_PHONE before the tap and expects an
 * ACTION_CALL intent with a tel: URI. The last case reads CacheData's static lists directly, so it
 * depends on what each login leaves in them.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address book (AddRessBook, the office's "contacts" plug): members by letter, detail, call, chat. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    private static Activity openBook() {
        AppRun.login("13800000001", "teach1");
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AddRessBook.class));
    }

    private static View row(Activity book, int i) {
        RecyclerView rv = book.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        // A height of 20000 lets rows below the first screen lay out too, so the view holder
        // lookup does not come back null.
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void aMemberOpensWithPhoneAndChat() {
        Activity book = openBook();
        assertEquals("李明", ((TextView) row(book, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("王芳", ((TextView) row(book, 1).findViewById(R.id.name)).getText().toString());

        // Row 1 is another member and opens the detail screen; row 0 is the user's own entry,
        // which the index case shows opens the profile instead.
        AppRun.click(row(book, 1));
        Activity detail = AppRun.next(book);
        assertEquals(MemberDetailActivity.class, detail.getClass());
        assertEquals("13800000002", ((TextView) detail.findViewById(R.id.txt_phone)).getText().toString());
        assertEquals("语文组", ((TextView) detail.findViewById(R.id.txt_home)).getText().toString());
        assertEquals("语文", ((TextView) detail.findViewById(R.id.txt_course)).getText().toString());

        // The permission is granted before the tap so the detail screen's permission check passes
        // and the call intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppRun.click(detail.findViewById(R.id.ryt_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        AppRun.click(detail.findViewById(R.id.ryt_message));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(LgChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent hands on the member's token as receiveToken.
        assertEquals("tok1002", chat.getStringExtra("receiveToken"));
    }

    @Test
    public void aSearchListsTheMembersThatMatchAndOnlyThem() {
        Activity book = openBook();
        RecyclerView found = book.findViewById(R.id.recyclerView_search);
        // Results appear in their own RecyclerView, recyclerView_search, and idling lets the
        // filtering run before the count is read.
        AppRun.type(book, R.id.edt_search, "王");
        AppRun.idle();
        assertEquals(1, found.getAdapter().getItemCount());
        // Text that matches no member empties the results rather than leaving the previous match.
        AppRun.type(book, R.id.edt_search, "zz");
        AppRun.idle();
        assertEquals(0, found.getAdapter().getItemCount());
    }

    @Test
    public void theLetterIndexShowsTheLetterPressedAndOwnEntryOpensTheProfile() {
        Activity book = openBook();
        View index = book.findViewById(R.id.indexBar);
        long now = SystemClock.uptimeMillis();
        // the index holds the members' letters only: L, W; the lower half is W
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, index.getHeight() * 3 / 4f, 0));
        assertEquals("W", ((TextView) book.findViewById(R.id.tvSideBarHint)).getText().toString());

        AppRun.click(row(book, 0));
        assertEquals(AboutMeActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    /** The members request at the class or child choice (webappapi t=29) fills the member caches. */
    @Test
    public void theChoiceLoadsTheTeachersParentsAndDepartmentsAndTheParentsTeachers() {
        AppRun.login("13800000001", "teach1");
        // The first home group is the teacher's class, and realHomelist maps it to the class's
        // parents, each carrying the child's id.
        com.elterel.hy.wsl.txedu.info.GroupInfo cls = CacheData.realHomegroups.get(0);
        assertEquals("Class 1-1", cls.getName());
        assertEquals("Zhao Lei", CacheData.realHomelist.get(0).get(cls).get(0).getUsername());
        assertEquals("301", CacheData.realHomelist.get(0).get(cls).get(0).getChildId());
        assertEquals("数学组", CacheData.realGroups.get(0).getName());
        assertEquals("语文组", CacheData.realGroups.get(1).getName());

        // A second login refills the caches with this parent's data: realGroups then hold the
        // parent's classes and realList their teachers.
        AppRun.login("13800000003", "parent3");
        com.elterel.hy.wsl.txedu.info.GroupInfo second = CacheData.realGroups.get(1);
        assertEquals("Class 1-2", second.getName());
        assertEquals("王芳", CacheData.realList.get(1).get(second).get(0).getUsername());
    }
}
