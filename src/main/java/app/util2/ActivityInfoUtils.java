/*
 * Sends two network calls, one that records an activity and one that fetches activity info, and
 * passes their results to the rest of the app as EventBus events instead of return values.
 * doRecord goes on to getActivityInfo after a failure and after a code 0 success. On success it
 * also asks UserUtils to refresh user info, so one record can lead to DataHolder,
 * ActivityInfoHolder and UserInfoHolder events.
 */
package app.util2;

import android.widget.Toast;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.R;
import com.lantafen.ghyb.entity.ActivityInfoEntity;
import com.lantafen.ghyb.entity.RecordEntity;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.holder.ActivityInfoHolder;
import app.holder.DataHolder;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import io.reactivex.disposables.Disposable;

public class ActivityInfoUtils {
    /**
     * Created lazily by getInstance. The class holds no other state, so every caller gets the same
     * behaviour.
     */
    public static ActivityInfoUtils instance;

    public static ActivityInfoUtils getInstance() {
        if(instance == null) {
            // The lock is UserUtils.class, the same object that the UserUtils and CollectionUtils
            // singletons lock on, so creating any of these three instances serializes with the
            // others.
            synchronized (UserUtils.class) {
                if(instance == null) {
                    instance = new ActivityInfoUtils();
                }
            }
        }
        return instance;
    }

    public void doRecord(final String token, String type) {
        // The Disposable given to onSubscribe is not kept, so this request cannot be cancelled
        // from here and always runs until one of its callbacks fires.
        ApiClient.getInstance().getActivityRecord(token, type).subscribe(new ApiSubscriber<DataEntity<RecordEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("ActivityInfoUtils", "doRecord error:" + e.getMessage());
                // A failed record still refreshes activity info, so listeners receive the current
                // server state; a toast then tells the user that the record failed.
                getActivityInfo(token);
                Toast.makeText(BaseApplication.getContext(), R.string.record_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(DataEntity<RecordEntity> recordEntityDataEntity) {
                AppLog.info("ActivityInfoUtils", "doRecord onSuccess");
                // Only code 0 counts as success. A null body or any other code goes to the toast
                // branch and triggers no refresh.
                if(recordEntityDataEntity != null && recordEntityDataEntity.getCode() == 0) {
                    getActivityInfo(token);
                    // User info is refreshed with the token stored in preferences, not with the
                    // token argument; the two match only when the caller passed the stored token.
                    UserUtils.getInstance().requestUserinfo(UserUtils.getToken());
                    // DataHolder subscribers receive the whole response, with its code, not just
                    // the unwrapped data.
                    EventBus.getDefault().post(new DataHolder(recordEntityDataEntity));
                }else{
                    Toast.makeText(BaseApplication.getContext(), R.string.record_fail, Toast.LENGTH_SHORT).show();
                    AppLog.error("ActivityInfoUtils", "doRecord error:dataBean = null or code!=0");
                }
            }
        });
    }

    public void getActivityInfo(String token) {
        ApiClient.getInstance().getActivityInfo(token).subscribe(new ApiSubscriber<DataEntity<ActivityInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("ActivityInfoUtils", "getActivityInfo onFail:" + e.getMessage());
            }

            @Override
            public void onSuccess(DataEntity<ActivityInfoEntity> activityInfoEntityDataEntity) {
                if(activityInfoEntityDataEntity != null && activityInfoEntityDataEntity.getCode() == 0) {
                    AppLog.info("ActivityInfoUtils", "getActivityInfo success");
                    // Only the unwrapped data is posted. On failure or a non-zero code nothing is
                    // posted, so listeners keep whatever value they last received.
                    EventBus.getDefault().post(new ActivityInfoHolder(activityInfoEntityDataEntity.getData()));
                }else{
                    AppLog.error("ActivityInfoUtils", "getActivityInfo error: dataBean=null or code!=0");
                }
            }
        });
    }
}
