/*
 * Shows a bottom sheet of actions for one broadcast post, plus four share targets. The constructor
 * decides whether the logged-in user wrote the post. That choice fills two action slots: for the
 * author, end sign-up and delete, or only delete once the status is "Signed"; for anyone else,
 * toggle favourite and report. The network actions go through a Retrofit service that onCreate
 * sets up, run on the IO thread and handle replies on the main thread. They report results with
 * toasts and EventBus tags. The share buttons build one map of title, url, content, image and app
 * name and hand it to ShareService with a platform key.
 */
package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.elravo.base.R;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.router.provider.RefUsersService;
import com.elravo.base.router.provider.ShareService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.PersonInfoUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.elravo.liaoliao.broadcast.help.CityUtils;
import com.elravo.liaoliao.broadcast.help.ReleaseUtil;
import com.elravo.liaoliao.broadcast.service.BroadcastService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class SharePop extends BottomPopupView implements View.OnClickListener {

    private LinearLayout llFirst;
    private LinearLayout llSec;
    private ImageView ivFirst;
    private ImageView ivSec;
    private TextView tvFirst;
    private TextView tvSec;
    private TextView shareFriend;
    private TextView shareWx;
    private TextView shareQq;
    private TextView shareQzone;
    private TextView tvCancel;

    /**
     * Carries both the author (SlimUsersBean) and the post (UserNewsesBean); every action reads
     * its ids from here.
     */
    private BroadCastDataBean actionDataBean;
    /**
     * Fixed at construction; initContentView, onFirstClick and onSecClick all branch on it, so
     * labels and actions stay in step.
     */
    private boolean isSelf;
    /**
     * Only set for non-authors; likeHim flips it after the server confirms, so the next tap sends
     * the opposite direction.
     */
    private boolean isMyFavs;
    private RefUsersService refUsersService;

    private RxErrorHandler errorHandler;
    private BroadcastService broadcastService;

    public SharePop(Context context, BroadCastDataBean actionDataBean) {
        super(context);
        this.actionDataBean = actionDataBean;
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Compares the logged-in user's id with the post author's id.
        isSelf = userService.getUserInfo().getUser().getId() == actionDataBean.getSlimUsersBean().getId();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Must come before initContentView, which asks this service for the favourite state when
        // the viewer is not the author.
        refUsersService = (RefUsersService) ARouter.getInstance().build("/app/refuser").navigation();
        // Views must be bound before initContentView sets their images and text.
        initFindId();
        initContentView();

        // The click handlers use broadcastService and errorHandler, so they depend on onCreate
        // having run.
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().getApplicationContext());
        IRepositoryManager repositoryManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        broadcastService = repositoryManager.obtainRetrofitService(BroadcastService.class);
    }

    /**
     * Also rerun by likeHim after a successful toggle to refresh the favourite icon and label in
     * place.
     */
    private void initContentView() {

        if (isSelf) {
            // "Signed" is the status that signEndPlay sends, so once sign-up is closed slot one
            // becomes delete and the slot two icon and text are hidden.
            boolean playEnd = actionDataBean.getUserNewsesBean().getStatus().equals("Signed");
            llFirst.setVisibility(View.VISIBLE);
            if (playEnd) {//活动已结束
                ivSec.setVisibility(View.GONE);
                tvSec.setVisibility(View.GONE);
                ivFirst.setImageResource(R.drawable.icon_share_delete);
                tvFirst.setText("删除");
            } else {
                ivFirst.setImageResource(R.drawable.icon_share_end);
                ivSec.setImageResource(R.drawable.icon_share_delete);
                tvFirst.setText("结束报名");
                tvSec.setText("删除");
            }
        } else {
            // Favourite state comes from the local favourites store, keyed by author id.
            isMyFavs = refUsersService.isMyFavs(actionDataBean.getSlimUsersBean().getId());

            //喜欢他
            ivFirst.setImageResource(isMyFavs ? R.drawable.base_icon_play_loved : R.drawable.icon_share_like);
            tvFirst.setText(isMyFavs ? "已喜欢" : "喜欢TA");

            //去举报
            ivSec.setImageResource(R.drawable.icon_share_report);
            tvSec.setText("匿名举报");
        }
    }

    private void initFindId() {
        ivFirst = findViewById(R.id.iv_first);
        ivSec = findViewById(R.id.iv_sec);
        tvFirst = findViewById(R.id.tv_first);
        tvSec = findViewById(R.id.tv_sec);
        llFirst = findViewById(R.id.ll_first);
        llSec = findViewById(R.id.ll_sec);
        shareFriend = findViewById(R.id.tv_share_friend);
        shareWx = findViewById(R.id.tv_share_wx);
        shareQq = findViewById(R.id.tv_share_qq);
        shareQzone = findViewById(R.id.tv_share_qzone);
        tvCancel = findViewById(R.id.tv_cancel);

        llFirst.setOnClickListener(this);
        llSec.setOnClickListener(this);

        tvCancel.setOnClickListener(view -> dismiss());

        shareQzone.setOnClickListener(shareListener);
        shareQq.setOnClickListener(shareListener);
        shareWx.setOnClickListener(shareListener);
        shareFriend.setOnClickListener(shareListener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height; for example, a 2000 px window gives 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; clicks from any other id do nothing here.
        if (view.getId() == R.id.ll_first) {
            onFirstClick();
        } else if (view.getId() == R.id.ll_sec) {
            onSecClick();
        }
    }

    /**
     * Repeats initContentView's status check, so the action matches the label shown: delete after
     * "Signed", end sign-up before it.
     */
    private void onFirstClick() {
        if (isSelf) {//删除
            boolean playEnd = actionDataBean.getUserNewsesBean().getStatus().equals("Signed");
            if (playEnd) {
                deletePlay();
            } else {//结束报名
                signEndPlay();
            }

        } else {//喜欢他
            likeHim();
        }
    }

    /**
     * For the author slot two always deletes; for others it opens the report screen.
     */
    private void onSecClick() {
        if (isSelf) {
            deletePlay();
        } else {
            reportHim();
        }
    }

    /**
     * Sends operType Fav with direction Cancel when already a favourite and Do otherwise. On
     * success it flips isMyFavs, mirrors the change in the local store and redraws; the sheet
     * stays open. On failure it shows the server message and leaves the state unchanged.
     */
    private void likeHim() {
        Map<String, Object> map = new HashMap<>();
        map.put("uponUserId", actionDataBean.getSlimUsersBean().getId());
        map.put("operType", "Fav");
        if (isMyFavs) {
            map.put("direction", "Cancel");
        } else {
            map.put("direction", "Do");
        }
        // RetryWithDelay resubscribes after an error up to 3 times, waiting 2 seconds between
        // tries; the same policy is used for every request in this class.
        broadcastService.operUponUser(RequestBodyUtil.getRequestBody(map))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(errorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        if (response.getData().isSucc()) {
                            isMyFavs = !isMyFavs;
                            if (isMyFavs) {
                                refUsersService.insertFavsUser(actionDataBean.getSlimUsersBean().getId());
                            } else {
                                refUsersService.delFavsUser(actionDataBean.getSlimUsersBean().getId());
                            }
                            initContentView();
                        } else {
                            ToastUtils.showShort(response.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Sends nothing until the user confirms in a separate popup. A confirmed success posts an
     * empty string on the PLAY_END_SUCCESS tag for listeners to react to.
     */
    private void signEndPlay() {
        CustomPopup customPopup = (CustomPopup) new XPopup
                .Builder(getContext())
                .asCustom(new CustomPopup(getContext()));
        customPopup.setLayOutId(com.elravo.liaoliao.broadcast.R.layout.trend_popup_use_coin)
                .setContent("结束后不可重新开启该活动，只能发布新的活动，是否结束？")
                .setConfirmText("确认")
                .setCuListener(new CustomPopup.CuListener() {
                    @Override
                    public void confirm(CustomPopup customPopup) {
                        customPopup.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        // Writes the "Signed" status that initContentView and onFirstClick read as
                        // "sign-up ended".
                        map.put("status", "Signed");
                        map.put("newsId", actionDataBean.getUserNewsesBean().getId());
                        broadcastService.closeUserNewsSign(RequestBodyUtil.getRequestBody(map))
                                .retryWhen(new RetryWithDelay(3, 2))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(errorHandler) {
                                    @Override
                                    public void doNext(BaseResponse<DoBean> response) {
                                        if (response.getData().isSucc()) {
                                            ToastUtils.showShort("结束报名");
                                            EventBus.getDefault().post("", "PLAY_END_SUCCESS");
                                        } else {
                                            ToastUtils.showShort(response.getData().getMsg());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void cancel(CustomPopup customPopup) {
                        customPopup.dismiss();
                    }
                });
        // The confirmation popup is shown and this sheet is closed at once; the confirm callback
        // only uses the popup, the service and the post data.
        customPopup.show();
        dismiss();
    }

    /**
     * Passes the author id as the int extra "userId" to the report screen.
     */
    private void reportHim() {
        ARouter.getInstance()
                .build("/mine/AccuseActivity")
                .withInt("userId", actionDataBean.getSlimUsersBean().getId())
                .navigation();
        dismiss();
    }

    /**
     * Deletes with no confirmation step; both author slots can reach it.
     */
    private void deletePlay() {
        dismiss();
        Map<String, Object> map = new HashMap<>();
        map.put("id", actionDataBean.getUserNewsesBean().getId());
        broadcastService.delUserNews(RequestBodyUtil.getRequestBody(map))
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(errorHandler) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        if (response.getData().isSucc()) {
                            SharePop.this.dismiss();
                            ToastUtils.showShort("删除成功");
                            // Listeners on the "delete_action" tag remove the post of this id.
                            EventBus.getDefault().post("" + actionDataBean.getUserNewsesBean().getId(), "delete_action");
                        } else {
                            ToastUtils.showShort(response.getData().getMsg());
                        }
                    }
                });
    }

    View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismisses first, so the sheet closes even when sharing is refused just below.
            dismiss();
            UserNewsResultBean userNewsesBean = actionDataBean.getUserNewsesBean();
            if (!userNewsesBean.isShareAble()) {
                ToastUtils.showShort("该活动不允许分享");
                return;
            }
            // Stays empty when the post has no media; otherwise the first item's thumbnail is
            // used.
            String imgUrl = "";
            List<UserNewsResultBean.MediaUrl> mediaUrls = userNewsesBean.getMediaUrls();
            if (mediaUrls != null && mediaUrls.size() > 0) {
                imgUrl = mediaUrls.get(0).getUrlThumbnail();
            }

            // An empty play date gives the placeholder "时间待定" (time to be decided). Otherwise the
            // date is parsed as yyyy-MM-dd, reformatted as "MM月dd日" and followed by ReleaseUtil's
            // text for playTime.
            String dateText = StringUtils.isEmpty(userNewsesBean.getPlayDate()) ? "时间待定" : TimeDateUtils.date2String(TimeDateUtils.string2Date(userNewsesBean.getPlayDate(), "yyyy-MM-dd"), "MM月dd日") + ReleaseUtil.getRealDate(userNewsesBean.getPlayTime());
            // An empty city code or the literal string "null" gives "地址待定" (address to be
            // decided). Otherwise the city name, a "·" and the geo address are joined.
            String addressText = (StringUtils.isEmpty(userNewsesBean.getPlayCityCode()) || userNewsesBean.getPlayCityCode().equals("null")) ? "地址待定" : CityUtils.cityCode2CityName(userNewsesBean.getPlayCityCode()) + "·" + userNewsesBean.getPlayGeoAddress();

            // The theme line ends with a newline; the date, address and sign-up prompt follow with
            // no separators.
            String content = "主题：" + PersonInfoUtil.getPlayType(userNewsesBean.getPlayType()) + "\n"
                    + dateText + addressText + "；点击报名";

            ShareService shareService = (ShareService) ARouter.getInstance().build("/app/share").navigation();

            // One map serves all four targets; only the platform key passed to shareUrl differs.
            Map extMap = new HashMap<>();
            extMap.put("title", actionDataBean.getSlimUsersBean().getNick() + "发布了一条新活动");
            extMap.put("url", "https://h5.app.example/userNews/" + userNewsesBean.getId());
            extMap.put("content", content);
            extMap.put("image", imgUrl);
            extMap.put("appName", AppUtils.getAppName());

            // Any other view id shares nothing, though the sheet is already closed.
            if (view.getId() == R.id.tv_share_friend) {
                shareService.shareUrl(getContext(), "weixin_friend", extMap);
            } else if (view.getId() == R.id.tv_share_wx) {
                shareService.shareUrl(getContext(), "weixin", extMap);
            } else if (view.getId() == R.id.tv_share_qq) {
                shareService.shareUrl(getContext(), "qq", extMap);
            } else if (view.getId() == R.id.tv_share_qzone) {
                shareService.shareUrl(getContext(), "qzone", extMap);
            }
        }
    };
}
