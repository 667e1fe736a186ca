/*
 * Pushes a payload through the app's push services and follows it to the screen its notification
 * opens. push() starts GhybPushServices with a "payload" extra, finds the start request it queues
 * for GhybPushIntentService and runs that service by hand. It then waits for a single notification
 * on the GHYB_PUSH channel and fires its content intent. The activity intent that tap would start
 * is returned. eachTypeOpensItsScreen calls push() once per type_id from 1 to 4 and checks the
 * target screen and its extras.
 */
package com.lantafen.ghyb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.newscenter.NewsDetailWebActivity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push payload delivered through the push service posts a notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Created for each test instance and shared by every push() call in that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a payload as the push network would and returns the intent its notification's tap starts. */
    private Intent push(int type) throws Exception {
        // Clearing earlier notifications lets shadow.size() == 1 mean this push's notification,
        // since one test pushes four times.
        manager.cancelAll();
        // Every type carries id 7, which the checks below expect to reach the opened screen.
        String payload = "{\"type_id\":" + type + ",\"data\":{\"id\":7,\"title\":\"t\",\"nTitle\":\"n\"}}";
        Robolectric.buildService(GhybPushServices.class, new Intent().putExtra("payload", payload)).create().startCommand(0, 1);
        Intent handOn;
        // Robolectric only records started services, so queued starts are consumed until the one
        // for GhybPushIntentService turns up; any before it are dropped.
        do handOn = shadowOf(app).getNextStartedService(); while (!handOn.getComponent().getClassName().equals(GhybPushIntentService.class.getName()));
        // The notification may be posted after startCommand returns, so the next step waits for
        // it.
        Robolectric.buildService(GhybPushIntentService.class, handOn).create().startCommand(0, 1);
        ShadowNotificationManager shadow = shadowOf(manager);
        assertTrue(TestBackend.waitFor(() -> shadow.size() == 1));
        Notification notification = shadow.getAllNotifications().get(0);
        assertEquals("GHYB_PUSH", notification.getChannelId());
        // Firing the PendingIntent records the activity start, which getNextStartedActivity then
        // hands back.
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        Intent tap = push(1);
        assertEquals(VideoDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.<BaseMediaEntity>getParcelableExtra("detail").getId());
        tap = push(2);
        assertEquals(AudioDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.<BaseMediaEntity>getParcelableExtra("detail").getId());
        tap = push(3);
        assertEquals(NewsDetailWebActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.getIntExtra("news_id", 0));
        // Type 4 carries no item to the screen: it opens MainActivity with noti_main_sign 2.
        tap = push(4);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("noti_main_sign", 0));
    }
}
