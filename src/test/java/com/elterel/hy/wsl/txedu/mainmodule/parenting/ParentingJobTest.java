/*
 * Logs a parent in, opens SimpleTrvActivity with flag 2 to get the parenting article list, and
 * checks the order of its first two titles. Tapping the first row must open a web screen. The URL
 * that screen loaded is then fetched over HTTP, and the page must contain the article's title.
 */
package com.elterel.hy.wsl.txedu.mainmodule.parenting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.ParentingBean;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parenting articles (module 17, SimpleTrv 2): the list, a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class ParentingJobTest {

    @Test
    public void theNewestArticleOpensInTheWebScreen() throws Exception {
        AppRun.login("13800000003", "parent3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class);
        // Flag 2 selects the parenting list. The name extra gives the module name the grid tile
        // would pass.
        intent.setFlags(2);
        intent.putExtra("name", "育儿");
        SimpleTrvActivity list = (SimpleTrvActivity) AppRun.open(intent);
        // getDatas returns the loaded beans in display order, so index 0 is the top row.
        List<ParentingBean> articles = ((TRecyclerView<ParentingBean>) list.findViewById(R.id.trv)).getDatas();
        assertEquals("Sleep and school", articles.get(0).Title);
        assertEquals("Reading at bedtime", articles.get(1).Title);

        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        // A tall layout of 1080 by 20000 binds view holders for the rows, including position 0, so
        // the first row can be clicked.
        rv.layout(0, 0, 1080, 20000);
        AppRun.click(rv.findViewHolderForAdapterPosition(0).itemView);
        Activity web = AppRun.next(list);
        // The WebView shadow records the last URL handed to loadUrl without rendering it.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Fetching that URL checks that it resolves to the tapped article and not just any page.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body as one token.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("Sleep and school"));
        }
    }
}
