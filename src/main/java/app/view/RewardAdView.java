package app.view;

import android.content.Context;

public interface RewardAdView {

    void showSignResult(String descRewarded, String rewarded);
    void loadRewardAd(Context context);
    /**
     * Receives the same ad object SignAwardModel created, from its callback i().
     */
    void showRewardAd(com.anythink.rewardvideo.api.ATRewardVideoAd rewardedVideoAd);
    void showRewardError();
    void showToast(String s);
}
