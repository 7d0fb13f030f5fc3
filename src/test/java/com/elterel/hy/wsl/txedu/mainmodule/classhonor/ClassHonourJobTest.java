/*
 * Tests the class honour list through the real screens and the test server's store. A teacher
 * posts an honour with one picture and deletes it, and a post without a picture is refused. The
 * remind button hides after one use, and a parent sees no add button but an offer to remind. The
 * helpers open the list as the module tile does, read its data and rows, and make and pick a small
 * JPEG; the class circle tests share pickPicture.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classhonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** Class honour (module 15, SimpleTrv 8): list, post (AllSendPicActivity 2), delete, remind. */
@RunWith(RobolectricTestRunner.class)
public class ClassHonourJobTest {

    /** Opens the honour list as the module grid's tile 15 does. */
    private SimpleTrvActivity openHonours() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class);
        intent.putExtra("APIURL", "");
        intent.putExtra("modeType", "15");
        intent.setFlags(8);
        intent.putExtra("name", "班级荣誉");
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    /** Logs the parent of 301 (class 201) in and chooses that child. */
    private static void parentOfXiaoyu() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
    }

    private static List<THonorBean> honours(Activity list) {
        // Reads the TRecyclerView's data list rather than its views.
        return ((TRecyclerView<THonorBean>) list.findViewById(R.id.trv)).getDatas();
    }

    private static View row(Activity list, int i) {
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        // Unlike the class circle feed, this list has no head row, so item i is adapter position
        // i; the tall layout gives rows far down a holder.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String picture() throws Exception {
        File file = File.createTempFile("honour", ".jpg");
        // A 64 by 48 bitmap in one colour, written as a JPEG at quality 90 to a temp file, gives a
        // small real picture file whose path the picker result can carry.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc9933);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Picks one picture on the send screen through its grid's add cell. */
    public static void pickPicture(Activity send) throws Exception {
        GridView grid = send.findViewById(R.id.grd);
        // The last grid cell is the add cell, so the click starts the picker. That started intent
        // is answered at once with RESULT_OK and a one-path list, as if a picture had been chosen.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture());
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.intent.extra.RETURN_RESULT", picked));
    }

    @Test
    public void teacherPostsAnHonourWithAPictureAndDeletesIt() throws Exception {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openHonours();
        assertEquals("Second in the relay race", honours(list).get(0).Honor);

        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        pickPicture(send);
        AppRun.type(send, R.id.edtContent, "First in the spelling bee");
        AppRun.click(send.findViewById(R.id.complete));
        // the pictures are compressed before the request goes
        for (int i = 0; i < 20 && !send.isFinishing(); i++) {
            // The loop stops once the send screen is finishing, or after twenty idles, whichever
            // comes first.
            AppRun.idle();
        }
        // the list reloads when the send is done
        AppRun.idle();
        Store store = AppRun.server().store;
        // The new honour is stored with class id 201 and comes first in the reloaded list, its
        // picture served from the built URL.
        assertNotNull(store.one("honours", "honor", "First in the spelling bee", "classid", "201"));
        THonorBean first = honours(list).get(0);
        assertEquals("First in the spelling bee", first.Honor);
        HttpURLConnection c = (HttpURLConnection) new URL(Constants_api.SERVER + ImageUtils.getImageUrl(first.HonorUrl)).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            assertTrue(in.read() >= 0);
        }

        AppRun.click(row(list, 0).findViewById(R.id.deleteIMG));
        // Here the confirm dialog lives in the activity's own fragment manager, and each
        // DialogFragment found there is confirmed.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                AppRun.click(((DialogFragment) f).getDialog().findViewById(R.id.btn_confirm));
            }
        }
        // The row leaves the store and the seeded honour is first again, so the list reloads after
        // the delete.
        assertNull(store.one("honours", "honor", "First in the spelling bee"));
        assertEquals("Second in the relay race", honours(list).get(0).Honor);
    }

    @Test
    public void anHonourWithoutAPictureIsRefused() {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openHonours();
        int before = AppRun.server().store.rows("honours").size();
        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        AppRun.type(send, R.id.edtContent, "Tidy desks");
        // With no picture chosen, the send is refused with a toast and the store's honour count
        // stays as it was.
        AppRun.click(send.findViewById(R.id.complete));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRun.server().store.rows("honours").size());
    }

    @Test
    public void theRemindButtonRemindsTheClassOnce() {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openHonours();
        View remind = list.findViewById(R.id.btn_global_cui_all);
        assertEquals(View.VISIBLE, remind.getVisibility());
        AppRun.click(remind);
        // One click hides the button, so the class can be reminded only once from this screen.
        assertEquals(View.GONE, remind.getVisibility());
    }

    @Test
    public void parentCannotPostAndIsOfferedToRemindWhenTheNewestHonourIsOld() {
        parentOfXiaoyu();
        SimpleTrvActivity list = openHonours();
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        View offer = list.findViewById(R.id.linear_class_cui2);
        // Clicking the offer's own button hides the whole offer row.
        assertEquals(View.VISIBLE, offer.getVisibility());
        AppRun.click(list.findViewById(R.id.btn_cui2));
        assertEquals(View.GONE, offer.getVisibility());
    }
}
