/*
 * Checks the video centre: catalog tabs, the first catalog's paged list, and a row opening the
 * detail. setUp starts TestBackend, builds the centre and waits until the fragment for catalog 11
 * holds ten videos, then keeps it in list. loadMore fires the refresh layout's load-more listener
 * directly and treats the footer going GONE as the end of that request.
 */
package com.lantafen.ghyb.videocenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.entity.BaseMediaEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5 centre: video catalogs as tabs, the first catalog's paged list, a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class VideoCenterTest {
    private VideoCenterActivity centre;
    private VideoFragment list;

    @Before
    public void setUp() {
        TestBackend.start();
        centre = Robolectric.buildActivity(VideoCenterActivity.class).setup().get();
        // first() is searched again on each check because the fragment may not be attached yet
        // when polling begins.
        assertTrue(TestBackend.waitFor(() -> first() != null && first().videoList.size() == 10));
        list = first();
    }

    private VideoFragment first() {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            // Catalog 11 is the one whose fragment these tests expect to load first.
            if (f instanceof VideoFragment && ((VideoFragment) f).catalogId == 11) return (VideoFragment) f;
        }
        return null;
    }

    private void loadMore() {
        list.refreshLayout.pushLoadMoreListener.onLoadMore();
        assertTrue(TestBackend.waitFor(() -> list.footerLoading.getVisibility() == View.GONE));
    }

    @Test
    public void tabsListAndRowOpensDetail() {
        assertEquals(2, centre.tabLayout.getTabCount());
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would give null.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Video 301 is the first row of catalog 11's first page.
        assertEquals(301, next.<BaseMediaEntity>getParcelableExtra("detail").getId());
    }

    @Test
    public void loadMoreAdvancesPageAndRefreshStartsOver() {
        loadMore();
        // The second page adds one video, taking the list from 10 to 11.
        assertEquals(11, list.videoList.size());
        loadMore();
        // The next page is empty, so the list stays at 11.
        assertEquals(11, list.videoList.size());
        // A refresh goes back to page 1 and replaces the list with that page's ten videos.
        list.refreshLayout.pullRefreshListener.onRefresh();
        assertTrue(TestBackend.waitFor(() -> list.videoList.size() == 10 && list.page == 1));
    }
}
