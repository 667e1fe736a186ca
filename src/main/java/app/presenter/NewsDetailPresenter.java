/*
 * loadNewsDetail fetches one news item by id and hands non-null data to showNewsDetail. Failures
 * and missing payloads are reported through onMessage. doRecord delegates to the ActivityInfoUtils
 * singleton without touching the view. reportStudy sends type, start, end and id to
 * ApiClient.reportStudy. Its callbacks are empty, so neither outcome reaches the view or the log.
 */
package app.presenter;

import app.api.ApiClient;
import app.base.mvp.BasePresenter;
import app.base.mvp.MessageListener;
import app.net.ApiSubscriber;
import app.net.converter.ApiException;
import app.util2.ActivityInfoUtils;
import app.view.NewsDetailView;
import io.reactivex.disposables.Disposable;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.StudyReportEntity;
import com.lantafen.ghyb.entity.NewsDetail;

/**
 * Presenter for one news item: loads its detail, sends a task record, and sends study reports.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    public void loadNewsDetail(int id) {
        ApiClient.getInstance()
                .getNewsDetail(id)
                .subscribe(new ApiSubscriber<DataEntity<NewsDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        view.onMessage(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(DataEntity<NewsDetail> dataBean) {
                        // The check keeps a null wrapper or null data away from showNewsDetail. In
                        // either case the fixed message is shown instead.
                        if (dataBean == null || dataBean.getData() == null) {
                            view.onMessage("null 值");
                            return;
                        }
                        view.showNewsDetail(dataBean.getData());
                    }
                });
    }

    /**
     * ActivityInfoUtils handles the record request and its result entirely, and nothing here
     * reports back to the view.
     */
    public void doRecord(String token, String type) {
        ActivityInfoUtils.getInstance().doRecord(token, type);
    }

    public void reportStudy(int type, long start, long end, int id) {
        ApiClient.getInstance().reportStudy(type, start, end, id)
                .subscribe(new ApiSubscriber<DataEntity<StudyReportEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailure(ApiException exception) {

                    }

                    @Override
                    public void onSuccess(DataEntity<StudyReportEntity> dataBean) {
                    }
                });
    }
}
