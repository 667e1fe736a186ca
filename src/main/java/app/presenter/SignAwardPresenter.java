/*
 * Acts as the RewardAdView callback for a SignAwardModel and relays results to a RecordView. Ad
 * loading and activity info requests go to the model. showRewardAd and showRewardError map to the
 * view's showRecordAd and showRecordEmpty. doRecord calls ApiClient.getActivityRecord itself. On a
 * zero result code it refreshes activity and user info, posts the result on the default EventBus
 * and shows it. A failed request or a nonzero code shows a short error toast instead.
 */
package app.presenter;

import android.content.Context;
import android.widget.Toast;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.holder.DataHolder;
import app.model.SignAwardModel;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util2.ActivityInfoUtils;
import app.util2.UserUtils;
import app.view.RecordView;
import app.view.RewardAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.RecordEntity;
import org.greenrobot.eventbus.EventBus;

public class SignAwardPresenter implements RewardAdView {
    // created before the view is assigned in the constructor
    public SignAwardModel model = new SignAwardModel(this);
    public RecordView view;

    public SignAwardPresenter(RecordView view) {
        this.view = view;
    }

    /**
     * token and type are final so the anonymous subscriber can read token when it refreshes the
     * activity info.
     */
    @Override
    public void doRecord(final String token, final String type) {
        ApiClient
                .getInstance()
                .getActivityRecord(token, type)
                .subscribe(new ApiSubscriber<DataEntity<RecordEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        AppLog.error("SignAwardPresenter", "doRecord error:" + exception.getMessage());
                        // A failed request and a rejected response both end with the same
                        // ad_flow_error toast. Only this path logs the exception message.
                        Toast.makeText(BaseApplication.getContext(), R.string.ad_flow_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(DataEntity<RecordEntity> dataBean) {
                        AppLog.info("SignAwardPresenter", "doRecord onSuccess");
                        // A code of zero is the only success case. A null wrapper or any other
                        // code takes the error branch below.
                        if (dataBean != null && dataBean.getCode() == 0) {
                            // On success this refreshes the activity info for token and the user
                            // info, posts a DataHolder event, and only then updates the view.
                            ActivityInfoUtils.getInstance().getActivityInfo(token);
                            // The user info refresh uses the token stored in UserUtils, not the
                            // token argument of doRecord.
                            UserUtils.getInstance().requestUserinfo(UserUtils.getToken());
                            EventBus.getDefault().post(new DataHolder(dataBean));
                            view.showRecord(dataBean.getData());
                        } else {
                            Toast.makeText(BaseApplication.getContext(), R.string.ad_flow_error, Toast.LENGTH_SHORT).show();
                            AppLog.error("SignAwardPresenter", "doRecord error:dataBean = null or code!=0");
                        }
                    }
                });
    }

    @Override
    public void showRewardError() {
        // An ad failure is shown as an empty record state rather than as a message.
        view.showRecordEmpty();
    }

    @Override
    public void loadRewardAd(Context context) {
        model.loadRewardAd(context);
    }

    @Override
    public void showRewardAd(ATRewardVideoAd loader) {

        view.showRecordAd(loader);
    }

    @Override
    public void loadActivityInfo(String token) {
        model.getActivityInfo(token);
    }


}
