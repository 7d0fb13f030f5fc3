/*
 * Logs in users, passes the choice screen and inspects the main screen: the fragments its pager
 * adapter gives out by position, the page the pager starts on, the title and the three bottom tab
 * labels. Which fragments appear depends on the user type and on whether the school has an office;
 * the office case already shows in the choice screen's title. One more test clicks the choice
 * screen's banner and checks the web page it opens and that its picture address returns an image.
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.hy.IM.Message.wwMessagelistFragment;
import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.me.MainMeFragment;
import com.elterel.hy.wsl.txedu.me.MeFragment;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;

import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs as the user and the school's office switch pick them; the banner. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    @Test
    public void teacherOfOfficeSchoolGetsOfficeFirstAndClassHomeLast() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000002", "teach2");
        assertEquals("Office", ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        FragmentActivity main = (FragmentActivity) AppRun.next(choose);
        assertEquals(OfficeFragment.class, page(main, 0).getClass());
        assertEquals(wwMessagelistFragment.class, page(main, 1).getClass());
        assertEquals(MainFragment.class, page(main, 2).getClass());
        // For the office school the pager starts on page 2, the class home, although page 0 is the
        // office.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.container)).getCurrentItem());
        assertEquals("Class 1-2", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // Each label is followed by a bar, so three tabs give three bars, the last one trailing.
        assertEquals("Office|Messages|School|", tabTitles(main));
        // No query_error toast appeared while the main screen loaded.
        assertFalse(ShadowToast.showedToast(main.getString(R.string.query_error)));
    }

    @Test
    public void teacherOfSchoolWithoutOfficeGetsClassHomeAndMe() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000005", "teach5");
        assertEquals("School", ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
        // The choice screen has its own pager, and for a school without an office its page 2 is
        // MeFragment; on the main screen that page becomes MainMeFragment.
        assertEquals(MeFragment.class, page(choose, 2).getClass());
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        FragmentActivity main = (FragmentActivity) AppRun.next(choose);
        assertEquals(MainFragment.class, page(main, 0).getClass());
        assertEquals(MainMeFragment.class, page(main, 2).getClass());
        assertEquals("Class 2-1", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void parentGetsClassHomeAndMe() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000004", "parent4");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        FragmentActivity main = (FragmentActivity) AppRun.next(choose);
        assertEquals(MainFragment.class, page(main, 0).getClass());
        assertEquals(MainMeFragment.class, page(main, 2).getClass());
        assertEquals("Class 1-2", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("School|Messages|Me|", tabTitles(main));
        // the contacts that the chat caches have loaded
        assertFalse(ShadowToast.showedToast(main.getString(R.string.query_error)));
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        Activity choose = AppRun.login("13800000003", "parent3");
        ViewGroup banner = (ViewGroup) choose.findViewById(R.id.convenientBanner);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        AppRun.click(pager.getChildAt(0));
        Intent web = shadowOf(choose).getNextStartedActivity();
        assertEquals(IncludeWebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra carries the link stored for banner 401 in the server's data.
        assertEquals("http://api.school.example/view/news/openday.aspx?id=401", web.getStringExtra("url"));
        // its picture, at the address the banner joins, is served as an image
        assertNotNull(ImageIO.read(new URL(Constants_api.BaseURL + ImageUtils.getImageUrl(
                AppRun.server().store.one("banners", "id", "401").get("imgurl").getAsString()))));
    }

    /** The titles that the bottom tabs show, left to right. */
    private static String tabTitles(FragmentActivity activity) {
        // Reads tv_nor_title inside each tab, in the order class, message, mine, and joins them as
        // label|label|label|.
        StringBuilder titles = new StringBuilder();
        for (int tab : new int[]{R.id.bbtn_class, R.id.bbtn_message, R.id.bbtn_mine}) {
            titles.append(((TextView) activity.findViewById(tab).findViewById(R.id.tv_nor_title)).getText()).append('|');
        }
        return titles.toString();
    }

    static Object page(FragmentActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
        // The fragment comes from the adapter's getItem rather than the fragment manager, and the
        // tests compare only its class.
        return ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}
