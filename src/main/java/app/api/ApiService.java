/*
 * Declares the HTTP endpoints that Retrofit turns into the ApiService proxy used by ApiClient.
 * Every method is a POST to a path resolved against the base URL of the Retrofit instance.
 * Parameters annotated with @Field are only allowed on methods marked @FormUrlEncoded, and
 * Retrofit rejects a form-encoded method that has no @Field at all. The token always travels in a
 * header named token rather than in the body. Responses are RxJava Observables of DataEntity for a
 * single object or ListEntity for lists, and a few ListEntity results carry no type argument.
 */
package app.api;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 接口服务类
 */

public interface ApiService {

    /**
     * getVerificationCode
     * 获取手机验证码
     *
     * @param phone
     */
    @POST("api/user/getCode")
    @FormUrlEncoded
    Observable<ListEntity> getVerificationCode(@Field("mobile") String phone);

    /**
     * login
     * 手机验证码登录，成功后返回用户信息
     */
    @POST("api/user/login")
    @FormUrlEncoded
    Observable<DataEntity<UserEntity>> login(@Field("mobile") String phone, @Field("code") int code);

    /**
     * getUserInfo 获取用户信息
     *
     * @param token
     */
    @POST("api/user/userinfo")
    Observable<DataEntity<UserinfoEntity>> getUserInfo(@Header("token") String token);

    /**
     * getBanner 获取轮播图
     *
     * @param type 类型
     */
    @POST("api/user/banner")
    @FormUrlEncoded
    Observable<DataEntity<BannerListEntity>> getBanner(@Field("type") String type);

    /**
     * editUserInfo
     * 修改用户信息
     */
    @POST("api/user/editInfo")
    @FormUrlEncoded
    Observable<ListEntity> editUserInfo(
            @Header("token") String token,
            @Field("name") String name,
            @Field("photo") String photo,
            @Field("team_id") int team_id,
            @Field("type_id") int type_id);

    @POST("api/user/myTeam")
    Observable<DataEntity<MyTeamEntity>> getMyTeam(@Header("token") String token);

    /**
     * getTeamList
     * 获取团队列表数据
     */
    @POST("api/user/teamsList")
    Observable<ListEntity<TeamEntity>> getTeamsList();

    /**
     * getIntegrallist
     * 获取积分记录分页数据
     *
     * @param token
     * @param page  页码
     */
    @POST("api/activity/integralList")
    @FormUrlEncoded
    Observable<ListEntity<Integrallist.IntegralEntity>> getIntegralList(@Header("token") String token, @Field("page") int page);

    /**
     * getGiftList
     * 获取礼金记录分页数据
     *
     * @param token
     * @param page  页码
     */
    @POST("api/activity/cashList")
    @FormUrlEncoded
    Observable<ListEntity<GiftList.GiftEntity>> getCashList(@Header("token") String token, @Field("page") int page);


    /**
     * Sends no header and no form body, like getTeamsList, doDraw, getDrawList and getIndex. The
     * withdrawal options come back as a ListEntity of WithdrawalEntity, which
     * ApiClient.getCashConfig exposes after the scheduler step.
     */
    @POST("api/user/cashConfig")
    Observable<ListEntity<WithdrawalEntity>> getCashConfig();


    /**
     * doDraw
     * 进行抽奖
     */
    @POST("api/activity/doDraw")
    Observable<DataEntity<DrawEntity>> doDraw();

    /**
     * getDrawList
     * 获取中奖列表数据
     */
    @POST("api/activity/draw")
    Observable<ListEntity<DrawEntity>> getDrawList();

    /**
     * getActivityInfo
     * 获取活动首页基本信息
     *
     * @param token
     */
    @POST("api/activity/index")
    Observable<DataEntity<ActivityInfoEntity>> getActivityIndex(@Header("token") String token);

    /**
     * withdraw
     * 提交礼金提现申请
     *
     * @param token
     * @param cash_id 礼金id
     * @param mobile  手机号码
     * @param wechat  微信名称
     */
    @POST("api/user/withdrawal")
    @FormUrlEncoded
    Observable<ListEntity> withdraw(@Header("token") String token, @Field("id") String cash_id, @Field("mobile") String mobile, @Field("name") String wechat);

