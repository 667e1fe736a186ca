/*
 * Drives an audio detail screen through ApiClient requests, with results going to the view field
 * inherited from the base presenter. loadAudioDetail fetches one item by id and page. It hands
 * non-null data to showAudioDetail, and sends a message to onMessage when the request fails or the
 * payload is missing. doRecord passes straight through to the ActivityInfoUtils singleton and
 * never touches the view. reportStudy posts a study span whose outcome is only written to the log.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util.AppLog;
import app.util2.ActivityInfoUtils;
import app.view.AudioDetailView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.StudyReportEntity;
import com.lantafen.ghyb.entity.AudioDetailEntity;

/**
 * Presenter for one audio item: loads its detail, sends task records through ActivityInfoUtils, and
 * sends study reports.
 */
public class AudioDetailPresenter extends BasePresenter<AudioDetailView> {

    public void loadAudioDetail(int id, int page) {
        ApiClient.getInstance()
                .getAudioDetail(id,page)
                .subscribe(new ApiSubscriber<DataEntity<AudioDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<AudioDetailEntity> dataBean) {
                        // A null wrapper and a wrapper with null data are handled alike: the view
                        // gets the fixed message, so showAudioDetail never receives null.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showAudioDetail(dataBean.getData());
                    }
                });
    }


    public void doRecord(String token, String type) {
        ActivityInfoUtils.getInstance().doRecord(token, type);
    }

    /**
     * type, start, end and id go unchanged to ApiClient.reportStudy. The view never hears the
     * outcome: success logs the wrapper and failure logs the exception message.
     */
    public void reportStudy(int type, long start, long end, int id) {
        ApiClient.getInstance().reportStudy(type, start, end, id)
                .subscribe(new ApiSubscriber<DataEntity<StudyReportEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // Prefixing an empty string turns a null message into the text null, so
                        // the logger always receives a string.
                        AppLog.error("sendStudyReport error", "" + exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<StudyReportEntity> dataBean) {
                        AppLog.error("sendStudyReport", "" + dataBean);
                    }
                });
    }
}
