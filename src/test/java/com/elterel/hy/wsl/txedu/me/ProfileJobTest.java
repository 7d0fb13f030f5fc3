package com.elterel.hy.wsl.txedu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** B10: the profile (avatar → AboutMeActivity): name, avatar picked, cropped, uploaded, shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private static Activity openProfile(Activity from) {
        Intent intent = new Intent(from, AboutMeActivity.class);
        intent.setFlags(1);
        return AppRun.open(intent);
    }

    @Test
    public void teacherPicksCropsAndUploadsANewAvatar() throws Exception {
        Activity profile = openProfile(AppRun.login("13800000002", "teach2"));
        assertEquals("Wang Fang", ((TextView) profile.findViewById(R.id.userName)).getText().toString());

        AppRun.click(profile.findViewById(R.id.txRL));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(RCSelectImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picture = new File(profile.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Activity crop = AppRun.next(profile);
        assertEquals(CropImageActivity.class, crop.getClass());
        AppRun.click(crop.findViewById(R.id.gl_modify_avatar_save));

        String photo = Store.get(AppRun.server().store.one("users", "id", "1002"), "photo");
        assertTrue(photo, photo.startsWith("/upload/"));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals("http://api.school.example" + photo, shadowOf(crop).getResultIntent().getStringExtra("path"));
        try (InputStream served = new URL("http://api.school.example" + photo).openStream()) {
            assertEquals(0xFF, served.read());
            assertEquals(0xD8, served.read());
        }
        AppRun.login("13800000002", "teach2");
        assertEquals(photo, BellSchApplication.getUserInfo().getUserPhoto());
    }

    @Test
    public void emailMustNotBeEmptyAndAValidOneIsSaved() {
        Activity profile = openProfile(AppRun.login("13800000001", "teach1"));
        AppRun.click(profile.findViewById(R.id.emailRL));
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) profile).getSupportFragmentManager().findFragmentByTag("");

        AppRun.click(dialog.getView().findViewById(R.id.btn_confirm));
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("li@school.example", Store.get(AppRun.server().store.one("users", "id", "1001"), "email"));

        ((EditText) dialog.getView().findViewById(R.id.edt)).setText("ming.li@school.cn");
        AppRun.click(dialog.getView().findViewById(R.id.btn_confirm));
        assertEquals("ming.li@school.cn", Store.get(AppRun.server().store.one("users", "id", "1001"), "email"));
        assertEquals("ming.li@school.cn", ((TextView) profile.findViewById(R.id.email)).getText().toString());
    }
}
