/*
 * Collects the relative request paths of the app's server API as static string constants, most
 * with a short note on their purpose. The values mix capitalised and lower-case action names, and
 * some use slash-separated segments, so the literal string, not the field name, decides which call
 * is made. Only loadUsersByRecommend and placeAround begin with a slash. checkInfo holds a
 * {checkType} template segment rather than a fixed path. The class has no state or methods beyond
 * these constants.
 */
package com.elravo.base.api;

/**
 * Holds only static final String fields, so each value is read without an instance and is inlined
 * into code that uses it.
 */
public class ApiPath {

    /**
     * 版本检查
     */
    public static final String versionCheck = "VersionCheck";

    /**
     * 刷新心跳
     */
    public static final String heartBeat = "Heartbeat";

    /**
     * 登陆
     */
    public static final String login = "Login";

    /**
     * 加载运行配置
     */
    public static final String loadRunningConfigs = "LoadRunningConfigs";

    /**
     * 加载签名用 sig
     */
    public static final String loadSig = "LoadSig";

    /**
     * 加载审核中媒体状态
     */
    public static final String loadCdtMediasStatus = "LoadCdtMediasStatus";

    /**
     * 同步审核中媒体状态
     */
    public static final String syncCdtMediasStatus = "SyncCdtMediasStatus";

    /**
     * 加载注册状态
     */
    public static final String loadRegState = "LoadRegState";

    /**
     * 服务器时间同步
     */
    public static final String syncServerTime = "SyncServerTime";

    /**
     * 同步城市信息
     */
    public static final String syncCities = "SyncCities";

    /**
     * 提交注册
     */
    public static final String wrapSecondaryInfo = "WrapSecondaryInfo";

    /**
     * 提交注册
     */
    public static final String wrapPrimaryInfo = "WrapPrimaryInfo";

    /**
     * 加载我的选项
     */
    public static final String loadMySettings = "LoadMySettings";

    /**
     * 编辑性别
     */
    public static final String wrapSex = "WrapSex";

    /**
     * 编辑我的设置
     */
    public static final String editMySettings = "EditMySettings";

    /**
     * 加载优选条件
     */
    public static final String loadMyFavs = "LoadMyFavs";

    /**
     * 加载优选条件（新）
     */
    public static final String loadMyFavsNew = "loadMyFavsNew";

    /**
     * 提交个人信息
     */
    public static final String wrapPersonal = "WrapPersonal";

    /**
     * 编辑个人信息
     */
    public static final String editPersonal = "editPersonalNew";

    /**
     * 载入用户发的图片
     */
    public static final String loadPureMedias = "LoadPureMedias";

    /**
     * 重置媒体顺序
     */
    public static final String resetMediaSeqs = "ResetMediaSeqs";

    /**
     * 添加媒体
     */
    public static final String addMedia = "AddMedia";

    /**
     * 批量添加媒体
     */
    public static final String addMediaBatch = "addMediaBatch";

    /**
     * 设置媒体
     */
    public static final String setMedia = "SetMedia";

    /**
     * 批量设置媒体
     */
    public static final String setMediaBatch = "SetMediaBatch";

    /**
     * 删除媒体
     */
    public static final String rmvMedia = "RmvMedia";

    /**
     * 加载价格
     */
    public static final String loadPriceConfigs = "LoadPriceConfigs";

    /**
     * 加载账号设置
     */
    public static final String loadMyAccountSettings = "loadMyAccountSettings";

    /**
     * 加载金币
     */
    public static final String loadMyCoins = "LoadMyCoins";
    /**
     * 加载金币记录
     */
    public static final String loadCoinRecords = "bag/coinList";

    /**
     * 尝试使用权限
     */
    public static final String tryRight = "TryRight";

    /**
     * 加载权限配置
     */
    public static final String loadRightsConfigs = "LoadRightsConfigs";

    /**
     * 加载金币配置
     */
    public static final String loadCoinsConfigs = "LoadCoinsConfigs";

