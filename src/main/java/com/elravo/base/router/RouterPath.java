/*
 * Holds route path strings as static final compile-time constants, grouped into nested classes by
 * app module, so they can serve as annotation arguments or switch labels. Each value has the form
 * /group/name, and the group segment always matches the enclosing class: every App value starts
 * with /app, every AUTH value with /authentication.
 */
package com.elravo.base.router;

public class RouterPath {
    /**
     * SHARE here, /app/share, is a separate path from Login.USER_SHARE, /login/ShareActivity.
     */
    public static class App {
        public static final String SPLASH_ACTIVITY = "/app/splash_activity";
        public static final String SHARE = "/app/share";     //分享页面
        public static final String JUMP_SERVICE = "/app/jump_service"; //跳转服务
        public static final String TRY_RIGHT_SERVICE = "/app/try_right_service";   //试用权益 ps.
        /**
         * A route distinct from TRY_RIGHT_SERVICE; the two values differ only by the _chat suffix,
         * so a chat caller has to pick this one explicitly.
         */
        public static final String TRY_RIGHT_SERVICE_CHAT = "/app/try_right_service_chat";
        /**
         * The constant name is plural but the value is /app/refuser, singular; refer to it through
         * the constant rather than retyping the string.
         */
        public static final String REFUSERS = "/app/refuser";   //广告
        public static final String CDT = "/app/cdt";  //次数条
    }

    /**
     * 登录
     */
    public static class Login {
        public static final String USER_LOGIN = "/login/loginActivity";
        public static final String USER_LOGIN_FIRST = "/login/loginFirstActivity";
        public static final String USER_LOGIN_CODE = "/login/loginCodeActivity";
        public static final String USER_COMPLETE_INFO = "/login/UserCompleteInfo";   //完善用户信息
        public static final String USER_SHARE = "/login/ShareActivity";
        public static final String USER_BIND_PHONE = "/login/bindPhone";
        public static final String RESET_PWD = "/login/resetPwd";
        /**
         * A single path covers both resetting and binding WeChat or QQ, so the path alone does not
         * say which action is meant.
         */
        public static final String RESET_OR_BIND_WX_QQ = "/login/reset_or_bind_wx_qq";
        /**
         * Kept apart from RESET_PWD, /login/resetPwd, so forgetting and resetting a password lead
         * to different routes.
         */
        public static final String USER_FORGET_PWD = "/login/ForgetPwdActivity";
        public static final String USER_INVITE_APPLY_CODE = "/login/inviteApplyCode";     //输入邀请码，入口
        public static final String USER_INVITE_CODE = "/login/inviteCode";     //输入邀请码
        /**
         * BASE_WEB and BASE_WEB_MORE sit in the login group, so both values begin with /login even
         * though their names do not mention login.
         */
        public static final String BASE_WEB = "/login/base_web";
        public static final String BASE_WEB_MORE = "/login/base_web_more";
        public static final String USER_SEX = "/login/UserSex";  //选择性别
        public static final String USER_INFO_SERVICE = "/login/UserService"; //订阅服务
        /**
         * Placed in Login rather than AUTH, so its value starts with /login, not /authentication.
         */
        public static final String GUIDE_AUTH = "/login/guide_auth";
    }

    /**
     * 主页
     */
    public static class Index {
        /**
         * Three constants are named INDEX (here, MINE.INDEX at /mine/mineIndex and TREND.INDEX at
         * /trend/index), so references must be qualified by their nested class.
         */
        public static final String INDEX = "/index/activity"; //首页
        public static final String APPRAISE_FRAGMENT = "/index/appraiseFragment";
        public static final String APPRAISE_ACTIVITY = "/index/appraiseActivity";
        public static final String RIGHTS = "/index/RightsFragment";
        /**
         * The value drops the POP from the constant name: it is /index/PayFragment.
         */
        public static final String PAY_POP_FRAGMENT = "/index/PayFragment";
        public static final String PERSON_INDEX = "/index/personActivity"; //他人主页
        public static final String INDEX_RED_PAVILION = "/index/redPavilion";  //首页红馆
        /**
         * SCORE and MAP keep upper-case names in their values, /index/SCORE and /index/MAP, unlike
         * their camel-case neighbours.
         */
        public static final String SCORE = "/index/SCORE";  //首页附近女神得分
        public static final String SWITCH_ADDRESS = "/index/switchAddress";   //切换地址
        public static final String SEARCH_ADDRESS = "/index/searchAddress";    //搜索地址
        public static final String FILTER = "/index/filter";     //首页筛选页面
        public static final String MAP = "/index/MAP";   //首页地图页面
        public static final String INDEX_SERVICE = "/index/index_service";   //首页广播
        public static final String SEARCH_NICKNAME = "/index/searchNickName";//按名字搜索
        public static final String EXCHANGE_RIGHTS_ACTIVITY = "/index/ExchangeRightsActivity"; //兑换页面
        public static final String LOCATION_MANAGER = "/index/locationManager";
    }


