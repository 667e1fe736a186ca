/*
 * Receives push events from the igexin SDK and turns pass-through payloads into local
 * notifications. onReceiveMessageData reads the payload as JSON with an optional integer "type_id"
 * and a string "data". It parses "data" with Gson into a BaseMediaEntity and hands it to
 * NotificationHelper, then reports receipt back through PushManager. The other callbacks only log
 * or do nothing.
 */
package com.lantafen.ghyb.service;

import android.content.Context;

import com.google.gson.Gson;

import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;
import app.notification.NotificationHelper;

public class GhybPushIntentService extends GTIntentService {

    public final String TAG = GhybPushIntentService.class.getSimpleName();

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        AppLog.error(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes the bytes with the platform default charset.
        String realPayload = new String(payload);
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();
        AppLog.debug(TAG, "receiver payload = " + realPayload);
        AppLog.error(TAG, "onReceiveMessageData:" + cid);
        AppLog.error(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        try {
            JSONObject dataJson = new JSONObject(realPayload);
            // A missing "type_id" leaves 0, which matches no branch, so such a message is only
            // logged and acknowledged.
            int type_id = 0;
            if (dataJson.has("type_id")) {
                type_id = dataJson.getInt("type_id");
            }
            // getString throws JSONException when "data" is absent, which skips the notification
            // but not the feedback call further down.
            String data = dataJson.getString("data");
            // Types 1, 2 and 3 share the media notification and pass their type along, type 4
            // sends the sign-in reminder, and any other value produces no notification.
            if (type_id == 1 || type_id == 2 || type_id == 3) {//获取推送消息关联的发布
                BaseMediaEntity mediaEntity = new Gson().fromJson(data, BaseMediaEntity.class);
                if (mediaEntity != null) {
                    NotificationHelper.sendMediaNotification(mediaEntity, type_id);
                }
            } else if (type_id == 4) {//签到提醒
                BaseMediaEntity mediaEntity = new Gson().fromJson(data, BaseMediaEntity.class);
                if (mediaEntity != null) {
                    NotificationHelper.sendSignAwardNotification(mediaEntity);
                }
            }
        } catch (JSONException e) {
            // After a JSON failure the method carries on, so the acknowledgement below is still
            // sent.
            e.printStackTrace();
        }

        //服务端收到消息反馈
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback call runs after every parse outcome, passing this message's task and
        // message ids with code 90001; its boolean result is only logged.
        AppLog.error(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        AppLog.error(TAG, "onNotificationMessageArrived");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        AppLog.error(TAG, "onNotificationMessageClicked");
    }
}
