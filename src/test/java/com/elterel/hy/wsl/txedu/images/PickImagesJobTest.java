/*
 * Tests the picture flows against a media store provider that the test registers itself. A helper
 * writes real PNG files into the DCIM folder, and every query to the provider returns their paths,
 * so the picker lists exactly those pictures. The tests cover three flows: a picture post going
 * from its add cell to the multi-picker and back, a single-pick mode that returns on the first
 * tap, and the full-screen viewer that saves a server picture under a typed name. Results travel
 * as intents read from the shadows, and the tests wait for asynchronous loading by idling the main
 * looper.
 */
package com.elterel.hy.wsl.txedu.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** Pictures picked from the device's media store, shown full screen and saved from there. */
@RunWith(RobolectricTestRunner.class)
public class PickImagesJobTest {

    /** The device holds the pictures: files and their media store rows, newest first. */
    private static String[] devicePictures(String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage reading up front so that permission checks for it pass in the shadow
        // application.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), names[i]);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds a real 40x30 PNG, so anything that decodes it for thumbnails has
                // an actual image to read.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getPath();
            cursor.addRow(new Object[]{paths[i]});
        }
        // The provider ignores uri, projection, selection and order, so every query gets the same
        // cursor, rows in the order given; its writes change nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return paths;
    }

    @Test
    public void pickedPicturesComeBackToThePost() throws Exception {
        String[] paths = devicePictures("a.png", "b.png", "c.png");
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, AllSendPicActivity.class);
        // Flags value 3 is the same value the main screen's send popup sets when it opens the
        // picture post.
        intent.setFlags(3);
        Activity post = AppRun.open(intent);
        GridView postGrid = post.findViewById(R.id.grd);
        // The add cell is the grid's last item, after any pictures already chosen, so its position
        // is the count minus one; with none chosen that is position 0.
        int add = postGrid.getAdapter().getCount() - 1;
        postGrid.performItemClick(postGrid.getAdapter().getView(add, null, postGrid), add, add);

        // The post starts the picker for a result. The test opens that same intent itself and
        // later feeds the picker's result back with receiveResult.
        Intent pickIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity pick = AppRun.open(pickIntent);
        GridView grid = pick.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        // Tapping positions 0 and 2 selects two of the three pictures, so the done button shows 2
        // out of a limit of 9.
        assertEquals("完成(2/9)", ((TextView) pick.findViewById(R.id.tv_send)).getText().toString());
        AppRun.click(pick.findViewById(R.id.tv_send));

        assertTrue(pick.isFinishing());
        shadowOf(post).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The first and third paths, in tap order, fill the first two entries of the post
        // adapter's data.
        assertEquals(java.util.Arrays.asList(paths[0], paths[2]),
                ((ShowPhotosAdapter) postGrid.getAdapter()).getDatas().subList(0, 2));
    }

    @Test
    public void onePictureIsReturnedAsSoonAsItIsTapped() throws Exception {
        String[] paths = devicePictures("d.png", "e.png");
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, RCSelectImageActivity.class);
        // With KEY_IS_SELECT_PHOTO set to true, the first tap finishes the picker instead of
        // adding to a selection.
        intent.putExtra(Constants.KEY_IS_SELECT_PHOTO, true);
        Activity pick = AppRun.open(intent);
        ((GridView) pick.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        ArrayList<String> result = shadowOf(pick).getResultIntent().getStringArrayListExtra(Intent.EXTRA_RETURN_RESULT);
        // Position 1 is the second row written, e.png, and it comes back as a one-element list
        // under EXTRA_RETURN_RESULT.
        assertEquals(java.util.Collections.singletonList(paths[1]), result);
    }

    @Test
    public void viewerSavesThePictureUnderTheTypedName() throws Exception {
        Activity choose = AppRun.login("13800000001", "teach1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture is stored on the server, and the viewer then loads it from the returned url.
        String url = AppRun.server().keepFile("photo.png", png.toByteArray());
        PhotoGrid.open(choose, new String[]{url}, 0, "");
        Activity viewer = AppRun.next(choose);
        ImageView photo = (ImageView) ((ViewPager) viewer.findViewById(R.id.viewPager)).getChildAt(0);
        // The drawable arrives asynchronously, so the loop idles the main looper in 100 ms steps,
        // up to 50 times or about 5 seconds, until it is set.
        for (int i = 0; i < 50 && photo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN, with no ACTION_UP, followed by a second of idling is what brings up
        // the name dialog looked up next.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogFragment dialog = (DialogFragment) ((FragmentActivity) viewer).getSupportFragmentManager().findFragmentByTag("");
        ((EditText) dialog.getView().findViewById(R.id.edt)).setText("class-photo");
        AppRun.click(dialog.getView().findViewById(R.id.btn_confirm));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file sits under the SD path in ElteRel/bitmap, named with the typed text plus
        // .png; a positive length shows that image bytes were written.
        assertTrue(new File(BitmapHelp.getSDPath() + "/ElteRel/bitmap/class-photo.png").length() > 0);
    }
}
