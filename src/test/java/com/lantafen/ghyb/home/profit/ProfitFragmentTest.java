/*
 * Tests the home tab of MainActivity, fragments[0], once its index request to TestBackend has
 * filled the lists; setUp waits until the news list has an adapter. Clicks are checked through the
 * short class name of the next started activity. Rows and banner pages are made by creating and
 * binding a view holder directly on the adapter, so they can be clicked without any layout pass.
 * The last test checks RoundedCornersTransformation on a Glide bitmap resource.
 */
package com.lantafen.ghyb.home.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.util.RoundedCornersTransformation;
import app.util.SpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.lantafen.ghyb.GhybApplication;
import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.entity.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the home tab loads the index from the backend; its entries and banner pages open the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfitFragmentTest {
    private MainActivity main;
    private ProfitFragment home;

    @Before
    public void setUp() {
        TestBackend.start();
        SpUtils.setGdpr(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (ProfitFragment) main.fragments[0];
        // Every test relies on this wait: the news adapter is expected only after the index has
        // loaded.
        assertTrue(TestBackend.waitFor(() -> home.newsList.getAdapter() != null));
    }

    private String opened(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Binds the position into a fresh holder of view type 0, independent of what the RecyclerView
     * has laid out.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void indexLoadedAndEntriesOpenTheCentres() {
        assertEquals(4, home.audioList.getAdapter().getItemCount());
        assertEquals(3, home.newsList.getAdapter().getItemCount());
        assertEquals(4, home.banner.getRealCount());
        // The index also fills the application-wide broadcast list; two entries are expected.
        assertEquals(2, GhybApplication.getBroadcastList().size());
        assertEquals(".newscenter.NewsCenterActivity", opened(home.newsEntryView));
        assertEquals(".newscenter.NewsCenterActivity", opened(home.newsMoreView));
        assertEquals(".audiocenter.AudioCenterActivity", opened(home.audioEntryView));
        assertEquals(".audiocenter.AudioCenterActivity", opened(home.audioMoreView));
        assertEquals(".videocenter.VideoCenterActivity", opened(home.videoEntryView));
        assertEquals(".audiocenter.AudioDetailActivity", opened(row(home.audioList, 0)));
        assertEquals(".newscenter.NewsDetailWebActivity", opened(row(home.newsList, 0)));
        // Like the me tab's sign-in entry, this switches MainActivity to tab 1.
        home.signEntryView.performClick();
        assertEquals(1, main.current);
    }

    /** Taps banner page real (the looping banner puts page 0 at adapter position 1). */
    private Intent tapBanner(int real) {
        BannerAdapter pages = home.banner.getAdapter();
        RecyclerView.ViewHolder holder = pages.createViewHolder(home.banner, 0);
        pages.bindViewHolder(holder, real + 1);
        holder.itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String url(int real) {
        // Reads the page's BannerEntity by its real index, so the expected URLs come from the
        // loaded data rather than from literals.
        return ((BannerEntity) home.banner.getAdapter().getData(real)).getUrl();
    }

    @Test
    public void bannerSkipTypes() {
        // Pages 0 to 3 cover four skip types: an in-app web view with "webViewUrl", an ACTION_VIEW
        // intent, a browsable intent with the URL as its data, and a page that needs a user id.
        Intent web = tapBanner(0);
        assertEquals(".activity.CommonWebActivity", web.getComponent().getShortClassName());
        assertEquals(url(0), web.getStringExtra("webViewUrl"));
        Intent browser = tapBanner(1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url(1), browser.getDataString());
        Intent uri = tapBanner(2);
        assertTrue(uri.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(url(2), uri.getDataString());
        assertEquals(".activity.LoginActivity", tapBanner(3).getComponent().getShortClassName());
        // With "GHYB_UID" stored as 7, page 3 opens the web view with "?id=7" appended to its URL
        // instead of going to login.
        SpUtils.put(BaseApplication.getContext(), "GHYB_UID", "7");
        assertEquals(url(3) + "?id=7", tapBanner(3).getStringExtra("webViewUrl"));
    }

    @Test
    public void roundedCornersCropInsideTheImageAndKeepTheirRadius() {
        RoundedCornersTransformation corners = new RoundedCornersTransformation(main, 10f);
        // A 10 by 20 bitmap, taller than wide, obtained through Glide's bitmap pool.
        Resource<Bitmap> tall = BitmapResource.obtain(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888),
                Glide.get(main).getBitmapPool());
        // Transforming to 10 by 10 must yield a width of 10.
        assertEquals(10, corners.transform(main, tall, 10, 10).get().getWidth());
        // A second transform to 5 by 5 must leave the radius field at the 10 it was built with.
        corners.transform(main, tall, 5, 5);
        assertEquals(10f, corners.radius, 0f);
    }
}
