/*
 * Drives a rewarded video ad for the RewardAdView given at construction and starts activity info
 * loading. loadRewardAd creates an ATRewardVideoAd for a fixed placement string, starts a load and
 * attaches a listener. A loaded ad goes to showRewardAd and a load failure to showRewardError. A
 * granted reward sends a record through ActivityInfoUtils, and closing the ad starts the next
 * load; the remaining callbacks only log. getActivityInfo forwards the token to ActivityInfoUtils.
 */
package app.model;

import android.content.Context;
import android.util.Log;

import app.util.AppLog;
import app.util2.ActivityInfoUtils;
import app.util2.UserUtils;
import app.view.RewardAdView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

public class SignAwardModel{

    public RewardAdView view;

    public SignAwardModel(RewardAdView view) {
        this.view = view;
    }

    /**
     * Returns nothing and does not call the view itself.
     */
    public void getActivityInfo(String token){

        //获取活动信息
        ActivityInfoUtils.getInstance().getActivityInfo(token);

    }

    //加载AD视频
    public void loadRewardAd(Context context) {
        // Declared final so the anonymous listener can capture it; each call to loadRewardAd
        // creates a new ad object and a new listener.
        final ATRewardVideoAd rewardedVideoAd = new ATRewardVideoAd(context, "PLACEMENT_ID_PLACEHOLDER");

        rewardedVideoAd.load();
        rewardedVideoAd.setAdListener(new ATRewardVideoExListener() {
            // Hands the ad object to the view; only this callback and onRewardedVideoAdFailed reach the view.
            @Override
            public void onRewardedVideoAdLoaded() {
                AppLog.info("SignAwardModel","onRewardedVideoAdLoaded");
                //视频加载成功
               view.showRewardAd(rewardedVideoAd);

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                //视频开始播放
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayStart:\n" + adInfo.toString());

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                //视频播放结束
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayEnd:\n" + adInfo.toString());
            }

            // A play failure is only logged; the view is not told, unlike a load failure in
            // onRewardedVideoAdFailed.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo) {
                //视频播放失败
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayFailed error:" + error.getFullErrorInfo());
            }

            // Calls load() on the same ad object again.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                //视频关闭
                AppLog.info("SignAwardModel","onRewardedVideoAdClosed:\n" + adInfo.toString());

                // 关闭广告后加载下一次的广告
                rewardedVideoAd.load();
            }

            // Sends a record with the fixed value "5" using the stored token, only once the ad grants
            // the reward, so closing it early records nothing.
            @Override
            public void onReward(ATAdInfo adInfo) {
                Log.e("SignAwardModel","onReward:\n" + adInfo.toString());

                //视频看完了
                ActivityInfoUtils.getInstance().doRecord(UserUtils.getToken(),String.valueOf(5));
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                AppLog.info("SignAwardModel","onRewardedVideoAdFailed error:" + error.getFullErrorInfo());
                //显示错误页面
                view.showRewardError();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean success) {
                //success 是否成功唤醒
                AppLog.info("SignAwardModel","onDeeplinkCallback:" + adInfo.toString() + "--status:" + success);
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Log.i("SignAwardModel", "onRewardedVideoAdPlayClicked:\n" + adInfo.toString());
            }
        });
    }
    /**
     * Static accessor for the public view field; a null model throws NullPointerException.
     */
    public static RewardAdView getView(SignAwardModel model) {
        return model.view;
    }
}
