package app.view;

import android.content.Context;

public interface RewardAdView {

    void doRecord(String token, String type);
    void loadRewardAd(Context context);
    /**
     * Receives the same ad object SignAwardModel created, from onRewardedVideoAdLoaded().
     */
    void showRewardAd(com.anythink.rewardvideo.api.ATRewardVideoAd rewardedVideoAd);
    void showRewardError();
    void loadActivityInfo(String token);
}
