/*
 * Posts push notifications built from a custom layout with a title, a content line and a picture;
 * tapping one opens a detail screen or the main screen. Both methods follow the same path: ensure
 * the channel, build the tap intent, wrap it in a PendingIntent, fill RemoteViews, post, and let
 * Glide add the picture later. They share one static counter, which keys the PendingIntents and
 * picks one of three rotating notification ids.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import app.base.BaseApplication;
import app.util.AppLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;

import com.lantafen.ghyb.MainActivity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.audiocenter.AudioDetailActivity;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.newscenter.NewsDetailWebActivity;
import com.lantafen.ghyb.videocenter.VideoDetailActivity;

public class NotificationHelper {
    /**
     * Shared by both methods and advanced after every post; it starts at 0 in each new process
     * because it is held only in memory.
     */
    static int notificationId = 0;

    /**
     * Type 1, 2 and 3 open the video, audio or news screen. mediaEntity must not be null, since
     * its toString is read first.
     */
    public static void sendMediaNotification(BaseMediaEntity mediaEntity, int type) {
        AppLog.error("GhybPushIntentService", "sendMediaNotification Type:" + type + " json=" + mediaEntity.toString());
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getApplication().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating one again with the same id on each call
        // does not reset settings the user changed for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("GHYB_PUSH",
                    "GHYB_notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(BaseApplication.getContext(), VideoDetailActivity.class);

                intent.putExtra("detail",mediaEntity);
                break;
            case 2:
                intent = new Intent(BaseApplication.getContext(), AudioDetailActivity.class);
                intent.putExtra("detail", mediaEntity);
                break;
            case 3:
                intent = new Intent(BaseApplication.getContext(), NewsDetailWebActivity.class);

                // The news screen gets only the entity's id, while the video and audio screens get
                // the whole entity.
                intent.putExtra("news_id", mediaEntity.getId());
                break;
            // Any other type, such as 0 or 4, opens MainActivity without extras.
            default:
                intent = new Intent(BaseApplication.getContext(), MainActivity.class);
                break;
        }
        AppLog.error("GhybPushIntentService", "Type=" + type);
        AppLog.error("GhybPushIntentService", "Intent=" + intent.toUri(0));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Each post uses a new request code, so it gets its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, a matching intent under a reused code would share one
        // PendingIntent, and the newer extras would overwrite the older ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getApplication().getApplicationContext(),
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String packageName = BaseApplication.getApplication().getApplicationContext().getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_notification_template);
        remoteViews.setTextViewText(R.id.textTitle, mediaEntity.getnTitle());
        remoteViews.setTextViewText(R.id.textContent, mediaEntity.getTitle());
        // Auto-cancel removes the notification on tap; every post joins one group, and none is its
        // summary.
        Notification.Builder builder = new Notification.Builder(BaseApplication.getApplication().getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher).setGroup("update_group")
                .setGroupSummary(false).setAutoCancel(true)
                .setContent(remoteViews).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("GHYB_PUSH");
        }
        Notification notification = builder.build();
        int mainId = 1048560;
        // Example: counter values 0, 1, 2 and 3 give mainId+0, +1, +2 and then mainId+0 again, so
        // a fourth post replaces the first. Past Integer.MAX_VALUE the remainder turns negative
        // (-2..0), giving ids just below mainId.
        int nodeId = mainId + (notificationId % 3);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(BaseApplication.getApplication().getApplicationContext()).asBitmap()
                .load(mediaEntity.getImage());
        // The bitmap arrives asynchronously; NotificationTarget then sets it into R.id.picture and
        // re-posts this notification under nodeId, so the id must match the one given to notify.
        bitmapRequestBuilder.into(new NotificationTarget(BaseApplication.getApplication().getApplicationContext(),
                R.id.picture, remoteViews, notification, nodeId));
        notificationManager.notify(nodeId, notification);
        // Advanced only after posting, so the request code and id above used the old value.
        notificationId = notificationId + 1;
    }

    /**
     * Opens MainActivity with "noti_main_sign" set to 2. Because it shares the counter and the
     * three ids, it can replace a media notification, and a media notification can replace it.
     */
    public static void sendSignAwardNotification(BaseMediaEntity mediaEntity) {
        AppLog.error("GhybPushIntentService", "notificationSignAward Type:");
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getApplication().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("GHYB_PUSH",
                    "GHYB_notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(BaseApplication.getContext(), MainActivity.class);
        intent.putExtra("noti_main_sign", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(BaseApplication.getApplication().getApplicationContext(),
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = new RemoteViews(BaseApplication.getApplication().getApplicationContext().getPackageName(), R.layout.layout_notification_template);
        remoteViews.setTextViewText(R.id.textTitle, mediaEntity.getnTitle());
        remoteViews.setTextViewText(R.id.textContent, mediaEntity.getTitle());
        Notification.Builder builder = new Notification.Builder(BaseApplication.getApplication().getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher).setGroup("update_group")
                .setGroupSummary(false).setAutoCancel(true)
                .setContent(remoteViews).setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("GHYB_PUSH");
        }
        Notification notification = builder.build();
        int mainId = 1048560;
        int nodeId = mainId + (notificationId % 3);
        Glide.with(BaseApplication.getApplication().getApplicationContext()).asBitmap().load(mediaEntity.getImage())
                .into(new NotificationTarget(BaseApplication.getApplication().getApplicationContext(),
                        R.id.picture, remoteViews, notification, nodeId));
        notificationManager.notify(nodeId, notification);
        notificationId = notificationId + 1;
    }
}
