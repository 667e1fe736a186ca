/*
 * Wraps the Retrofit-generated ApiService in one shared client, so callers get Observables that
 * have already passed through RxSchedulers.applySchedulers. Construction takes the Retrofit
 * instance from RemoteHelper and builds the service proxy from it. Each request method then
 * forwards its arguments to an ApiService call, sometimes under a different name, and applies the
 * same compose step. Calls that send a token header take the token as an argument, except
 * withdraw, which reads it from UserUtils. Presenters reach the client through getInstance and
 * subscribe to the returned stream themselves.
 */
package app.api;

import app.net.RemoteHelper;
import app.util.RxSchedulers;
import app.util2.UserUtils;

import io.reactivex.Observable;

import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.DrawEntity;
import com.lantafen.common.base.entity.ListEntity;
import com.lantafen.common.base.entity.StudyReportEntity;
import com.lantafen.ghyb.entity.ActivityInfoEntity;
import com.lantafen.ghyb.entity.AudioDetailEntity;
import com.lantafen.ghyb.entity.AudioEntity;
import com.lantafen.ghyb.entity.BannerListEntity;
import com.lantafen.ghyb.entity.BaseMediaEntity;
import com.lantafen.ghyb.entity.CatalogEntity;
import com.lantafen.ghyb.entity.CustomerEntity;
import com.lantafen.ghyb.entity.GiftList;
import com.lantafen.ghyb.entity.IndexEntity;
import com.lantafen.ghyb.entity.Integrallist;
import com.lantafen.ghyb.entity.MyTeamEntity;
import com.lantafen.ghyb.entity.NewsDetail;
import com.lantafen.ghyb.entity.NewsEntity;
import com.lantafen.ghyb.entity.RecordEntity;
import com.lantafen.ghyb.entity.TeamEntity;
import com.lantafen.ghyb.entity.UserEntity;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.lantafen.ghyb.entity.VersionEntity;
import com.lantafen.ghyb.entity.VideoDetailEntity;
import com.lantafen.ghyb.entity.VideoEntity;
import com.lantafen.ghyb.entity.WithdrawalEntity;

import retrofit2.Retrofit;

public final class ApiClient {

    /**
     * Public and mutable; api is built once in the constructor, so reassigning retrofit afterwards
     * does not rebuild api, which stays bound to the Retrofit it was created from.
     */
    public ApiService api;
    public Retrofit retrofit;

    /**
     * retrofit must be assigned before api, because the service proxy is created from it. Each
     * direct call of this public constructor makes a separate client and proxy, while getInstance
     * returns the one held in SingletonHolder.
     */
    public ApiClient() {
        retrofit = RemoteHelper.getInstance().getRetrofit();
        api = retrofit.create(ApiService.class);
    }

    /**
     * The JVM initializes a nested class on first use, so the shared client and its RemoteHelper
     * lookup are not built until getInstance, or a direct read of instance, first runs.
     */
    public static class SingletonHolder {
        public static ApiClient instance = new ApiClient();

        public static ApiClient getInstance() {
            return instance;
        }
    }