    /**
     * The value is the field name with its first letter capitalised; keep the string as written,
     * since the field name itself is not what is sent.
     */
    public static final String loadTkmAdtConfigs = "LoadTkmAdtConfigs";

    /**
     * 加载我的页信息
     */
    public static final String loadMineTabInfo = "LoadMineTabInfo";

    /**
     * Capitalised value, like LoadMineTabInfo just above; the casing of the string, not of the
     * field, is what matters.
     */
    public static final String renewBar = "RenewBar";

    /**
     * 加载对我的评价
     */
    public static final String loadAppraisesOnMe = "LoadAppraisesOnMe";

    /**
     * 载入反馈评价改进建议
     */
    public static final String loadAppraiseSuggestions = "LoadAppraiseSuggestions";

    /**
     * 反馈评价改进建议已读
     */
    public static final String fbkAppraiseSuggestionReaded = "FbkAppraiseSuggestionReaded";

    /**
     * 加载推送消息设置
     */
    public static final String loadPushMsgSetting = "loadPushMsgSettingNew";
    /**
     * 尝试使用女性权限
     */
    public static final String tryFemaleRight = "TryFemaleRight";

    /**
     * 查看他人记录
     */
    public static final String viewOtherRecords = "viewOtherRecords";


    /**
     * 兑换权限
     */
    public static final String exchangeRight = "ExchangeRight";

    /**
     * 载入待兑换权限配置
     */
    public static final String loadAccumulateRights = "LoadAccumulateRights";

    /**
     * 请求积累获取机会
     */
    public static final String askAccumulateRight = "AskAccumulateRight";

    /**
     * 删除评价
     */
    public static final String deleteAppraise = "DeleteAppraise";

    /**
     * 载入用户详情 查询自己
     */
    public static final String loadUserDetailSelf = "LoadUserDetailSelf";

    /**
     * 载入用户详情 查询别人
     */
    public static final String loadUserDetailOther = "LoadUserDetailOther";

    /**
     * 加载我的邀请信息
     */
    public static final String loadMyInviteInfo = "LoadMyInviteInfo";

    /**
     * 编辑支付宝账号
     */
    public static final String editAlipay = "EditAlipay";

    /**
     * 加载城市
     */
    public static final String loadCities = "loadCities";

    /**
     * 获取批量用户信息
     */
    public static final String loadUsers = "LoadUsers";

    /**
     * 获取批量用户信息
     */
    public static final String loadUsersNew = "LoadUsersNew";

    /**
     * 查询提现所需的服务费
     */
    public static final String calcWithdraw = "CalcWithdraw";

    /**
     * 提交提现申请
     */
    public static final String applyWithdraw = "ApplyWithdraw";

    /**
     * 同步浏览汇总
     */
    public static final String syncViewedSummary = "SyncViewedSummary";

    /**
     * 同步整理过的用户
     */
    public static final String syncTidyUsers = "SyncTidyUsers";

    /**
     * 同步红包
     */
    public static final String syncRedPackets = "SyncRedPackets";

    /**
     * 发给服务器的推广用户 的id
     */
    public static final String syncRefUsers = "SyncRefUsers";


    /**
     * 同步已解锁相册
     */
    public static final String syncUnlockedAlbums = "SyncUnlockedAlbums";


    /**
     * 第三方登录有关的操作
     * loginForT
     * loginForT/WX
     * loginForT/QQ
     */

    public static final String loginForT = "loginForT";

    //第三方登录
    public static final String loginForWX = "loginForT/WX";

    //第三方登录
    public static final String loginForQQ = "loginForT/QQ";


    /**
     * 获取城市
     */
    public static final String getCities = "GetCities";

    /**
     * 举报
     */
    public static final String accuse = "Accuse";

    /**
     * Capitalised value, unlike the lower-case field name.
     */
    public static final String imgFace = "ImgFace";

    /**
     * 创建支付宝订单
     */
    public static final String createAlipayOrder = "CreateAlipayOrder";

