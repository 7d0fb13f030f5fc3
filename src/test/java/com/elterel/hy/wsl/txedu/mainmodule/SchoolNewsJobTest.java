/*
 * Opens SimpleTrvActivity with flag 18 and a newssType extra to list news, and reads both the
 * TRecyclerView's data and its laid-out rows. row measures and lays out the RecyclerView at a
 * fixed size so a view holder exists for the position before it is read. The cases check three
 * things. Tapping an item opens its page and records a read that the row's count then shows. The
 * grid's School news tile passes its news type on. A news type loads ten items per page and
 * fetches more when the list is scrolled to its end.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.SchoolNewsBean;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

/** School news (module 25, SimpleTrvActivity flag 18); opening one counts a read. */
@RunWith(RobolectricTestRunner.class)
public class SchoolNewsJobTest {

    /** The news list as the module grid opens it, with the tile's plugimg as the news type. */
    private static SimpleTrvActivity openNews(String newssType) {
        // Started from the application context, so no calling activity is needed; the newssType
        // extra decides which news list is loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class).setFlags(18);
        intent.putExtra("newssType", newssType);
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    private static TRecyclerView<SchoolNewsBean> list(SimpleTrvActivity news) {
        return (TRecyclerView<SchoolNewsBean>) news.findViewById(R.id.trv);
    }

    private static View row(SimpleTrvActivity news, int position) {
        RecyclerView rv = list(news).getRecyclerview();
        // With no window to lay it out, the RecyclerView binds rows only after this explicit
        // measure and a 1080 by 1920 layout; without it findViewHolderForAdapterPosition can
        // return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String readCount(SimpleTrvActivity news, int position) {
        return ((TextView) row(news, position).findViewById(R.id.txt_count)).getText().toString();
    }

    @Test
    public void teacherOpensANewsItemAndItsReadCountGoesUp() throws Exception {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity news = openNews("newss");
        List<SchoolNewsBean> items = list(news).getDatas();
        assertEquals(2, items.size());
        assertEquals("Winter concert rehearsals", items.get(0).title);
        assertEquals("0", readCount(news, 0));

        AppRun.click(row(news, 0));
        Intent page = shadowOf(news).getNextStartedActivity();
        // The page URL carries the item id 7602 and passes the news site itself as the url
        // parameter.
        assertEquals("http://news.school.example/view.aspx?id=7602&url=http://news.school.example", page.getStringExtra("url"));
        // the stand-in serves the page at that address (web content, which Robolectric does not load)
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            // The \A delimiter matches only at the start of input, so Scanner returns the whole
            // stream as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html, html.contains("Winter concert rehearsals") && html.contains("rehearse every Friday afternoon"));
        }
        // every list screen still open in this run counts the tap, so the stand-in holds the reads
        assertTrue(AppRun.server().store.one("newsreads", "serid", "7602", "usertype", "T") != null);
        List<JsonObject> reads = AppRun.server().store.where("newsreads", "serid", "7602");
        // The row's count must equal the number of read records stored for the item, both in this
        // list and in a newly opened one.
        assertEquals(String.valueOf(reads.size()), readCount(news, 0));
        assertEquals(String.valueOf(reads.size()), readCount(openNews("newss"), 0));
    }

    @Test
    public void parentGetsTheSchoolsNewsByItsSchoolId() {
        // the module grid's "School news" tile hands on its plugimg as the news type
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000003", "parent3", 1);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        AppRun.idle();
        Intent tile = ModuleGridJobTest.tap(main, ModuleGridJobTest.grid(main), "School news");
        assertEquals("newss", tile.getStringExtra("newssType"));
        SimpleTrvActivity news = (SimpleTrvActivity) AppRun.open(tile);
        // The title is the sch_news string resource for the "newss" type.
        assertEquals(news.getString(R.string.sch_news), ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("New library opens", list(news).getDatas().get(1).title);
    }

    @Test
    public void educationNewsPagesTenAtATime() {
        // Eleven items are added before login so that they are present at the first load.
        for (int i = 1; i <= 11; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("schid", "100");
            n.addProperty("type", "3");
            n.addProperty("title", "District note " + i);
            // i % 9 + 1 keeps the day to one digit: i = 8 gives day 9, i = 9 gives day 1 and i =
            // 11 gives day 3.
            n.addProperty("addtime", "2026-12-0" + (i % 9 + 1) + " 08:00:00");
            n.addProperty("img_url", "");
            AppRun.server().store.add("news", n);
        }
        AppRun.login("13800000002", "teach2");
        SimpleTrvActivity news = openNews("jyjnews");
        assertEquals("教育新闻", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        List<SchoolNewsBean> items = list(news).getDatas();
        // The first load brings one page of ten items, although more are available.
        assertEquals(10, items.size());
        RecyclerView rv = list(news).getRecyclerview();
        rv.smoothScrollToPosition(items.size()); // the user scrolls to the list's end
        // Advancing the main looper three seconds lets the smooth scroll finish and start the next
        // page's load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.idle();
        // Twelve in all after the second page: "District note 11", added last, comes first, and
        // the item not added here ends the list.
        assertEquals(12, items.size());
        assertEquals("District note 11", items.get(0).title);
        assertEquals("District reading plan", items.get(11).title);
    }
}