    public static ApiClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Passes the Retrofit Observable to RxSchedulers.applySchedulers through compose, so callers
     * receive the transformed stream rather than the raw one; every wrapper below repeats this
     * step.
     */
    public Observable<ListEntity> getVerificationCode(String phone) {
        return api.getVerificationCode(phone)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Both id and page go as form fields to api/index/video, and the single detail object arrives
     * wrapped in DataEntity.
     */
    public Observable<DataEntity<VideoDetailEntity>> getVideoDetail(int id, int page) {
        return api.getVideoDetail(id, page)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Forwards to getVideoCenter, which posts id under the form key id to api/index/videoCenter;
     * the service method has a different name from this one.
     */
    public Observable<ListEntity<VideoEntity>> getVideoList(String id, int page) {
        return api.getVideoCenter(id, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<BaseMediaEntity>> getHistoryVideo(int page) {
        return api.getHistoryVideo(page)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Takes no arguments and sends neither a token header nor form fields.
     */
    public Observable<DataEntity<DrawEntity>> doDraw() {
        return api.doDraw()
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * start_time and end_time are passed through as longs unchanged, and id goes out under the
     * form key study_id.
     */
    public Observable<DataEntity<StudyReportEntity>> reportStudy(int type, long start_time, long end_time, int id) {
        return api.reportStudy(type, start_time, end_time, id)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * id goes out as collect_id. This call and addCollection send identical header and fields and
     * differ only in endpoint path.
     */
    public Observable<ListEntity> cancelCollection(String token, int type, int id) {
        return api.cancelCollection(token, type, id)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity> addCollection(String token, int type, int id) {
        return api.addCollection(token, type, id)
                .compose(RxSchedulers::applySchedulers);
    }


    public Observable<ListEntity<GiftList.GiftEntity>> getCashList(String token, int page) {
        return api.getCashList(token, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<Integrallist.IntegralEntity>> getIntegralList(String token, int page) {
        return api.getIntegralList(token, page)
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * Sends mobile and the numeric code as form fields; the resulting UserEntity comes back
     * wrapped in DataEntity.
     */
    public Observable<DataEntity<UserEntity>> login(String mobile, int code) {
        return api.login(mobile, code)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * type is sent under the key "id".
     */
    public Observable<DataEntity<RecordEntity>> getActivityRecord(String token, String type) {
        return api.getActivityRecord(token, type)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * The token is read from UserUtils.getToken() when withdraw is called, not passed in. cash_id
     * is sent under the form key id, and wechat under name.
     */
    public Observable<ListEntity> withdraw(String cash_id, String mobile, String wechat) {
        return api.withdraw(UserUtils.getToken(), cash_id, mobile, wechat)
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * All five values are sent on every call, so a caller changing one field must still supply the
     * current values of the others.
     */
    public Observable<ListEntity> editUserInfo(String token, String name, String photo, int team_id, int type_id) {
        return api.editUserInfo(token, name, photo, team_id, type_id)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Forwards to getActivityIndex, which posts only the token header to api/activity/index.
     */
    public Observable<DataEntity<ActivityInfoEntity>> getActivityInfo(String token) {
        return api.getActivityIndex(token)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<AudioDetailEntity>> getAudioDetail(int id, int page) {
        return api.getAudioDetail(id, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<AudioEntity>> getAudioList(String id, int page) {
        return api.getAudioCenter(id, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<BaseMediaEntity>> getHistoryAudio(int page) {
        return api.getHistoryAudio(page)
                .compose(RxSchedulers::applySchedulers);
    }


    public Observable<DataEntity<BannerListEntity>> getBanner(String type) {
        return api.getBanner(type)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<WithdrawalEntity>> getCashConfig() {
        return api.getCashConfig()
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * Unlike the other collection calls, this one sends no token header, only type and page as
     * form fields.
     */
    public Observable<ListEntity<BaseMediaEntity>> getCollectionList(String type, int page) {
        return api.getCollectionList(type, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<CustomerEntity>> getCustomer(String token) {
        return api.getCustomer(token)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<ListEntity<DrawEntity>> getDrawList() {
        return api.getDrawList()
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<MyTeamEntity>> getMyTeam(String token) {
        return api.getMyTeam(token)
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Forwards to getCategory; type is sent as an int form field to api/index/category.
     */
    public Observable<ListEntity<CatalogEntity>> getCatalog(int type) {
        return api.getCategory(type)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<NewsDetail>> getNewsDetail(int id) {
        return api.getNewsDetail(id)
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * cateId is sent under the form key cate_id.
     */
    public Observable<ListEntity<NewsEntity>> getNewsList(String cateId, int page) {
        return api.getNews(cateId, page)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<IndexEntity>> getIndex() {
        return api.getIndex()
                .compose(RxSchedulers::applySchedulers);
    }

    /**
     * Forwards to getTeamsList, which takes no token and no fields.
     */
    public Observable<ListEntity<TeamEntity>> getTeamList() {
        return api.getTeamsList()
                .compose(RxSchedulers::applySchedulers);
    }


    /**
     * The version string and type are both sent as form fields to api/setting/version.
     */
    public Observable<DataEntity<VersionEntity>> getVersion(String version, int type) {
        return api.getVersion(version, type)
                .compose(RxSchedulers::applySchedulers);
    }

    public Observable<DataEntity<UserinfoEntity>> getUserInfo(String token) {
        return api.getUserInfo(token)
                .compose(RxSchedulers::applySchedulers);
    }
}