    /**
     * getActivityRecord
     * 获取邀请好友人数
     *
     * @param token
     */
    @POST("api/activity/record")
    @FormUrlEncoded
    Observable<DataEntity<RecordEntity>> getActivityRecord(@Header("token") String token, @Field("id") String type);

    /**
     * addCollection
     * 添加收藏
     *
     * @param token
     * @param type        收藏类型
     * @param collect_id 收藏id
     */
    @POST("api/user/collection")
    @FormUrlEncoded
    Observable<ListEntity> addCollection(@Header("token") String token, @Field("type") int type, @Field("collect_id") int collect_id);

    /**
     * cancelCollection
     * 取消收藏
     *
     * @param token
     * @param collect_id 收藏id
     */
    @POST("api/user/cancelCollection")
    @FormUrlEncoded
    Observable<ListEntity> cancelCollection(@Header("token") String token, @Field("type") int type, @Field("collect_id") int collect_id);

    /**
     * getCollectionList
     * 获取收藏列表数据
     *
     * @param type 收藏类型
     * @param page
     */
    @POST("api/user/collectionList")
    @FormUrlEncoded
    Observable<ListEntity<BaseMediaEntity>> getCollectionList(@Field("type") String type, @Field("page") int page);

    /**
     * getNews
     * 获取新闻列表数据
     *
     * @param cateId
     * @param page
     */
    @POST("api/index/news")
    @FormUrlEncoded
    Observable<ListEntity<NewsEntity>> getNews(@Field("cate_id") String cateId, @Field("page") int page);

    /**
     * getNewsDetail
     * 获取新闻详情
     *
     * @param id
     */
    @POST("api/index/newsDetail")
    @FormUrlEncoded
    Observable<DataEntity<NewsDetail>> getNewsDetail(@Field("id") int id);

    /**
     * getCategory
     * 获取分类
     *
     * @param type 分类类型
     */
    @POST("api/index/category")
    @FormUrlEncoded
    Observable<ListEntity<CatalogEntity>> getCategory(@Field("type") int type);

    /**
     * @param audioId
     * @param page
     */
    @POST("api/index/audioCenter")
    @FormUrlEncoded
    Observable<ListEntity<AudioEntity>> getAudioCenter(@Field("id") String audioId, @Field("page") int page);

    /**
     * @param audioId
     * @param page
     */
    @POST("api/index/videoCenter")
    @FormUrlEncoded
    Observable<ListEntity<VideoEntity>> getVideoCenter(@Field("id") String audioId, @Field("page") int page);

    /**
     * api/index/audio
     *
     * @param id
     */
    @POST("api/index/audio")
    @FormUrlEncoded
    Observable<DataEntity<AudioDetailEntity>> getAudioDetail(@Field("id") int id, @Field("page") int page);

    /**
     * api/index/video
     *
     * @param id
     */
    @POST("api/index/video")
    @FormUrlEncoded
    Observable<DataEntity<VideoDetailEntity>> getVideoDetail(@Field("id") int id, @Field("page") int page);


    /**
     * getIndex
     * 获取首页数据
     */
    @POST("api/index/index")
    Observable<DataEntity<IndexEntity>> getIndex();

    /**
     * api/user/customer
     * 获取客服信息
     */
    @POST("api/user/customer")
    Observable<DataEntity<CustomerEntity>> getCustomer(@Header("token") String token);

    /**
     * 获取app最新版本信息
     *
     * @param version 版本号
     */
    @POST("api/setting/version")
    @FormUrlEncoded
    Observable<DataEntity<VersionEntity>> getVersion(@Field("version") String version, @Field("type") int type);

    /**
     * getHistoryVideo
     * 获取视频学习纪录
     */
    @POST("api/study/historyVideo")
    @FormUrlEncoded
    Observable<ListEntity<BaseMediaEntity>> getHistoryVideo(@Field("page") int page);

    /**
     * getHistoryAudio
     * 获取音频学习纪录
     */
    @POST("api/study/historyAudio")
    @FormUrlEncoded
    Observable<ListEntity<BaseMediaEntity>> getHistoryAudio(@Field("page") int page);

    /**
     * studyReport
     * 学习上报
     */
    @POST("api/Study/reported")
    @FormUrlEncoded
    Observable<DataEntity<StudyReportEntity>> reportStudy(@Field("type") int type, @Field("start_time") long start_time, @Field("end_time") long end_time, @Field("study_id") int study_id);


}
