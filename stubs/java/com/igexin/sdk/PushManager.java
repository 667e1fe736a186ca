/*
 * Stand-in for the Getui push SDK's PushManager, which can't be had here: initialize starts the
 * app's push service, registerPushIntentService names the service messages are handed to, and the
 * feedback call is only logged. No network.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> service) {
        context.startService(new Intent(context, service));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i("PushManager", "feedback " + taskId + " " + messageId + " " + actionId);
        return taskId != null && messageId != null;
    }
}
