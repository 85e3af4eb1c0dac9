/*
 * Declares the app's server calls as a Retrofit interface: Retrofit builds the implementation at
 * runtime, and each method sends an HTTP POST to its annotated path. Each method takes a
 * RequestBody from the caller, sent as the request body exactly as given, and returns an RxJava 2
 * Observable. That Observable yields the server reply parsed into BaseResponse with the named
 * payload type. The Retrofit instance that creates this interface therefore needs an RxJava 2 call
 * adapter and a converter able to build these response types. LoadUserDetailSelf is mapped twice,
 * so one endpoint can be read as either UserDetailBean or UserSelfDetail depending on the method
 * called.
 */
package com.elravo.base.api.service;

import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.base.entity.AlbumBean;
import com.elravo.base.entity.AliOrderBean;
import com.elravo.base.entity.BaseBean;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.CdtBean;
import com.elravo.base.entity.CheckFaceBean;
import com.elravo.base.entity.CheckInvitedCode;
import com.elravo.base.entity.CoinsBean;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.entity.DictionaryConfigsBean;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.entity.IconCheckResult;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.LoadMySettingsResult;
import com.elravo.base.entity.LoginResult;
import com.elravo.base.entity.MediaAddBean;
import com.elravo.base.entity.MediaBatchBean;
import com.elravo.base.entity.OperMsgResult;
import com.elravo.base.entity.OperationBean;
import com.elravo.base.entity.OrderStatusBean;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.PureMedias;
import com.elravo.base.entity.ReViewProcessingResult;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.entity.ShareBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.entity.TryFemaleBean;
import com.elravo.base.entity.TryOtherBean;
import com.elravo.base.entity.UnLockBean;
import com.elravo.base.entity.UnReadBean;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.entity.UserInLists;
import com.elravo.base.entity.UserPraisesBean;
import com.elravo.base.entity.UserSelfDetail;
import com.elravo.base.entity.UserViolationsBean;
import com.elravo.base.entity.UserWantedLabels;
import com.elravo.base.entity.VersionBean;
import com.elravo.base.entity.VisitorRecordsResult;
import com.elravo.base.entity.WxFetchBean;
import com.elravo.base.entity.WxOrderBean;
import com.elravo.base.entity.WxRightBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConfigService {

    /**
     * 设置
     */
    @POST("loadSystemConfig")
    Observable<BaseResponse<String>> loadSystemConfig(@Body RequestBody jsonObject);

    /**
     * 关闭通知
     */
    @POST("closeUserNewsSign")
    Observable<BaseResponse<DoBean>> closeUserNewsSign(@Body RequestBody jsonObject);

    /**
     * 底部消息小红点和日程数字
     */
    @POST("bottomMsgNum")
    Observable<BaseResponse<UnReadBean>> bottomMsgNum(@Body RequestBody jsonObject);

    /**
     * 获取微信账号支付认证信息
     */
    @POST("waitWeiXinAuth")
    Observable<BaseResponse<BaseBean>> waitWeiXinAuth(@Body RequestBody jsonObject);

    /**
     * 查看相册(女=》男)
     */
    @POST("viewAlbum/F2M")
    Observable<BaseResponse<AlbumBean>> viewAlbumF2M(@Body RequestBody jsonObject);

    /**
     * 查看相册(男=》女)
     */
    @POST("viewAlbum/M2F")
    Observable<BaseResponse<AlbumBean>> viewAlbumM2F(@Body RequestBody jsonObject);

    /**
     * 黑名单用户列表
     */
    @POST("LoadBlacklists")
    Observable<BaseResponse<UserInLists>> loadBlacklists(@Body RequestBody jsonObject);

    /**
     * 获取赠送三局
     */
    @POST("TryReadBarMedia")
    Observable<BaseResponse<DoBean>> tryReadBarMedia(@Body RequestBody jsonObject);

    /**
     * 更新交换次数
     */
    @POST("RenewBar")
    Observable<BaseResponse<BaseBean>> renewBar(@Body RequestBody jsonObject);

    /**
     * 可以尝试的权益
     */
    @POST("LoadAccumulateRights")
    Observable<BaseResponse<TryOtherBean>> loadAccumulateRights(@Body RequestBody jsonObject);

    /**
     * 拒绝或接受交换照片申请
     */
    @POST("RealManMediaBatch")
    Observable<BaseResponse<DoBean>> realManMediaBatch(@Body RequestBody jsonObject);

    /**
     * 尝试微信权益
     */
    @POST("TryRight")
    Observable<BaseResponse<WxFetchBean>> tryRight(@Body RequestBody jsonObject);

    /**
     * 男士发起收藏列表
     */
    @POST("loadMyFavsNew")
    Observable<BaseResponse<UserInLists>> loadMyLikeList(@Body RequestBody jsonObject);

    /**
     * 初始主界面用户
     */
    @POST("loadUsersByIndexFirst")
    Observable<BaseResponse<IndexUser>> loadUsersByIndexFirst(@Body RequestBody jsonObject);

    /**
     * 滚动加载主界面用户
     */
    @POST("loadUsersByIndex")
    Observable<BaseResponse<IndexUser>> loadUsersByIndex(@Body RequestBody jsonObject);


    /**
     * 男女无限制用户搜索
     */
    @POST("LoadUsersNew")
    Observable<BaseResponse<IndexUser>> loadUsersNew(@Body RequestBody jsonObject);

    /**
     * 访客记录
     */
    @POST("visitorRecords")
    Observable<BaseResponse<VisitorRecordsResult>> visitorRecords(@Body RequestBody jsonObject);

    /**
     * 查看他人记录
     */
    @POST("viewOtherRecords")
    Observable<BaseResponse<UserInLists>> viewOtherRecords(@Body RequestBody jsonObject);

    /**
     * 开启日程对话(女生=》男生)
     */
    @POST("openDialog/F2M")
    Observable<BaseResponse<PersonChatBean>> openDialogF2M(@Body RequestBody jsonObject);

    /**
     * 开启日程对话(男生=》女生)
     */
    @POST("openDialog/M2F")
    Observable<BaseResponse<PersonChatBean>> openDialogM2F(@Body RequestBody jsonObject);

    /**
     * 查看微信(女=》男)
     */
    @POST("fetchWeixin/F2M")
    Observable<BaseResponse<PersonWeChatBean>> fetchWeixinF2M(@Body RequestBody jsonObject);

    /**
     * 查看微信(男=》女)
     */
    @POST("fetchWeixinNew/M2F")
    Observable<BaseResponse<PersonWeChatBean>> fetchWeixinM2F(@Body RequestBody jsonObject);

    /**
     * 点击查看wx
     */
    @POST("clickToFetchWeixin")
    Observable<BaseResponse<SuccessResult>> clickToFetchWeixin(@Body RequestBody jsonObject);

    /**
     * 订单状态
     */
    @POST("loadOrder ")
    Observable<BaseResponse<OrderStatusBean>> loadOrder(@Body RequestBody jsonObject);

    /**
     * 认证状态
     */
    @POST("realMan/queryState")
    Observable<BaseResponse<SuccessResult>> queryState(@Body RequestBody jsonObject);

    /**
     * 权益查询
     */
    @POST("rights/check")
    Observable<BaseResponse<SuccessResult>> getRightsCheck(@Body RequestBody jsonObject);

    /**
     * 获取红娘信息
     */
    @POST("loadDictionaryConfigs")
    Observable<BaseResponse<DictionaryConfigsBean>> loadDictionaryConfigs(@Body RequestBody jsonObject);

    /**
     * 获取红娘列表数据
     */
    @POST("/loadUsersByRecommend")
    Observable<BaseResponse<IndexUser>> loadUsersByRecommend(@Body RequestBody jsonObject);

    /**
     * 滚动加载主界面用户
     */
    @POST("loadUsersByType")
    Observable<BaseResponse<IndexUser>> loadUsersByType(@Body RequestBody jsonObject);

    /**
     * 邀请照片和头像
     */
    @POST("inviteUserPhotoNews")
    Observable<BaseResponse<SuccessResult>> inviteUserPhotoNews(@Body RequestBody jsonObject);

    /**
     * 发布动态
     */
    @POST("publishUserNews")
    Observable<BaseResponse<SuccessResult>> releaseNews(@Body RequestBody jsonObject);

    /**
     * 删除用户动态
     */
    @POST("delUserNews")
    Observable<BaseResponse<DoBean>> delUserNews(@Body RequestBody jsonObject);

    /**
     * 查看用户详情
     */
    @POST("loadUserBasicInfo")
    Observable<BaseResponse<UserDetailBean>> loadUserBasicInfo(@Body RequestBody jsonObject);

    /**
     * 审核截图状态查询
     */
    @POST("audit/result")
    Observable<BaseResponse<ReViewProcessingResult>> auditData(@Body RequestBody jsonObject);

    /**
     * 操作消息列表
     */
    @POST("LoadAppraisesOnMe")
    Observable<BaseResponse<UserPraisesBean>> loadAppraisesOnMe(@Body RequestBody jsonObject);

    /**
     * 用户收到的评价列表
     */
    @POST("loadAppraisesOnUser")
    Observable<BaseResponse<UserPraisesBean>> loadAppraiseOnUser(@Body RequestBody jsonObject);

    /**
     * 删除信息
     */
    @POST("DeleteAppraise")
    Observable<BaseResponse<DoBean>> deleteAppraise(@Body RequestBody jsonObject);

    /**
     * 喜欢的照片列表
     */
    @POST("likeMedias")
    Observable<BaseResponse<OperationBean>> likeMedias(@Body RequestBody jsonObject);

    /**
     * 喜欢和解锁用户详情
     */
    @POST("loadUserAlbum")
    Observable<BaseResponse<AlbumBean>> loadUserAlbum(@Body RequestBody jsonObject);

    /**
     * 喜欢和解锁用户列表
     */
    @POST("LoadFavsForMe")
    Observable<BaseResponse<UserInLists>> loadLikeMeList(@Body RequestBody jsonObject);

    /**
     * 编辑个人资料
     */
    @POST("editPersonalNew")
    Observable<BaseResponse<LoginResult>> savePersonal(@Body RequestBody jsonObject);

    /**
     * 上传的照片设为相册
     */
    @POST("SetMedia")
    Observable<BaseResponse<DoBean>> setMedia(@Body RequestBody jsonObject);

    /**
     * 删除服务器上的图片
     */
    @POST("RmvMedia")
    Observable<BaseResponse<DoBean>> rmvMedia(@Body RequestBody jsonObject);

    /**
     * 上传照片
     */
    @POST("AddMedia")
    Observable<BaseResponse<MediaAddBean>> addMedia(@Body RequestBody jsonObject);

    /**
     * 查看用户详情
     */
    @POST("LoadUserDetailSelf")
    Observable<BaseResponse<UserDetailBean>> loadUserDetail(@Body RequestBody jsonObject);

    /**
     * 刷新用户数据
     */
    @POST("LoadUserDetailSelf")
    Observable<BaseResponse<UserSelfDetail>> loadUserDetailSelf(@Body RequestBody jsonObject);

    /**
     * 编辑头像
     */
    @POST("editHeadIcon")
    Observable<BaseResponse<String>> editHeadIcon(@Body RequestBody jsonObject);

    /**
     * 喜欢主页用户微信信息
     */
    @POST("OperUponUser")
    Observable<BaseResponse<DoBean>> operUponUser(@Body RequestBody jsonObject);

    /**
     * 人气值兑换
     */
    @POST("ExchangeRight")
    Observable<BaseResponse<DoBean>> exchangeRight(@Body RequestBody jsonObject);

    /**
     * 获取收藏服务费
     */
    @POST("LoadMyCoins")
    Observable<BaseResponse<CoinsBean>> loadMyCoins(@Body RequestBody jsonObject);

    /**
     * 修改操作状态
     */
    @POST("SyncUnlockedAlbums")
    Observable<BaseResponse<UnLockBean>> syncUnlockedAlbums(@Body RequestBody jsonObject);

    /**
     * 女士处理权益
     */
    @POST("TryFemaleRight")
    Observable<BaseResponse<TryFemaleBean>> tryFemaleRight(@Body RequestBody jsonObject);

    /**
     * 同步cdt
     */
    @POST("SyncCdtMediasStatus")
    Observable<BaseResponse<CdtBean>> syncCdtMediasStatus(@Body RequestBody jsonObject);

    /**
     * 支付宝支付
     */
    @POST("CreateAlipayOrder")
    Observable<BaseResponse<AliOrderBean>> createAlipayOrder(@Body RequestBody jsonObject);

    /**
     * 微信支付
     */
    @POST("CreateWxpayOrder")
    Observable<BaseResponse<WxOrderBean>> createWxpayOrder(@Body RequestBody jsonObject);

    /**
     * 查看当前用户是否能收藏别人
     */
    @POST("LoadMySettings")
    Observable<BaseResponse<LoadMySettingsResult>> loadMySettings(@Body RequestBody jsonObject);

    /**
     * 修改我的设置
     */
    @POST("EditMySettings")
    Observable<BaseResponse<OperMsgResult>> editMySettings(@Body RequestBody jsonObject);


    /**
     * 市场保存用户信息
     */
    @POST("collect/newUserBehavior")
    Observable<BaseResponse> putUserBehavior(@Body RequestBody jsonObject);

    /**
     * 解锁多张媒体
     */
    @POST("UnlockMedia")
    Observable<BaseResponse<DoBean>> unlockMedia(@Body RequestBody jsonObject);

    /**
     * 设置媒体的次序
     */
    @POST("ResetMediaSeqs")
    Observable<BaseResponse<DoBean>> resetMediaSeqs(@Body RequestBody jsonObject);

    /**
     * 列举未解锁的媒体
     */
    @POST("LoadPureMedias")
    Observable<BaseResponse<PureMedias>> loadPureMedias(@Body RequestBody jsonObject);

    /**
     * 上传互动图库
     */
    @POST("addMediaBatch")
    Observable<BaseResponse<MediaBatchBean>> addMediaBatch(@Body RequestBody jsonObject);

    /**
     * 媒体喜欢
     */
    @POST("albumLikes")
    Observable<BaseResponse<SuccessResult>> albumLikes(@Body RequestBody jsonObject);

    /**
     * 媒体解锁
     */
    @POST("albumUnlocks")
    Observable<BaseResponse<SuccessResult>> albumUnlocks(@Body RequestBody jsonObject);

    /**
     * 获取关联用户数据
     */
    @POST("SyncRefUsers")
    Observable<BaseResponse<RefUsers>> loadRefUsers(@Body RequestBody jsonObject);

    /**
     * 反馈
     */
    @POST("userFeedback")
    Observable<BaseResponse<SuccessResult>> userFeedback(@Body RequestBody jsonObject);

    /**
     * 申请累积大权益
     */
    @POST("AskAccumulateRight")
    Observable<BaseResponse<WxRightBean>> askAccumulateRight(@Body RequestBody jsonObject);

    /**
     * 定位
     */
    @POST("Heartbeat")
    Observable<BaseResponse<SuccessResult>> heartBeat(@Body RequestBody jsonObject);

    /**
     * 系统配置价格
     */
    @POST("loadPriceBySceneConfigs")
    Observable<BaseResponse<ConfigsPrice>> loadPriceBySceneConfigs(@Body RequestBody jsonObject);

    /**
     * 信息提示和引导
     */
    @POST("loadAdPosition")
    Observable<BaseResponse<ActionAdvertResultBean>> loadAdPosition(@Body RequestBody jsonObject);

    /**
     * 人脸校验
     */
    @POST("iconCheck")
    Observable<BaseResponse<IconCheckResult>> iconCheck(@Body RequestBody jsonObject);

    /**
     * 获取上传图片标签
     */
    @POST("getUserWantedLabels")
    Observable<BaseResponse<UserWantedLabels>> getUserWantedLabels(@Body RequestBody jsonObject);

    /**
     * userViolationsList
     */
    @POST("userViolationsList")
    Observable<BaseResponse<UserViolationsBean>> userViolationsList(@Body RequestBody jsonObject);


    /**
     * 礼物列表
     */
    @POST("gift/list")
    Observable<BaseResponse<GiftBean.GiftBeanList>> getGiftList(@Body RequestBody jsonObject);


    /**
     * 礼物列表
     */
    @POST("gift/myGiftList")
    Observable<BaseResponse<GiftBean.GiftBeanList>> getMyGiftPackList(@Body RequestBody jsonObject);

    /**
     * 化妆包分享配置
     */
    @POST("loadShareConfigs")
    Observable<BaseResponse<ShareBean>> loadShareConfigs(@Body RequestBody jsonObject);

    /**
     * 检查真人认证
     */
    @POST("realMan/checkRealManFace")
    Observable<BaseResponse<CheckFaceBean>> checkRealManFace(@Body RequestBody jsonObject);

    /**
     * 检查邀请码
     */
    @POST("checkShareCode")
    Observable<BaseResponse<CheckInvitedCode>> checkShareCode(@Body RequestBody jsonObject);

    /**
     * realManAuto
     */
    @POST("realMan/auto")
    Observable<BaseResponse<DoBean>> realManAuto(@Body RequestBody jsonObject);
    /**
     * realManAutoGet
     */
    @POST("realMan/auto/get")
    Observable<BaseResponse<DoBean>> realManAutoGet(@Body RequestBody jsonObject);
    /**
     * checkInfo
     */
    @POST("checkInto/{checkType}")
    Observable<BaseResponse<String>> checkInfo(@Path("checkType") String checkType, @Body RequestBody jsonObject);

    /**
     * 版本检查
     */
    @POST("VersionCheck")
    Observable<BaseResponse<VersionBean>> versionCheck(@Body RequestBody jsonObject);

}
