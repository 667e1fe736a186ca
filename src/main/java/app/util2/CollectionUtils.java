/*
 * Adds an item to, or removes it from, the logged-in user's collection on the server, then
 * broadcasts the raw list response through EventBus as a ListHolder. Both calls read the token
 * from UserUtils, which is empty when no user is stored. Neither call returns anything to the
 * caller.
 */
package app.util2;

import com.lantafen.common.base.entity.ListEntity;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiClient;
import app.holder.ListHolder;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import io.reactivex.disposables.Disposable;

public class CollectionUtils {
    public static CollectionUtils instance;

    public static CollectionUtils getInstance() {
        if(instance == null) {
            // Shares the UserUtils.class lock with the other singletons in this package.
            synchronized (UserUtils.class) {
                if(instance == null) {
                    instance = new CollectionUtils();
                }
            }
        }
        return instance;
    }

    public void cancelCollection(int getObjId, int type) {
        // getObjId and type are passed through unchanged, so their meaning is set by the API.
        ApiClient.getInstance().cancelCollection(UserUtils.getToken(), getObjId, type).subscribe(new ApiSubscriber<ListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException e) {
                // Failures are only logged and no ListHolder is posted, so listeners cannot tell a
                // failed call from one still running.
                AppLog.error("CollectionUtils", "cancelCollection error:" + e.getMessage());
            }

            @Override
            public void onSuccess(ListEntity listEntity) {
                // The response is posted without checking its code. Adding and cancelling post the
                // same event type, so a listener must read the response itself to know what
                // happened.
                EventBus.getDefault().post(new ListHolder(listEntity));
            }
        });
    }

    public void doCollection(final int getObjId, final int type) {
        ApiClient.getInstance().addCollection(UserUtils.getToken(), getObjId, type).subscribe(new ApiSubscriber<ListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onFailure(ApiException e) {
                AppLog.error("CollectionUtils", "doCollection error:" + e.getMessage());
            }

            @Override
            public void onSuccess(ListEntity listEntity) {
                EventBus.getDefault().post(new ListHolder(listEntity));
            }
        });
    }
}