    /**
     * 创建微信支付订单
     */
    public static final String createWxpayOrder = "CreateWxpayOrder";

    /**
     * 创建苹果内购订单
     */
    public static final String createApplePayOrder = "CreateApplePayOrder";

    /**
     * 校验苹果内购
     */
    public static final String veriApplePay = "VeriApplePay";

    /**
     * 未读通知数量
     */
    public static final String activeNotifyUnread = "ActiveNotifyUnread";

    /**
     * 拉取活动消息
     */
    public static final String listActiveMessages = "listActiveMessages";

    /**
     * 获取推广支付列表
     */
    public static final String listPromotionsPay = "listPromotionsPay";

    /**
     * 阅读私聊
     */
    public static final String readMessage = "readMessage";

    /**
     * 动态相关接口
     */
    // 发布 个人动态
    public static final String publishUserNewsPlay = "publishUserNewsPlay";

    /**
     * 发布个人动态
     */
    public static final String publishUserNews = "publishUserNews";

    /**
     * 删除动态
     */
    public static final String delUserNews = "delUserNews";

    /**
     * 底部消息数量
     */
    public static final String bottomMsgNum = "bottomMsgNum";

    /**
     * 获取通知列表
     */
    public static final String listActiveNotifies = "ListActiveNotifies";

    /**
     * 报名
     */
    public static final String doSignUp = "doSignUp";

    /**
     * 关闭动态报名
     */
    public static final String closeUserNewsSign = "closeUserNewsSign";

    /**
     * 阅读系统消息
     */
    public static final String readActiveNotify = "ReadActiveNotify";

    /**
     * 尝试拆红包
     */
    public static final String tryOpenRedPacket = "TryOpenRedPacket";

    /**
     * 发红包
     */
    public static final String trySendRedPacket = "TrySendRedPacket";


    /**
     * 解锁媒体
     */
    public static final String unlockMedia = "UnlockMedia";

    /**
     * 点击获取微信号
     */
    public static final String clickToFetchWeixin = "clickToFetchWeixin";

    /**
     * Capitalised value sharing the Try prefix of TryRight, TryFemaleRight and TryOpenRedPacket.
     */
    public static final String tryReadBarMedia = "TryReadBarMedia";


    /**
     * 金币限制配置
     */
    public static final String coinLimitConfig = "coinLimitConfig";

    /**
     * The value equals the field name exactly, including the lower-case first letter.
     */
    public static final String dialogSurplus = "dialogSurplus";

    /**
     * Differs from dialogSurplus only by the Batch suffix, the same naming used by setMediaBatch
     * and realManMediaBatch.
     */
    public static final String dialogSurplusBatch = "dialogSurplusBatch";
    /**
     * 打开app不同弹窗接口
     */
    public static final String openAppDialog = "openAppDialog";
    /**
     * 解锁专辑
     */
    public static final String unlockAlbum = "UnlockAlbum";
    /**
     * 检查是否已解锁专辑
     */
    public static final String checkIfUnlocketAlbum = "CheckIfUnlocketAlbum";

    /**
     * 匿名评价
     */
    public static final String anonymousAppraise = "AnonymousAppraise";

    /**
     * 等待微信认证
     */
    public static final String waitWeiXinAuth = "waitWeiXinAuth";

    /**
     * 检查是否已评价
     */
    public static final String checkIfAppraised = "CheckIfAppraised";

    /**
     * 提交入驻申请
     */
    public static final String checkIntoApply = "checkInto/Apply";

    /**
     * 获取入驻信息
     */
    public static final String getCheckIntoInfo = "getCheckIntoInfoV2";

    /**
     * 按类型获取入驻信息
     */
    public static final String checkInfo = "checkInto/{checkType}";

    /**
     * 轮询真人认证结果
     */
    public static final String realManPollQuery = "realMan/realManPollQuery";

    /**
     * 真人认证
     */
    public static final String realManAuth = "RealManAuth";

    /**
     * 批量上传真人认证媒体
     */
    public static final String realManMediaBatch = "RealManMediaBatch";

