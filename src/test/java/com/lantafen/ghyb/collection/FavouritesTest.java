/*
 * Checks the favourites screen and the study history screen against TestBackend, with a fresh
 * login made in setUp. Each test seeds server state by posting collection or study-report calls,
 * then builds the activity. openRow waits for a single row, compares its title and taps it, then
 * checks which detail activity started and which id its "detail" parcelable carries. Collection
 * types 3, 2 and 1 open news, audio and video; history study_type 2 opens video and 1 opens audio.
 */
package com.lantafen.ghyb.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.collection.adapter.CollectionPagerAdapter;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.entity.CollectionCatalogEntity;
import com.lantafen.ghyb.newscenter.NewsDetailActivity;
import com.lantafen.ghyb.studycenter.StudyCenterActivity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7 favourites and J8 study history: rows come from the server and open the detail their type picks. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Token of the user that setUp logs in, sent with every seeding request.
     */
    private String token;

    @Before
    public void setUp() {
        TestBackend.start();
        token = TestBackend.login("13800138008");
    }

    /** Waits for the list to show one row with the title, clicks it and checks the detail started. */
    private static void openRow(Activity a, RecyclerView list, int title, String text, Class<?> detail, int id) {
        // Exactly one row is required, so any stray extra item makes the wait fail.
        assertTrue(TestBackend.waitFor(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals(text, ((TextView) row.findViewById(title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(id, ((BaseMediaEntity) next.getParcelableExtra("detail")).getId());
    }

    @Test
    public void collectedItemsShowInTheirTabsAndOpenTheirDetail() {
        TestBackend.post("api/user/collection", "type=3&collect_id=1", token);
        TestBackend.post("api/user/collection", "type=2&collect_id=101", token);
        TestBackend.post("api/user/collection", "type=1&collect_id=301", token);
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The pager adapter's fragment list is read live, since the tests expect it to grow as
        // tabs are selected.
        List<?> pages = ((CollectionPagerAdapter) a.pagerAdapter).fragments;
        String[] titles = {"春耕备耕有序推进", "西游记选读", "宇宙的起源"};
        Class<?>[] details = {NewsDetailActivity.class, AudioDetailActivity.class, VideoDetailActivity.class};
        int[] ids = {1, 101, 301};
        for (int i = 0; i < 3; i++) {
            a.tabLayout.getTabAt(i).select();
            // A final copy of the loop index for the lambda; the wait needs an entry at that index
            // before pages.get(i) is read.
            int page = i;
            assertTrue(TestBackend.waitFor(() -> pages.size() > page));
            RecyclerView list = ((CollectListFragment) pages.get(i)).recyclerView;
            // All three tabs use R.id.tv_audio_title for the row title.
            openRow(a, list, R.id.tv_audio_title, titles[i], details[i], ids[i]);
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() {
        // Eleven news favourites, one more than the ten the first page is expected to show.
        for (int id = 1; id <= 11; id++) TestBackend.post("api/user/collection", "type=3&collect_id=" + id, token);
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        CollectListFragment news = (CollectListFragment) ((CollectionPagerAdapter) a.pagerAdapter).fragments.get(0);
        assertTrue(TestBackend.waitFor(() -> news.listAdapter.getItemCount() == 10));
        news.onLoadMore();
        // currentPage counts loaded pages from 1: ten items at page 1, eleven at page 2 after load
        // more, and refresh returns to ten at page 1.
        assertTrue(TestBackend.waitFor(() -> news.listAdapter.getItemCount() == 11 && news.currentPage == 2));
        news.onRefresh();
        assertTrue(TestBackend.waitFor(() -> news.listAdapter.getItemCount() == 10 && news.currentPage == 1));
    }

    @Test
    public void pagerKeepsEachFragmentAtItsPosition() {
        // Built without setup, so the activity is never created; only its fragment manager is
        // needed.
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).get();
        CollectionPagerAdapter p = new CollectionPagerAdapter(a.getSupportFragmentManager(), Arrays.asList(
                new CollectionCatalogEntity(3, "n"), new CollectionCatalogEntity(2, "a"), new CollectionCatalogEntity(1, "v")));
        // Fetching position 2 first checks that getItem answers by position and not by call order;
        // "CatalogID" holds the type, 3 at position 0 and 1 at position 2.
        p.getItem(2);
        assertEquals(3, p.getItem(0).getArguments().getInt("CatalogID"));
        assertEquals(1, p.getItem(2).getArguments().getInt("CatalogID"));
    }

    /**
     * Starts StudyCenterActivity with the given study_type and reuses openRow on its list, with
     * R.id.tv_title as the title view.
     */
    private void history(int studyType, String title, Class<?> detail, int id) {
        Intent intent = new Intent().putExtra("study_type", studyType);
        StudyCenterActivity a = Robolectric.buildActivity(StudyCenterActivity.class, intent).setup().get();
        openRow(a, a.recyclerView, R.id.tv_title, title, detail, id);
    }

    @Test
    public void watchedVideoAndListenedAudioShowInHistoryAndOpenTheirDetail() {
        // Reports a sixty-second session (start 100, end 160) for video 301 as type 1 and audio
        // 101 as type 2; history then opens them with study_type 2 and 1.
        TestBackend.post("api/Study/reported", "type=1&start_time=100&end_time=160&study_id=301", token);
        TestBackend.post("api/Study/reported", "type=2&start_time=100&end_time=160&study_id=101", token);
        history(2, "宇宙的起源", VideoDetailActivity.class, 301);
        history(1, "西游记选读", AudioDetailActivity.class, 101);
    }
}
