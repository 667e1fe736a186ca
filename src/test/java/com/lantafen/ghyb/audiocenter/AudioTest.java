/*
 * Exercises the audio centre grid and the audio detail screen, with playback running in
 * AudioPlayerService, against TestBackend. openDetail sets up the service and registers its
 * binder, so the detail activity's bind request gets that same instance. It then builds the detail
 * intent from the first entry of a backend page and waits until the service plays. The detail
 * tests read service.isPlaying() and drive the stored controller through lifecycle steps. The
 * favourite and study tests log in first and confirm results by querying the backend directly with
 * the returned token.
 */
package com.lantafen.ghyb.audiocenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.audiocenter.adapter.TitleListAdapter;
import com.lantafen.ghyb.entity.AudioEntity;
import com.lantafen.ghyb.entity.BaseMediaEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J6: audio detail with playback in AudioPlayerService, track switch, favourite, task 3 and study report. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * The instance openDetail creates and binds; tests check playback state on it rather than
     * through the activity.
     */
    private AudioPlayerService service;
    /**
     * Kept so that tests can pause, resume, stop and destroy the detail activity after openDetail
     * returns.
     */
    private ActivityController<AudioDetailActivity> controller;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void centreShowsTheGridPagesOnAndOpensTheDetail() {
        AudioCenterActivity centre = Robolectric.buildActivity(AudioCenterActivity.class).setup().get();
        // The category tabs come from the backend; two are expected.
        assertTrue(TestBackend.waitFor(() -> centre.tabLayout.getTabCount() == 2));
        AudioFragment grid = (AudioFragment) centre.getSupportFragmentManager().getFragments().get(0);
        // The test expects the first page to fill the grid with ten cells and the next page to add
        // exactly one.
        assertTrue(TestBackend.waitFor(() -> grid.recyclerView.getAdapter().getItemCount() == 10));
        grid.onLoadMore();
        assertTrue(TestBackend.waitFor(() -> grid.recyclerView.getAdapter().getItemCount() == 11));
        grid.onRefresh(); // page 0 again, then load more asks for page 1
        // Refresh replaces the list with page 0, so the count returns to ten; the next load more
        // reaching eleven again shows the page counter was reset.
        assertTrue(TestBackend.waitFor(() -> grid.recyclerView.getAdapter().getItemCount() == 10));
        grid.onLoadMore();
        assertTrue(TestBackend.waitFor(() -> grid.recyclerView.getAdapter().getItemCount() == 11));
        View cell = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first cell's episode label; the same entry appears as three tracks in
        // tappingATrackSwitchesPlayback.
        assertEquals("共3集", ((TextView) cell.findViewById(R.id.grid_count)).getText().toString());
        cell.performClick();
        // The started intent carries the tapped entry as the parcelable "detail", read back as a
        // BaseMediaEntity; 101 is the first audio's id.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(101, ((BaseMediaEntity) next.getParcelableExtra("detail")).getId());
    }

    /** Opens the detail of the first audio of category 21, as a grid cell does, with the service bound. */
    private AudioDetailActivity openDetail() {
        service = Robolectric.setupService(AudioPlayerService.class);
        // Robolectric's shadow application returns this binder for any bindService call on the
        // component, so the activity and the test share one service object.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayerService.class), service.onBind(null));
        // Parses the reply for category 21, page 0, and takes element 0 of "data" as an
        // AudioEntity, the same object a grid cell passes on.
        AudioEntity audio = new Gson().fromJson(JsonParser.parseString(TestBackend.post("api/index/audioCenter",
                "id=21&page=0", "")).getAsJsonObject().getAsJsonArray("data").get(0), AudioEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("detail", audio);
        controller = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        // setup runs the activity through onResume, but playback may begin afterwards, so the test
        // waits for it.
        assertTrue(TestBackend.waitFor(() -> service.isPlaying()));
        return controller.get();
    }

    /**
     * Returns the resource id the left compound drawable (index 0) was created from, which tells
     * the favourite button's two states apart.
     */
    private static int icon(TextView view) {
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void detailPlaysAndThePlayButtonPausesAndResumes() {
        AudioDetailActivity detail = openDetail();
        // The end time label shows the track length as minutes and seconds.
        assertEquals("01:00", ((TextView) detail.findViewById(R.id.endT)).getText().toString());
        View play = detail.findViewById(R.id.playBt);
        play.performClick();
        // The play button toggles the service synchronously, so no wait is needed.
        assertFalse(service.isPlaying());
        controller.pause().resume(); // leaving and coming back keeps the user's pause
        assertFalse(service.isPlaying());
        play.performClick();
        assertTrue(service.isPlaying());
        controller.pause().resume(); // and a track that played plays on
        assertTrue(service.isPlaying());
        // Tapping the intro row fills the content view with the audio's description; trim drops
        // the surrounding whitespace.
        detail.findViewById(R.id.introLl).performClick();
        assertEquals("经典名著分集朗读。", ((TextView) detail.findViewById(R.id.content)).getText().toString().trim());
    }

    @Test
    public void tappingATrackSwitchesPlayback() {
        AudioDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.sub_list);
        TitleListAdapter adapter = (TitleListAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // selectedId starts at the opened entry, 101, and moves to 201 when the row at position 1
        // is tapped; the catalog title follows the selection.
        assertEquals(101, adapter.selectedId);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(201, adapter.selectedId);
        assertEquals("西游记选读 第二回", ((TextView) detail.findViewById(R.id.catalog)).getText().toString());
        assertTrue(TestBackend.waitFor(() -> service.isPlaying()));
    }

    @Test
    public void favouriteCollectsThenUncollects() {
        // The returned token authorises the direct backend queries below.
        String token = TestBackend.login("13800138001");
        AudioDetailActivity detail = openDetail();
        TextView favourite = detail.findViewById(R.id.favourBt);
        assertEquals(R.drawable.ic_btn_bottom, icon(favourite));
        favourite.performClick();
        assertTrue(TestBackend.waitFor(() -> icon(favourite) == R.drawable.ic_btn_top));
        // Searches the raw JSON of the type 2 collection list, page 0, for id 101 to confirm the
        // server-side state.
        assertTrue(TestBackend.post("api/user/collectionList", "type=2&page=0", token).contains("\"id\":101"));
        favourite.performClick();
        assertTrue(TestBackend.waitFor(() -> icon(favourite) == R.drawable.ic_btn_bottom));
        assertFalse(TestBackend.post("api/user/collectionList", "type=2&page=0", token).contains("\"id\":101"));
    }

    @Test
    public void listeningRecordsTask3AndReportsStudyTime() {
        String token = TestBackend.login("13800138002");
        openDetail();
        try {
            Thread.sleep(4000); // the app counts listening time on the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Idling the main looper for one second lets a scheduled progress callback run, and that
        // callback posts the completion toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a progress tick
        assertTrue(TestBackend.waitFor(() -> "任务已完成".equals(ShadowToast.getTextOfLatestToast())));
        // Tearing the activity down is what sends the study report; the test then polls the audio
        // history for id 101.
        controller.pause().stop().destroy();
        assertTrue(TestBackend.waitFor(() -> TestBackend.post("api/study/historyAudio", "page=0", token).contains("\"id\":101")));
    }
}