    /**
     * 异步批量上传真人认证媒体
     */
    public static final String realManMediaBatchAsync = "RealManMediaBatchAsync";

    /**
     * 修改头像
     */
    public static final String editHeadIcon = "editHeadIcon";

    /**
     * The value equals the field name exactly.
     */
    public static final String goddess = "goddess";

    /**
     * 头像检查
     */
    public static final String iconCheck = "iconCheck";

    /**
     * 上传用户行为日志
     */
    public static final String log = "log";

    /**
     * 媒体点赞
     */
    public static final String likeMedias = "likeMedias";

    /**
     * A separate path from reviewAppraise further down; the value equals the field name.
     */
    public static final String reviewNew = "reviewNew";

    /**
     * The value equals the field name exactly.
     */
    public static final String godlessDialog = "godlessDialog";

    /**
     * The value equals the field name exactly.
     */
    public static final String forZen = "forZen";


    /**
     * 消息概览
     */
    public static final String messageOverview = "messageOverview";

    /**
     * 加载动态
     */
    public static final String loadUserNews = "loadUserNews";

    /**
     * 获取动态
     */
    public static final String getUserNews = "getUserNews";


    /**
     * 点赞
     */
    public static final String likeUserNews = "likeUserNews";

    /**
     * 对 线下游玩 的点赞
     */
    public static final String likeUserPlay = "likeUserPlay";

    /**
     * 拉取朋友圈 带出 线下游玩 数据
     */
    public static final String getUserNewsAndPlay = "getUserNewsAndPlay";

    /**
     * 拉取私聊信息
     */
    public static final String listMessages = "listMessages";
    /**
     * 设置新密码登录
     */
    public static final String loginForNewPwd = "loginForNewPwd";

    /**
     * 密码登录
     */
    public static final String loginForPwd = "loginForPwd";

    /**
     * 拉取内层评论
     */
    public static final String listInnerComments = "listInnerComments";

    /**
     * 检查邀请码
     */
    public static final String checkInviteCodeInto = "checkInviteCodeInto";
    /**
     * 拉取外层评论
     */
    public static final String listOuterComments = "listOuterComments";

    /**
     * 发布评论
     */
    public static final String publishComments = "publishComments";

    /**
     * 相册解锁与点赞
     */
    public static final String albumUnlocks = "albumUnlocks";
    /**
     * Shares the comment on albumUnlocks above; the value equals the field name.
     */
    public static final String albumLikes = "albumLikes";

    /**
     * 审核结果
     */
    public static final String auditData = "audit/result";

    /**
     * 删除评论
     */
    public static final String delComments = "delComments";
    /**
     * 推送消息设置
     */
    public static final String pushMsgSetting = "pushMsgSetting";

    /**
     * The value equals the field name exactly.
     */
    public static final String pushMsgNumForRobot = "pushMsgNumForRobot";

    /**
     * The value equals the field name exactly.
     */
    public static final String promoteComByToday = "promoteComByToday";

    /**
     * 检查手机号
     */
    public static final String checkPhone = "checkPhone";

    /**
     * 查询手机号是否绑定微信或QQ
     */
    public static final String phoneIsBindWXOrQQ = "phoneIsBindWXOrQQ";


    /**
     * 检查微信或QQ并发送验证码
     */
    public static final String checkWXorQQAndcall4VeriCode = "checkWXorQQAndcall4VeriCode";
    /**
     * 滑块验证后发送验证码
     */
    public static final String smsCodeSliding = "Call4VeriCodeSliding";

    /**
     * 加载广告位
     */
    public static final String loadAdPosition = "loadAdPosition";


    /**
     * 加载推荐用户
     */
    public static final String loadUsersByRecommend = "/loadUsersByRecommend";
    /**
     * 发送验证码
     */
    public static final String smsCode = "Call4VeriCode";

    /**
     * 加载苹果内购价格配置
     */
    public static final String loadApplePriceConfigs = "LoadApplePriceConfigs";


