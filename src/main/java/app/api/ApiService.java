package app.api;

import c.a.i;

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

import g.r.e_2;
import g.r.o;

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
    @o("api/user/getCode")
    @e_2
    i<ListEntity> getVerificationCode(@g.r.c_2("mobile") String phone);

    /**
     * login
     * 手机验证码登录，成功后返回用户信息
     */
    @o("api/user/login")
    @e_2
    i<DataEntity<UserEntity>> login(@g.r.c_2("mobile") String phone, @g.r.c_2("code") int code);

    /**
     * getUserInfo 获取用户信息
     *
     * @param token
     */
    @o("api/user/userinfo")
    i<DataEntity<UserinfoEntity>> getUserInfo(@g.r.i("token") String token);

    /**
     * getBanner 获取轮播图
     *
     * @param type 类型
     */
    @o("api/user/banner")
    @e_2
    i<DataEntity<BannerListEntity>> getBanner(@g.r.c_2("type") String type);

    /**
     * editUserInfo
     * 修改用户信息
     */
    @o("api/user/editInfo")
    @e_2
    i<ListEntity> editUserInfo(
            @g.r.i("token") String token,
            @g.r.c_2("name") String name,
            @g.r.c_2("photo") String photo,
            @g.r.c_2("team_id") int team_id,
            @g.r.c_2("type_id") int type_id);

    @o("api/user/myTeam")
    i<DataEntity<MyTeamEntity>> getMyTeam(@g.r.i("token") String token);

    /**
     * getTeamList
     * 获取团队列表数据
     */
    @o("api/user/teamsList")
    i<ListEntity<TeamEntity>> getTeamsList();

    /**
     * getIntegrallist
     * 获取积分记录分页数据
     *
     * @param token
     * @param page  页码
     */
    @o("api/activity/integralList")
    @e_2
    i<ListEntity<Integrallist.IntegralEntity>> getIntegralList(@g.r.i("token") String token, @g.r.c_2("page") int page);

    /**
     * getGiftList
     * 获取礼金记录分页数据
     *
     * @param token
     * @param page  页码
     */
    @o("api/activity/cashList")
    @e_2
    i<ListEntity<GiftList.GiftEntity>> getCashList(@g.r.i("token") String token, @g.r.c_2("page") int page);


    @o("api/user/cashConfig")
    i<ListEntity<WithdrawalEntity>> getCashConfig();


    /**
     * doDraw
     * 进行抽奖
     */
    @o("api/activity/doDraw")
    i<DataEntity<DrawEntity>> doDraw();

    /**
     * getDrawList
     * 获取中奖列表数据
     */
    @o("api/activity/draw")
    i<ListEntity<DrawEntity>> getDrawList();

    /**
     * getActivityInfo
     * 获取活动首页基本信息
     *
     * @param token
     */
    @o("api/activity/index")
    i<DataEntity<ActivityInfoEntity>> getActivityIndex(@g.r.i("token") String token);

    /**
     * withdraw
     * 提交礼金提现申请
     *
     * @param token
     * @param cash_id 礼金id
     * @param mobile  手机号码
     * @param wechat  微信名称
     */
    @o("api/user/withdrawal")
    @e_2
    i<ListEntity> withdraw(@g.r.i("token") String token, @g.r.c_2("id") String cash_id, @g.r.c_2("mobile") String mobile, @g.r.c_2("name") String wechat);

    /**
     * getActivityRecord
     * 获取邀请好友人数
     *
     * @param token
     */
    @o("api/activity/record")
    @e_2
    i<DataEntity<RecordEntity>> getActivityRecord(@g.r.i("token") String token, @g.r.c_2("id") String date);

    /**
     * addCollection
     * 添加收藏
     *
     * @param token
     * @param type        收藏类型
     * @param collect_id 收藏id
     */
    @o("api/user/collection")
    @e_2
    i<ListEntity> addCollection(@g.r.i("token") String token, @g.r.c_2("type") int type, @g.r.c_2("collect_id") int collect_id);

    /**
     * cancelCollection
     * 取消收藏
     *
     * @param token
     * @param collect_id 收藏id
     */
    @o("api/user/cancelCollection")
    @e_2
    i<ListEntity> cancelCollection(@g.r.i("token") String token, @g.r.c_2("type") int type, @g.r.c_2("collect_id") int collect_id);

    /**
     * getCollectionList
     * 获取收藏列表数据
     *
     * @param type 收藏类型
     * @param page
     */
    @o("api/user/collectionList")
    @e_2
    i<ListEntity<BaseMediaEntity>> getCollectionList(@g.r.c_2("type") String type, @g.r.c_2("page") int page);

    /**
     * getNews
     * 获取新闻列表数据
     *
     * @param cateId
     * @param page
     */
    @o("api/index/news")
    @e_2
    i<ListEntity<NewsEntity>> getNews(@g.r.c_2("cate_id") String cateId, @g.r.c_2("page") int page);

    /**
     * getNewsDetail
     * 获取新闻详情
     *
     * @param id
     */
    @o("api/index/newsDetail")
    @e_2
    i<DataEntity<NewsDetail>> getNewsDetail(@g.r.c_2("id") int id);

    /**
     * getCategory
     * 获取分类
     *
     * @param type 分类类型
     */
    @o("api/index/category")
    @e_2
    i<ListEntity<CatalogEntity>> getCategory(@g.r.c_2("type") int type);

    /**
     * @param audioId
     * @param page
     */
    @o("api/index/audioCenter")
    @e_2
    i<ListEntity<AudioEntity>> getAudioCenter(@g.r.c_2("id") String audioId, @g.r.c_2("page") int page);

    /**
     * @param audioId
     * @param page
     */
    @o("api/index/videoCenter")
    @e_2
    i<ListEntity<VideoEntity>> getVideoCenter(@g.r.c_2("id") String audioId, @g.r.c_2("page") int page);

    /**
     * api/index/audio
     *
     * @param id
     */
    @o("api/index/audio")
    @e_2
    i<DataEntity<AudioDetailEntity>> getAudioDetail(@g.r.c_2("id") int id, @g.r.c_2("page") int page);

    /**
     * api/index/video
     *
     * @param id
     */
    @o("api/index/video")
    @e_2
    i<DataEntity<VideoDetailEntity>> getVideoDetail(@g.r.c_2("id") int id, @g.r.c_2("page") int page);


    /**
     * getIndex
     * 获取首页数据
     */
    @o("api/index/index")
    i<DataEntity<IndexEntity>> getIndex();

    /**
     * api/user/customer
     * 获取客服信息
     */
    @o("api/user/customer")
    i<DataEntity<CustomerEntity>> getCustomer(@g.r.i("token") String token);

    /**
     * 获取app最新版本信息
     *
     * @param version 版本号
     */
    @o("api/setting/version")
    @e_2
    i<DataEntity<VersionEntity>> getVersion(@g.r.c_2("version") String version, @g.r.c_2("type") int type);

    /**
     * getHistoryVideo
     * 获取视频学习纪录
     */
    @o("api/study/historyVideo")
    @e_2
    i<ListEntity<BaseMediaEntity>> getHistoryVideo(@g.r.c_2("page") int page);

    /**
     * getHistoryAudio
     * 获取音频学习纪录
     */
    @o("api/study/historyAudio")
    @e_2
    i<ListEntity<BaseMediaEntity>> getHistoryAudio(@g.r.c_2("page") int page);

    /**
     * studyReport
     * 学习上报
     */
    @o("api/Study/reported")
    @e_2
    i<DataEntity<StudyReportEntity>> reportStudy(@g.r.c_2("type") int type, @g.r.c_2("start_time") long start_time, @g.r.c_2("end_time") long end_time, @g.r.c_2("study_id") int study_id);


}
