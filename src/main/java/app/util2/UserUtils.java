/*
 * Reads the login token from shared preferences through SpUtils and fetches the current user's
 * profile. getToken and isLoggedIn both read the stored token, with an empty default.
 * requestUserinfo calls the API, and on a code 0 reply it broadcasts the user data through
 * EventBus and stores the user id and mobile number in preferences. The other singletons in this
 * package lock on this class and get their token here.
 */
package app.util2;

import android.text.TextUtils;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.holder.UserInfoHolder;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util.SpUtils;
import io.reactivex.disposables.Disposable;

public class UserUtils {
    public static UserUtils instance;

    public static UserUtils getInstance() {
        if(instance == null) {
            synchronized (UserUtils.class) {
                if(instance == null) {
                    instance = new UserUtils();
                }
            }
        }
        return instance;
    }

    public static String getToken() {
        // An empty default is passed, so an empty string means no saved token.
        return (String) SpUtils.get(BaseApplication.getContext(), "token", "");
    }

    public static boolean isLoggedIn() {
        String token = (String) SpUtils.get(BaseApplication.getContext(), "token", "");
        return !TextUtils.isEmpty(token);
    }

    public void requestUserinfo(String token) {
        ApiClient.getInstance().getUserInfo(token).subscribe(new ApiSubscriber<DataEntity<UserinfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("RequestUtils", "RequestUserinfo error:" + e.getMessage());
            }

            @Override
            public void onSuccess(DataEntity<UserinfoEntity> dataBean) {
                // The catch also covers a response whose data is null. In that case the holder is
                // still posted with null, getId then throws, and nothing is stored.
                try {
                    if(dataBean != null && dataBean.getCode() == 0) {
                        AppLog.info("RequestUtils", "RequestUserinfo onSuccess");
                        // Listeners are told before the id and phone are stored, so a listener
                        // that reads those preferences straight away may still see the old values.
                        EventBus.getDefault().post(new UserInfoHolder(dataBean.getData()));
                        SpUtils.put(BaseApplication.getContext(), "GHYB_UID", dataBean.getData().getId());
                        SpUtils.put(BaseApplication.getContext(), "GHYB_PHONE", dataBean.getData().getMobile());
                    }else{
                        AppLog.info("RequestUtils", "RequestUserinfo error: code!=0 or dataBean is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
