/*
 * Stand-in for the Getui push SDK's core service, which can't be had here. Started with a string
 * extra "payload" (what the push network would deliver), it hands a transmit message on to the
 * registered GTIntentService, as the real service does.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public class PushService extends Service {
    private static int count;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<? extends GTIntentService> target = PushManager.getInstance().intentService;
        String payload = intent == null ? null : intent.getStringExtra("payload");
        if (payload != null && target != null) {
            count++;
            startService(new Intent(this, target).putExtra(GTIntentService.MESSAGE, new GTTransmitMessage(
                    "stub", "task" + count, "msg" + count, payload.getBytes(StandardCharsets.UTF_8),
                    getPackageName(), "cid")));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
