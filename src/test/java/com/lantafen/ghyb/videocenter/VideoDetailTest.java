/*
 * Exercises the video detail screen for video 301 under a logged-in user. setUp starts
 * TestBackend, logs in, opens the activity with the video parcelled as "detail" and waits for
 * isPrepared. Each test then works on the same controller, reading the activity's fields directly
 * and checking server state through count(). Task and study records are confirmed on the server
 * rather than on screen.
 */
package com.lantafen.ghyb.videocenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.entity.VideoEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J5 detail: play, task 2 record, study report, switch episode, collect and uncollect. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private String token;
    private ActivityController<VideoDetailActivity> controller;

    @Before
    public void setUp() {
        TestBackend.start();
        token = TestBackend.login("13800138006");
        VideoEntity video = new Gson().fromJson("{\"id\":301,\"title\":\"v\",\"url\":\"http://x/v301.mp4\"}", VideoEntity.class);
        Intent intent = new Intent().putExtra("detail", video);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        // The tests below read duration and episode data that only exist once the activity reports
        // the player as prepared.
        assertTrue(TestBackend.waitFor(() -> controller.get().isPrepared));
    }

    /**
     * Posts a form and looks for a row with the given id. A "data" object is unwrapped to its
     * "task" array, while a bare array is used as it is. A match gives its is_count, or 1 when the
     * row has none, such as a history row. No match gives 0.
     */
    private int count(String path, String form, int id) {
        JsonElement data = JsonParser.parseString(TestBackend.post(path, form, token)).getAsJsonObject().get("data");
        if (data.isJsonObject()) data = data.getAsJsonObject().get("task");
        for (JsonElement e : data.getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().has("is_count") ? e.getAsJsonObject().get("is_count").getAsInt() : 1;
        }
        return 0;
    }

    @Test
    public void playsThenRecordsTaskAndStudy() {
        VideoDetailActivity a = controller.get();
        assertEquals(60, a.mediaDuration);
        // Video 301 is expected to come with three episodes.
        assertEquals(3, a.subListFragment.adapter.getItemCount());
        a.findViewById(R.id.introTabLayout).performClick();
        assertTrue(((TextView) a.findViewById(R.id.content)).getText().toString().contains("从大爆炸讲起"));
        a.startTime -= 5; // the app reads the wall clock, which the paused looper does not move
        // Runs the main-looper work due within five seconds, which combined with the shifted start
        // time is what lets task 2 be reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(TestBackend.waitFor(() -> count("api/activity/index", "", 2) == 1));
        // Pausing and stopping the screen sends the study report, after which the history list
        // should contain video 301.
        controller.pause().stop();
        assertTrue(TestBackend.waitFor(() -> count("api/study/historyVideo", "page=0", 301) == 1));
    }

    @Test
    public void episodeRowSwitchesVideo() {
        VideoDetailActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.vedio_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 in the episode list is video 401, and the click makes it both the playing
        // media and the adapter's selected row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(401, a.media.getId());
        assertEquals(401, a.subListFragment.adapter.selectedId);
        // Clearing the flag first makes the wait observe the new video becoming prepared, not the
        // flag left over from video 301.
        a.isPrepared = false;
        assertTrue(TestBackend.waitFor(() -> a.isPrepared));
    }

    @Test
    public void collectThenUncollect() {
        VideoDetailActivity a = controller.get();
        a.findViewById(R.id.tvCollect).performClick();
        // Each click flips the collect state on the server and the activity's copy follows: 1
        // after the first click, 0 after the second.
        assertTrue(TestBackend.waitFor(() -> a.detailEntity.getCollect() == 1));
        a.findViewById(R.id.tvCollect).performClick();
        assertTrue(TestBackend.waitFor(() -> a.detailEntity.getCollect() == 0));
    }

    @Test
    public void wakeLockIsLetGoAtPauseTakenAtResumeAndLetGoOnBack() {
        VideoDetailActivity a = controller.get();
        // The wake lock is held after setup and is released when the screen is paused.
        controller.pause();
        assertFalse(a.wakeLock.isHeld());
        controller.resume();
        assertTrue(a.wakeLock.isHeld());
        // After back is pressed and the screen is taken through pause, stop and destroy, the lock
        // must be released.
        a.onBackPressed();
        controller.pause().stop().destroy();
        assertFalse(a.wakeLock.isHeld());
    }
}
