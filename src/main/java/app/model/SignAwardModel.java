package app.model;

import android.content.Context;
import android.util.Log;

import app.util.AppLog;
import app.util2.ActivityInfoUtils;
import app.util2.UserUtils;
import app.view.RewardAdView;

/**
 * Sets up a rewarded ad and sends a reward record from the listener below.
 */
public class SignAwardModel{

    public RewardAdView view;

    public SignAwardModel(RewardAdView view) {
        this.view = view;
    }

    /**
     * The token is forwarded unchanged; nothing is reported to the view here.
     */
    public void getActivityInfo(String token){

        //获取活动信息
        ActivityInfoUtils.getInstance().getActivityInfo(token);

    }

    //加载AD视频
    public void loadRewardAd(Context context) {
        // A new ad object per call; the listener keeps a reference to it for later calls.
        final b.a.h.b.a_2 rewardedVideoAd = new b.a.h.b.a_2(context, "PLACEMENT_ID_PLACEHOLDER");

        rewardedVideoAd.i();
        rewardedVideoAd.k(new b.a.h.b.b_2() {
            // Hands the ad object to the view; only this callback and a() reach the view.
            @Override
            public void i() {
                AppLog.info("SignAwardModel","onRewardedVideoAdLoaded");
                //视频加载成功
               view.showRewardAd(rewardedVideoAd);

            }

            @Override
            public void g(b.a.d.c.a_2 adInfo) {
                //视频开始播放
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayStart:\n" + adInfo.toString());

            }

            @Override
            public void c(b.a.d.c.a_2 adInfo) {
                //视频播放结束
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayEnd:\n" + adInfo.toString());
            }

            @Override
            public void h(b.a.d.c.o error, b.a.d.c.a_2 adInfo) {
                //视频播放失败
                AppLog.info("SignAwardModel","onRewardedVideoAdPlayFailed error:" + error.c());
            }

            // Sends a record with the fixed value "5" using the stored token, then calls i() on
            // the same ad object again.
            @Override
            public void d(b.a.d.c.a_2 adInfo) {
                //视频关闭
                AppLog.info("SignAwardModel","onRewardedVideoAdClosed:\n" + adInfo.toString());

                //视频看完了
                ActivityInfoUtils.getInstance().doRecord(UserUtils.getToken(),String.valueOf(5));

                // 关闭广告后加载下一次的广告
                rewardedVideoAd.i();
            }

            @Override
            public void e(b.a.d.c.a_2 adInfo) {
                Log.e("SignAwardModel","onReward:\n" + adInfo.toString());
            }

            // Tells the view to show its error state, besides logging.
            @Override
            public void a(b.a.d.c.o error) {
                AppLog.info("SignAwardModel","onRewardedVideoAdFailed error:" + error.c());
                //显示错误页面
                view.showRewardError();
            }

            @Override
            public void b(b.a.d.c.a_2 adInfo, boolean success) {
                //success 是否成功唤醒
                AppLog.info("SignAwardModel","onDeeplinkCallback:" + adInfo.toString() + "--status:" + success);
            }
            @Override
            public void f(b.a.d.c.a_2 adInfo) {
                Log.i("SignAwardModel", "onRewardedVideoAdPlayClicked:\n" + adInfo.toString());
            }
        });
    }
    /**
     * Static accessor; throws NullPointerException if model is null.
     */
    public static RewardAdView getView(SignAwardModel model) {
        return model.view;
    }
}
