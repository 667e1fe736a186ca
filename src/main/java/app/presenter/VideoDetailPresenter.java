/*
 * Drives a VideoDetailView: it loads one video's detail through ApiClient and shows it, forwards
 * activity records to ActivityInfoUtils, and reports study time. The detail load hands its
 * Disposable to addDisposable and routes null data or an ApiException to onMessage. reportStudy
 * subscribes with callbacks that do nothing, so its result never reaches the view.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MvpView;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util2.ActivityInfoUtils;
import app.view.VideoDetailView;

import io.reactivex.disposables.Disposable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.StudyReportEntity;
import com.lantafen.ghyb.entity.VideoDetailEntity;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {


    public void loadVideoDetail(int id, int page) {
        ApiClient.getInstance().getVideoDetail(id, page)
                .subscribe(new ApiSubscriber<DataEntity<VideoDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DataEntity<VideoDetailEntity> response) {
                        // A null response or null data goes to onMessage with a fixed message and
                        // never reaches showVideoDetail.
                        if (response != null && response.getData() != null) {
                            view.showVideoDetail(response.getData());
                        } else {
                            view.onMessage("null 值");
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.onMessage(e.getMessage());
                    }
                });
    }


    /**
     * Delegates straight to the shared ActivityInfoUtils instance; it neither touches view nor
     * adds a Disposable.
     */
    public void doRecord(String token, String type) {
        ActivityInfoUtils.getInstance().doRecord(token, type);
    }

    /**
     * Here onSubscribe does not call addDisposable, so unlike loadVideoDetail this request is not
     * held with the presenter's other subscriptions. id is sent under the form key study_id.
     */
    public void reportStudy(int type, long start_time, long end_time, int id) {
        ApiClient.getInstance().reportStudy(type, start_time, end_time, id)
                .subscribe(new ApiSubscriber<DataEntity<StudyReportEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DataEntity<StudyReportEntity> response) {

                    }

                    @Override
                    public void onFailure(ApiException e) {

                    }
                });
    }
}