    /**
     * 周边地点搜索
     */
    public static final String placeAround = "/v3/place/around";

    /**
     * In the undocumented block from here on, most values equal their field names. userBehavior,
     * giveGift, giftList, myGiftList, the identify fields and userDynamic differ, so check the
     * string before relying on a name.
     */
    public static final String inviteUserPhotoNews = "inviteUserPhotoNews";
    /**
     * Two segments under collect, and the last segment, newUserBehavior, differs from the field
     * name.
     */
    public static final String userBehavior = "collect/newUserBehavior";
    /**
     * A separate path from getUserNewsAndPlay above, differing in the load prefix.
     */
    public static final String loadUserNewsAndPlay = "loadUserNewsAndPlay";
    public static final String shieldUserNews = "shieldUserNews";
    /**
     * Lower-case config loader, unlike the capitalised LoadRunningConfigs and LoadPriceConfigs
     * above.
     */
    public static final String loadNewsAndPlayConfigs = "loadNewsAndPlayConfigs";
    public static final String loadDictionaryConfigs = "loadDictionaryConfigs";
    /**
     * A separate path from publishComments, which is documented above.
     */
    public static final String publishNewsComments = "publishNewsComments";
    /**
     * A separate path from loadMyAccountSettings; the value equals the field name.
     */
    public static final String settingForAccount = "settingForAccount";
    /**
     * Together with getUserPlay on the next line, these are two distinct paths, one ending in List
     * and one without.
     */
    public static final String loadUserPlayList = "loadUserPlayList";
    public static final String getUserPlay = "getUserPlay";
    /**
     * The value equals the field name exactly.
     */
    public static final String getUserNewsSignList = "getUserNewsSignList";
    public static final String visitorRecords = "visitorRecords";
    public static final String userFeedback = "userFeedback";
    /**
     * The three gift fields share the gift prefix, and their field names differ from the final
     * segment, e.g. giveGift sends gift/give.
     */
    public static final String giveGift = "gift/give";
    public static final String giftList = "gift/list";
    public static final String myGiftList = "gift/myGiftList";
    /**
     * The three identify fields sit under realMan, like realManPollQuery; identify is the bare
     * segment that the other two extend.
     */
    public static final String identify = "realMan/identify";
    /**
     * Adds an opt segment after realMan/identify.
     */
    public static final String identifyOpt = "realMan/identify/opt";
    public static final String identifyInfo = "realMan/identify/info";
    /**
     * The field name and value differ: the path sent is loadUserNewsList.
     */
    public static final String userDynamic = "loadUserNewsList";
    public static final String loadUserNewsList = "loadRecommendNewsList";
    public static final String loadRecommendNewsList = "loadRecommendNewsList";
    /**
     * Upper-case field and value, the same string in both.
     */
    public static final String WXConfig = "WXConfig";
    public static final String addLookMediaRecords = "addLookMediaRecords";
    /**
     * Capitalised value in the CheckIf family with CheckIfAppraised and CheckIfUnlocketAlbum.
     */
    public static final String checkIfDirectRegPaid = "CheckIfDirectRegPaid";
    /**
     * Lower-case value, unlike the capitalised LoadAppraisesOnMe documented above.
     */
    public static final String loadAppraisesOnUser = "loadAppraisesOnUser";
    /**
     * Capitalised value; the next three constants keep the same casing.
     */
    public static final String loadBlacklists = "LoadBlacklists";
    public static final String loadFavsForMe = "LoadFavsForMe";
    public static final String loadSystemMsgs = "LoadSystemMsgs";
    /**
     * Capitalised value that equals the field name apart from its first letter.
     */
    public static final String operUponUser = "OperUponUser";
    /**
     * Lower-case value, distinct from reviewNew and DeleteAppraise.
     */
    public static final String reviewAppraise = "reviewAppraise";
    /**
     * The value equals the field name exactly.
     */
    public static final String robotLoginList = "robotLoginList";
}
