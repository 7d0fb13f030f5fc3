/*
 * Drives the school food screen end to end through AppRun: a teacher logs in and opens it as a
 * two-tab pager. The tests check who sees the add button, what the today and all tabs list, and
 * what reaches the server store. The first test follows one dish from the add form, through the
 * date dialog, picture picker and background upload, into the store. It then reopens the screen
 * and deletes the dish through a confirm dialog. The other two tests check a second teacher's
 * read-only view and that the form refuses to send without a date and a picture.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TFoodInfo;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import schoolserver.Store;

/** The school's food, today and all; the cook adds a dish with a picture and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class FoodJobTest {

    /** The food screen as the module grid opens it (module 7: SimpleViewPagerActivity flag 0). */
    private static SimpleViewPagerActivity openFood() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleViewPagerActivity.class).setFlags(0);
        intent.putExtra("name", "校园食谱");
        return (SimpleViewPagerActivity) AppRun.open(intent);
    }

    /** The list on the pager's tab (0 today, 1 all). */
    private static TRecyclerView<TFoodInfo> tab(SimpleViewPagerActivity food, int position) {
        List<Fragment> pages = food.getSupportFragmentManager().getFragments();
        // The tab's fragment view is cast straight to the list, so the pager's fragments must be
        // added in tab order and each root view must be a TRecyclerView; otherwise this throws.
        return (TRecyclerView<TFoodInfo>) pages.get(position).getView();
    }

    @Test
    public void cookAddsTodaysDishWithAPictureThenDeletesIt() throws Exception {
        AppRun.login("13800000001", "teach1");
        SimpleViewPagerActivity food = openFood();
        View add = food.findViewById(R.id.add);
        assertEquals(View.VISIBLE, add.getVisibility());
        // An empty today tab at the start means the single row asserted after the reload can only
        // be the dish added here.
        assertTrue(tab(food, 0).getDatas().isEmpty());

        AppRun.click(add);
        AddFoodActivity addFood = (AddFoodActivity) AppRun.next(food);
        AppRun.type(addFood, R.id.content, "Dumplings and soup");
        AppRun.click(addFood.findViewById(R.id.timeTV));
        // Accepting the dialog without moving it keeps its default date, which the datetime check
        // below expects to be today.
        AppRun.click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        GridView grid = (GridView) addFood.findViewById(R.id.gridView);
        // The last grid cell comes after any pictures and starts the picker for a result; the
        // picker is not run, and its intent is read back and answered below.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(addFood).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("dish", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The answer is a list of file paths under EXTRA_RETURN_RESULT, sent back against the same
        // intent that was started so the activity can match it to its request.
        shadowOf(addFood).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, picked));
        AppRun.click(addFood.findViewById(R.id.send));
        // the picture is compressed off the main thread before it is sent
        for (int i = 0; i < 20 && !addFood.isFinishing(); i++) {
            AppRun.idle();
        }

        // Up to 20 idle rounds are allowed for the upload; if the screen is still open after them,
        // this fails rather than hanging.
        assertTrue(addFood.isFinishing());
        List<com.google.gson.JsonObject> dishes = AppRun.server().store.where("foods", "foodname", "Dumplings and soup");
        assertEquals(1, dishes.size());
        assertEquals(LocalDate.now().toString(), Store.get(dishes.get(0), "datetime"));
        // Only the path prefix is checked, since the rest of the stored path is not fixed by this
        // test.
        assertTrue(Store.get(dishes.get(0), "imgurl").startsWith("/upload/"));

        SimpleViewPagerActivity again = openFood();
        TRecyclerView<TFoodInfo> today = tab(again, 0);
        assertEquals(1, today.getDatas().size());
        assertEquals("Dumplings and soup", today.getDatas().get(0).foodname);
        RecyclerView rv = today.getRecyclerview();
        // Measuring and laying out on a 1080 by 1920 area makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        AppRun.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteIMG));
        List<Fragment> fragments = again.getSupportFragmentManager().getFragments();
        // The confirm button is looked up in the most recently added fragment, which the delete
        // click is expected to have shown.
        AppRun.click(fragments.get(fragments.size() - 1).getView().findViewById(R.id.btn_confirm));
        assertTrue(AppRun.server().store.where("foods", "foodname", "Dumplings and soup").isEmpty());
    }

    @Test
    public void anotherTeacherOnlyReadsTheWholeSchoolsFood() {
        AppRun.login("13800000002", "teach2");
        SimpleViewPagerActivity food = openFood();
        // Without the cook's account the add button is gone, but the all tab still lists both
        // seeded dishes in this order.
        assertEquals(View.GONE, food.findViewById(R.id.add).getVisibility());
        List<TFoodInfo> all = tab(food, 1).getDatas();
        assertEquals(2, all.size());
        assertEquals("Noodles with tomato and egg", all.get(0).foodname);
        assertEquals("Rice, steamed fish and greens", all.get(1).foodname);
        RecyclerView rv = tab(food, 1).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        AppRun.click(rv.findViewHolderForAdapterPosition(1).itemView);
        Activity dish = AppRun.next(food);
        assertEquals("Rice, steamed fish and greens", ((TextView) dish.findViewById(R.id.tv_food_content)).getText().toString());
    }

    @Test
    public void aDishWithoutDateOrPictureIsNotSent() {
        AppRun.login("13800000001", "teach1");
        SimpleViewPagerActivity food = openFood();
        AppRun.click(food.findViewById(R.id.add));
        AddFoodActivity addFood = (AddFoodActivity) AppRun.next(food);
        AppRun.type(addFood, R.id.content, "Porridge");
        AppRun.click(addFood.findViewById(R.id.send));
        // Only content was typed, so date and picture are missing; the toast text must match
        // exactly and nothing may be stored.
        assertEquals("时间，内容，图片不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(addFood.isFinishing());
        assertTrue(AppRun.server().store.where("foods", "foodname", "Porridge").isEmpty());
    }
}