    /**
     * 即时通讯
     */
    public static class IM {
        public static final String IM_INDEX = "/im/imAndMsg";//即时通讯首页
        public static final String COMMUNITY_MSG = "/im/communityMsg";//社区消息
        public static final String IM_SERVICE = "/im/imService"; //im广播
        /**
         * The chat screen lives under /im; MINE.MY_CHAT, /mine/my_chat, is a different path.
         */
        public static final String CHAT_ACTIVITY = "/im/chatActivity";
        public static final String MSG_TYPE_CHILD_LIST = "/im/msgListActivity";
        /**
         * Pairs with MSG_TYPE_CHILD_LIST; the two differ only in their second segment,
         * msgPotoActivity against msgListActivity.
         */
        public static final String MSG_TYPE_CHILD_POTO = "/im/msgPotoActivity";
        public static final String MAP_SHOW = "/im/mapShow";  //地图
        public static final String NEWS_LIST = "/im/NewsListActivity";  //动态列表
        public static final String SEND_RED_PACKET = "/im/sendPacket";    //发送群红包
        public static final String PUSH_SET_UP = "/im/pushSetActivity"; //推送设置
        /**
         * A separate route from Index.SWITCH_ADDRESS, /index/switchAddress, even though both
         * comments describe switching address.
         */
        public static final String SWITCH_MAP = "/im/switch_map"; //切换地址
    }


    /**
     * 认证中心
     */
    public static class AUTH {
        public static final String AUTH_CENTER = "/authentication/AuthCenterActivity";   //认证中心
        public static final String AUTH_GALLERY = "/authentication/AuthGalleryActivity";
        /**
         * The name says CERTIFICATION, but the value points at CertificationProgressActivity; the
         * COMPLETE and FAILE constants below are its result routes.
         */
        public static final String AUTH_CERTIFICATION = "/authentication/CertificationProgressActivity";
        public static final String UNDER_REVIEW = "/authentication/UnderReview";  //审核中
        public static final String GODDESS_REVIEW = "/authentication/GoddessReview"; //女神审核
        public static final String AUTH_APPLY_GODLESS = "/authentication/ApplyGodlessActivity"; //申请女神
        public static final String AUTH_FACE_RECOGNITION = "/authentication/AuthFaceRecognitionStartActivity"; //面部识别
        public static final String AUTH_CERTIFICATION_COMPLETE = "/authentication/CertificationCompleteActivity";
        /**
         * The constant ends in FAILE while its value ends in CertificationFailedActivity, so code
         * must use the constant exactly as spelled.
         */
        public static final String AUTH_CERTIFICATION_COMPLETE_FAILE = "/authentication/CertificationFailedActivity";
        /**
         * A second face-recognition route beside AUTH_FACE_RECOGNITION with its own path, so the
         * matching comments alone do not tell the two apart.
         */
        public static final String AUTH_SILENTLIVENESS = "/authentication/SilentLivenessActivity"; //面部识别
        public static final String AUTH_HINT = "/authentication/AuthHintActivity";
    }


    /**
     * 个人中心
     */
    public static class MINE {
        //个人中心首页
        public static final String INDEX = "/mine/mineIndex";
        //他人相册
        public static final String USER_GALLERY_OTHER = "/mine/galleryOtherActivity";
        //谁访问了我
        public static final String USER_VISIT = "/mine/VisitActivity";
        //谁喜欢了我
        public static final String USER_LIKE_ME = "/mine/LikeActivity";
        //谁猜中了我
        public static final String USER_GUESS = "/mine/user_guess";
        //我的钱包
        public static final String USER_WALLET = "/mine/user_wallet";
        /**
         * Sits under /mine, apart from the /im chat routes such as IM.CHAT_ACTIVITY.
         */
        public static final String MY_CHAT = "/mine/my_chat";
        //验证手势密码
        public static final String VERIFICATION_GESTURE = "/mine/verificationGesture";
        //验证登录手势密码
        public static final String LOGIN_VERIFICATION_GESTURE = "/mine/loginVerificationGesture";
        //收益明细
        public static final String INCOME_YD_DETAIL = "/mine/income_yd_detail";
        //隐私设置
        public static final String PRIVACY_SETTING = "/mine/PrivacySettingActivity";
        /**
         * The value is /mine/WeiGuiActivity; the constant is that stem in upper case.
         */
        public static final String WEIGUI = "/mine/WeiGuiActivity";
        //帮助热线
        public static final String MINE_HELP = "/mine/helpOnline";
        //手势设置
        public static final String GESTURE_LOCKER = "/mine/GestureLocker";
        //编辑资料
        public static final String EditActivity = "/mine/EditMaterialsActivity";
        //用户相册
        public static final String USER_GALLERY_SELF = "/mine/gallerySelfActivity";
        //用户相册设置
        public static final String GALLERY_SETTING = "/mine/gallerySetting";
        //个人资料 -- 用户来源 从何渠道知道陌陌
        public static final String USER_ORIGIN = "/mine/UserOrigin";
        /**
         * Its value is USER_WALLET's path with _draw appended, /mine/user_wallet_draw.
         */
        public static final String USER_WALLET_DRAW = "/mine/user_wallet_draw";
        //注销
        public static final String ZHUXIAO = "/mine/zhuxiao";

