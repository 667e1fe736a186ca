package com.lantafen.ghyb;

import app.base.BaseApplication;
import app.update.UpdateManager;
import app.util2.ThreadUtils;

import com.igexin.sdk.PushManager;
import com.lantafen.common.base.entity.BroadcastEntity;
import com.lantafen.ghyb.service.GhybPushIntentService;
import com.lantafen.ghyb.service.GhybPushServices;

import java.util.List;

public class GhybApplication extends BaseApplication {

    /**
     * The winners ticker's list, kept from the home page for the lottery screen.
     */
    private static List<BroadcastEntity> broadcastList;

    public static List<BroadcastEntity> getBroadcastList() {
        return broadcastList;
    }

    public static void setBroadcastList(List<BroadcastEntity> list) {
        broadcastList = list;
    }

    @Override
    public void initMainProcess() {
        ThreadUtils.initThreads();
        // before the first activity: UpdateManager counts activity starts from its construction
        UpdateManager.getInstance().postInitMessage();
        PushManager.getInstance().initialize(this, GhybPushServices.class);
        PushManager.getInstance().registerPushIntentService(this, GhybPushIntentService.class);
    }
}
