/*
 * Drives the news centre, its paged list, the web article page and the native detail under
 * Robolectric against TestBackend, which setUp starts before every test. openCentre builds the
 * centre and waits for its first tab's fragment, located by first(), to hold a full first page.
 * Tests that touch user state log in with their own phone number and then read the server's view
 * back through TestBackend.post, unwrapping the reply with data(). The main looper is advanced by
 * hand with idleFor wherever the screens rely on posted or timed work.
 */
package com.lantafen.ghyb.newscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.entity.NewsEntity;
import com.lantafen.ghyb.mvp.adapter.CatalogPagerAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J4: the news centre, its paged list, the article page and the native detail, against the backend replacement.
 * The article screen times reading with System.currentTimeMillis: instrumenting its package puts that on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lantafen.ghyb.newscenter")
public class NewsTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    private NewsFragment openCentre() {
        NewsCenterActivity a = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Three tabs and ten rows on the first fragment mark the centre as loaded; the load-more
        // test builds on this count of 10.
        assertTrue(TestBackend.waitFor(() -> tabs.getTabCount() == 3 && first(a) != null
                && first(a).recyclerView.getAdapter().getItemCount() == 10));
        assertEquals("要闻", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getText());
        return first(a);
    }

    private static NewsFragment first(NewsCenterActivity a) {
        // FragmentPagerAdapter tags each fragment it adds "android:switcher:<pager
        // id>:<position>", so position 0 gives the first catalog's fragment.
        return (NewsFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    @Test
    public void centreShowsTabsAndFirstPageAndARowOpensTheArticle() {
        NewsFragment f = openCentre();
        // The first row's item is expected to carry id 1, which the started intent passes on as
        // news_id.
        f.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetailWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("news_id", 0));
    }

    @Test
    public void loadMoreAppendsThenAnEmptyPageEndsLoading() {
        NewsFragment f = openCentre();
        // The second page adds one row, taking the list from 10 to 11.
        f.onLoadMore();
        assertTrue(TestBackend.waitFor(() -> f.recyclerView.getAdapter().getItemCount() == 11));
        // Showing the footer first means the GONE check below can only pass once the next request
        // has been handled, not before it starts.
        f.footerLoading.setVisibility(View.VISIBLE);
        // This page comes back empty, so the footer is hidden and the count stays at 11.
        f.onLoadMore();
        assertTrue(TestBackend.waitFor(() -> f.footerLoading.getVisibility() == View.GONE));
        assertEquals(11, f.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void pagerKeepsEachFragmentAtItsPosition() {
        CatalogEntity[] c = new Gson().fromJson("[{id:5},{id:6},{id:7},{id:8}]", CatalogEntity[].class);
        // Four catalogs are given, and positions 0 and 3 below map to the first and last of them,
        // ids 5 and 8.
        CatalogPagerAdapter p = new CatalogPagerAdapter(Robolectric.buildActivity(NewsCenterActivity.class).get()
                .getSupportFragmentManager(), 3, Arrays.asList(c));
        // Asking for position 3 before position 0 checks that the order of requests doesn't change
        // which catalog a position gets.
        p.getItem(3);
        assertEquals(5, p.getItem(0).getArguments().getInt("CatalogID"));
        assertEquals(8, p.getItem(3).getArguments().getInt("CatalogID"));
    }

    @Test
    public void readingAnArticleReportsStudyAndRecordsTheTask() {
        // The returned token is needed for the TestBackend.post reads at the end.
        String token = TestBackend.login("13800000001");
        Intent i = new Intent().putExtra("news_id", 1);
        NewsDetailWebActivity a = Robolectric.buildActivity(NewsDetailWebActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // The page URL is the server base plus the article path with the news_id extra as its id.
        assertEquals(TestBackend.server.baseUrl() + "api/news/news?id=1", shadowOf(web).getLastLoadedUrl());
        // Reporting 100% progress through the shadow's chrome client stands in for the page
        // finishing its load.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Five seconds on Robolectric's clock is the reading time the check on study_news below
        // expects to see, at least 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("任务已完成", ((TextView) ShadowToast.getLatestToast().getView()).getText());
        JsonObject user = data(TestBackend.post("api/user/userinfo", "", token)).getAsJsonObject();
        assertTrue(user.get("study_news").getAsLong() >= 5);
        // Starting at -1 keeps a missing task 4 apart from one whose is_count is 0.
        int done = -1;
        for (JsonElement t : data(TestBackend.post("api/activity/index", "", token)).getAsJsonObject().getAsJsonArray("task")) {
            if (t.getAsJsonObject().get("id").getAsInt() == 4) done = t.getAsJsonObject().get("is_count").getAsInt();
        }
        assertEquals(1, done);
    }

    @Test
    public void nativeDetailCollectsThenUncollects() {
        TestBackend.login("13800000002");
        // The author is empty, and the screen shows a fixed fallback author line in its place.
        NewsEntity n = new Gson().fromJson("{id:2,title:'T2',author:''}", NewsEntity.class);
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("detail", n)).setup().get();
        TextView content = a.findViewById(R.id.content), collect = a.findViewById(R.id.tvCollect);
        // The body text comes from the backend's detail for id 2, so non-empty text means that
        // reply has been applied.
        assertTrue(TestBackend.waitFor(() -> content.getText().length() > 0));
        assertEquals("T2", ((TextView) a.findViewById(R.id.tvTitle)).getText());
        assertEquals("作者：学习有礼", ((TextView) a.findViewById(R.id.tvAuthor)).getText());
        // The first click should turn the collect icon's fill to the collected colour and the
        // second back to grey; want is a fresh effectively final variable each pass, so the lambda
        // can read it.
        for (int want : new int[]{0xFFFF4D36, 0xFF999999}) {
            collect.performClick();
            assertTrue(TestBackend.waitFor(() -> ((GradientDrawable) collect.getCompoundDrawables()[0])
                    .getColor().getDefaultColor() == want));
        }
    }

    @Test
    public void leavingTheNativeDetailBeforeItLoadsReportsNoReading() {
        TestBackend.login("13800000003");
        NewsEntity gone = new Gson().fromJson("{id:999,title:'T'}", NewsEntity.class); // its detail never arrives
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("detail", gone)).setup();
        // Five seconds pass with the detail still missing before the screen is paused and stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        c.pause().stop();
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Takes the "data" member of a backend reply; getAsJsonObject throws if the body is not a JSON
     * object.
     */
    private static JsonElement data(String body) {
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }
}
