/*
 * Tests the class timetable screen. A teacher whose class has no timetable confirms adding one,
 * picks a picture, and confirms it, and the class's row then appears on the server. A parent sees
 * the chosen child's class timetable without the add button. The confirm helper clicks the confirm
 * button of a dialog fragment the screen shows, and idle passes are polled because the picture is
 * processed off the main thread.
 */
package com.elterel.hy.wsl.txedu.mainmodule.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import schoolserver.Store;

/** The class timetable; a teacher of a class without one uploads a picture of it. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobTest {

    /** The timetable as module 4 opens it (ModuleItemDetailActivity flag 2). */
    private static ModuleItemDetailActivity openTimetable() {
        // Flag 2 opens the timetable mode, and the name extra is the title the module grid passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleItemDetailActivity.class).setFlags(2);
        intent.putExtra("name", "课程表");
        return (ModuleItemDetailActivity) AppRun.open(intent);
    }

    /** Confirms the dialog the screen shows last. */
    private static void confirm(Activity screen) {
        View confirm = null;
        // Every fragment is checked, and the last confirm dialog found wins. With no dialog,
        // confirm stays null and is passed to the click.
        for (Fragment fragment : ((ModuleItemDetailActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseConfirmCancelDialogFragment) {
                confirm = fragment.getView().findViewById(R.id.btn_confirm);
            }
        }
        AppRun.click(confirm);
    }

    @Test
    public void teacherUploadsTheMissingTimetableOfTheClass() throws Exception {
        AppRun.login("13800000001", "teach1");
        ModuleItemDetailActivity course = openTimetable();
        confirm(course); // "no timetable yet: add one?"
        // Confirming the first dialog starts the picture picker for a result, and its intent is
        // needed to deliver the reply.
        Intent pick = shadowOf(course).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("timetable", ".png");
        // A real 60 by 40 PNG is written so the compression step has a decodable image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picker's answer is a list of file paths under EXTRA_RETURN_RESULT, returned with
        // RESULT_OK.
        shadowOf(course).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, picked));
        AppRun.idle();
        confirm(course); // "set this picture as the class timetable?"
        // the picture is compressed off the main thread before it is sent
        for (int i = 0; i < 20 && AppRun.server().store.one("timetables", "classid", "201") == null; i++) {
            AppRun.idle();
        }
        AppRun.idle(); // the reply, then the timetable asked for again

        // The title is the screen's format string filled with the class name, and the information
        // text starts with the teacher line.
        assertEquals(course.getString(R.string.class_course_title, "Class 1-1"),
                ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) course.findViewById(R.id.txt_information)).getText().toString().startsWith("Teacher: Li Ming"));
        String image = Store.get(AppRun.server().store.one("timetables", "classid", "201"), "imageURL");
        // The stored imageURL is a path under /upload/ on the server.
        assertTrue(image.startsWith("/upload/"));
    }

    @Test
    public void parentSeesTheChildsClassTimetableWithoutUpload() throws Exception {
        Activity choose = AppRun.login("13800000003", "parent3");
        // The child at index 2 is in class 1-2, whose timetable is stored under class id 202.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 2);
        AppRun.next(choose);
        ModuleItemDetailActivity course = openTimetable();
        assertEquals(course.getString(R.string.class_course_title, "Class 1-2"),
                ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        // Parents get no add button.
        assertEquals(View.GONE, course.findViewById(R.id.add).getVisibility());
        // the class's timetable picture is served as an image where the screen asks for it
        assertNotNull(ImageIO.read(new URL(Constants_api.BaseURL
                + Store.get(AppRun.server().store.one("timetables", "classid", "202"), "imageURL"))));
    }
}