        public static final String ACCUSE = "/mine/AccuseActivity";    //举报

        public static final String COIN_PAY_SUCCESS = "/mine/CoinPaySuccessActivity";  //充值成功
        public static final String VIP_PAGE = "/mine/vipPageActivity";      //vip充值
        /**
         * A separate destination from COIN_PAY_SUCCESS, /mine/CoinPaySuccessActivity, so the two
         * success routes are not interchangeable.
         */
        public static final String PAY_SUCCESS = "/mine/PaySuccessActivity";
    }

    //帖子
    public static class TREND {
        public static final String INDEX = "/trend/index"; //帖子home
        public static final String PLAY_DETAIL = "/trend/playDetail"; //玩法详情
        public static final String DYNAMIC = "/trend/dynamic";   //动态
        public static final String PLAY_RELEASE_NOTICE = "/trend/PlayReleaseNoticeActivity";  //玩法公告
        /**
         * The two release routes differ by their first word: play_release here and action_release
         * for ACTION_RELEASE_TREND.
         */
        public static final String PLAY_RELEASE_TREND = "/trend/play_release";     //玩法发布
        /**
         * PLAY_USER_LIST, USER_PLAY and PLAY_LIST have similar names but three distinct values:
         * /trend/userPlayList, /trend/userPlay and /trend/PlayListActivity.
         */
        public static final String PLAY_USER_LIST = "/trend/userPlayList";
        public static final String ACTION_RELEASE_TREND = "/trend/action_release";  //动态发布
        public static final String TREND_DETAIL = "/trend/trendDetail"; //动态详情
        public static final String CITY_CHOOSE = "/trend/cityChoose";
        public static final String PLAY_LIST = "/trend/PlayListActivity";
        public static final String USER_PLAY = "/trend/userPlay";
        public static final String EXPECTED_PEOPLE = "/trend/ExpectedPeopleActivity";  //预期筛选
    }

    /**
     * Holds one route, under its own /topic group rather than /trend.
     */
    public static class TOPIC {
        public static final String TOPIC_DETAIL = "/topic/topic_detail";  //话题详情
    }


    /**
     * 过审服务
     */
    public static class ReView {
        public static final String REVIEW_PROCESSING = "/review/review_processing";  //审核结果
        public static final String REVIEW_GODDESS = "/review/review_goddess";  //过审协议（女神）
        public static final String REVIEW_GODDESS_RESULT = "/review/review_goddess_result";
        /**
         * Not the same path as Index.EXCHANGE_RIGHTS_ACTIVITY, /index/ExchangeRightsActivity,
         * although both are exchange pages.
         */
        public static final String EXCHANGE_YD = "/review/ex_change_yd";    //兑换钱包
        public static final String REVIEW_PROBLEM = "/review/review_problem";   //常见问题
        public static final String REVIEW_WECHAT_PROBLEM = "/review/review_wechat_problem";  //微信个人收款码
        /**
         * Like Porait_nopass below, this value keeps a capital letter, Wallet_Processing, unlike
         * the all-lower-case snake_case of the other ReView paths.
         */
        public static final String WALLET_PROCESSING = "/review/Wallet_Processing"; //钱包进度
        public static final String WALLET_WITH_DRAW = "/review/wallet_with_draw";  //提现详情
        /**
         * Distinct from MINE.INCOME_YD_DETAIL, /mine/income_yd_detail, although both describe
         * income details.
         */
        public static final String INCOME_DETAIL = "/review/income_detail";  //收益详情
        public static final String MY_BACK_PACK = "/review/my_back_pack";
        public static final String BIND_PAY = "/review/bind_pay";  //绑定支付宝
        public static final String PORAIT_NOPASS = "/review/Porait_nopass";  //肖像审核未通过
        /**
         * A second wallet route beside MINE.USER_WALLET, /mine/user_wallet; both carry the same
         * description but map to different paths.
         */
        public static final String MY_WALLET = "/review/my_wallet";  //我的钱包
    }
}
