/*
 * Covers AboutMeActivity, the profile screen. The tests check the name shown for a teacher and for
 * a parent, the avatar flow from picker to crop to upload, and the email and sex edits saved to
 * the users table. The avatar test stands in for the picker by writing a PNG to the cache
 * directory and feeding its path back as the result. It then saves in CropImageActivity and checks
 * the stored photo path, the crop's result, the bytes the server returns and the photo seen after
 * a fresh login.
 */
package com.elterel.hy.wsl.txedu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.images.RCSelectImageActivity;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** The profile (avatar → AboutMeActivity): name, avatar picked, cropped, uploaded, shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private static Activity openProfile(Activity from) {
        Intent intent = new Intent(from, AboutMeActivity.class);
        intent.setFlags(1);
        return AppRun.open(intent);
    }

    @Test
    public void teacherPicksCropsAndUploadsANewAvatar() throws Exception {
        Activity profile = openProfile(AppRun.login("13800000007", "teach7"));
        assertEquals("Zhou Min", ((TextView) profile.findViewById(R.id.userName)).getText().toString());

        AppRun.click(profile.findViewById(R.id.txRL));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(RCSelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(profile.getCacheDir(), "picked.png");
        // A 400 by 300 blue bitmap written as PNG gives the crop screen a real image file to load.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the profile the picker's reply as if the picker had finished, with
        // RESULT_OK and a one-element list of paths under EXTRA_RETURN_RESULT.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Activity crop = AppRun.next(profile);
        assertEquals(CropImageActivity.class, crop.getClass());
        AppRun.click(crop.findViewById(R.id.gl_modify_avatar_save));

        // Store.get reads user 1007's photo field, which must be a server path under /upload/.
        String photo = Store.get(AppRun.server().store.one("users", "id", "1007"), "photo");
        assertTrue(photo, photo.startsWith("/upload/"));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop screen returns the full URL of the uploaded photo as the path extra.
        assertEquals("http://api.school.example/" + photo, shadowOf(crop).getResultIntent().getStringExtra("path"));
        try (InputStream served = new URL("http://api.school.example" + photo).openStream()) {
            // The first two bytes, 0xFF and 0xD8, are the JPEG start-of-image marker, so the PNG
            // picked earlier reaches the server re-encoded as JPEG.
            assertEquals(0xFF, served.read());
            assertEquals(0xD8, served.read());
        }
        AppRun.login("13800000007", "teach7");
        // After logging in again, getUserInfo must carry the path the server saved.
        assertEquals(photo, BellSchApplication.getUserInfo().getUserPhoto());
    }

    @Test
    public void parentSeesTheNameSheGoesByForTheChosenChild() {
        Activity choose = AppRun.login("13800000006", "parent6");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        Activity main = AppRun.next(choose);
        AppRun.click(main.findViewById(R.id.ll_icon));
        Activity profile = AppRun.next(main);
        // The parent's shown name is the chosen child's name followed by the relation, here for
        // the child in row 1.
        assertEquals("Liu Xiaoqing Mother", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void emailMustNotBeEmptyAndAValidOneIsSavedWithTheSexChosenBefore() {
        Activity profile = openProfile(AppRun.login("13800000007", "teach7"));
        AppRun.click(profile.findViewById(R.id.sexRL));
        // The dialog's btn_cancel is the button that picks a sex here, after which the store holds
        // sex "1". That value is checked again once the email is saved.
        AppRun.click(((DialogFragment) ((AppCompatActivity) profile).getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(R.id.btn_cancel));
        assertEquals("1", Store.get(AppRun.server().store.one("users", "id", "1007"), "sex"));

        AppRun.click(profile.findViewById(R.id.emailRL));
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) profile).getSupportFragmentManager().findFragmentByTag("");

        // Confirming with the field empty shows a toast and leaves the stored email unchanged.
        AppRun.click(dialog.getView().findViewById(R.id.btn_confirm));
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("zhou@school.example", Store.get(AppRun.server().store.one("users", "id", "1007"), "email"));

        ((EditText) dialog.getView().findViewById(R.id.edt)).setText("min.zhou@school.cn");
        AppRun.click(dialog.getView().findViewById(R.id.btn_confirm));
        assertEquals("min.zhou@school.cn", Store.get(AppRun.server().store.one("users", "id", "1007"), "email"));
        // A valid address is written both to the store and to the profile's email text.
        assertEquals("min.zhou@school.cn", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals("1", Store.get(AppRun.server().store.one("users", "id", "1007"), "sex"));
    }
}
