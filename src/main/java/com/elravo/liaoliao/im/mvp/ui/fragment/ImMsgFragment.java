/*
 * Shows the signed-in user's IM conversation list beneath a header of three summary rows: system
 * notices, community activity and wallet. The list refreshes on pull-down and on every resume. A
 * refresh checks the network and asks the presenter for the header overview. If the IM login
 * matches the app user, it then loads conversations through ConversationManagerKit; if IM is
 * logged out, it logs in again and loads only after that succeeds. messageOverview fills the
 * header views that setHeader bound, and a tapped conversation goes through a server check before
 * its chat opens.
 */
package com.elravo.liaoliao.im.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.AppBaseStateFragment;
import com.elravo.base.dialog.MineWxPop;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.UserDetailBean;
import com.elravo.base.router.provider.ImService;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.SexUtil;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.UserStatusPopUtil;
import com.elravo.base.widget.AppTextView;
import com.elravo.base.widget.SwipeItemLayout;
import com.elravo.liaoliao.im.R;
import com.elravo.liaoliao.im.bean.OverBean;
import com.elravo.liaoliao.im.di.component.DaggerImMsgComponent;
import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.elravo.liaoliao.im.mvp.presenter.ImMsgPresenter;
import com.elravo.liaoliao.im.mvp.ui.adpter.TIMConversationListAdapter;
import com.elravo.liaoliao.im.views.IMAttachPop;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ImMsgFragment extends AppBaseStateFragment<ImMsgPresenter> implements ImMsgContract.View {
    public SmartRefreshLayout mSwipeRefreshLayout;
    private ConversationListLayout mConversationList;
    /**
     * Only a successful loadConversation sets this, not the cached load in initData, so
     * deleteHistory does nothing until a network load has succeeded.
     */
    public ConversationProvider mProviderData;
    private TextView tvErrorHint;//错误提示view
    private TIMConversationListAdapter adapter;
    /**
     * These header views are null until setHeader runs, and messageOverview, showEmptyView and
     * showContentView dereference them.
     */
    private TextView systematic_content, add_wechat, community_content, wallet_content;
    private TextView empty_tip;
    private ConstraintLayout wallet_constraint, systematic_constraint, community_constraint;
    private AppTextView systematic_num, community_num_tv, wallet_num;
    private AppTextView systematic_time, community_time, wallet_time;
    /**
     * Holds the partner from the most recent tap; setUserChatInfo and its popup callbacks read it
     * when the server reply arrives, not at the time of the tap.
     */
    private UserDetailBean userDetailBean;

    public static ImMsgFragment newInstance() {
        return new ImMsgFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the generated component with this fragment as the contract view and injects this
        // fragment's dependencies.
        DaggerImMsgComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Subscriber(tag = "delete_history")
    public void deleteHistory(boolean isDelete) {
        if (mProviderData != null) {
            List<String> idList = new ArrayList<>();
            // A null or empty source returns here, before showLoading, so no loading state
            // flashes.
            if (mProviderData.getDataSource() == null || mProviderData.getDataSource().size() <= 0) {
                return;
            }
            showLoading();
            // Ids are copied out first, so the delete loop walks a fixed list rather than the
            // provider's data source.
            for (int i = 0; i < mProviderData.getDataSource().size(); i++) {
                idList.add(mProviderData.getDataSource().get(i).getId());
            }
            for (int i = 0; i < idList.size(); i++) {
                ConversationManagerKit.getInstance().deleteConversation(idList.get(i), isDelete);
            }
            hideLoading();
        }
    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_view);
        mConversationList = view.findViewById(R.id.tim_conversation_list);
        tvErrorHint = view.findViewById(R.id.tvErrorHint);
        // Anchors the IMAttachPop popup to the tapped menu icon.
        view.findViewById(R.id.iv_menu).setOnClickListener(v -> new XPopup.Builder(mContext).atView(v).asCustom(new IMAttachPop(mContext)).show());
        tvErrorHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error hint retries the same way a pull does, by starting a refresh
                // after a 100 ms delay.
                mSwipeRefreshLayout.autoRefresh(100);
            }
        });

        /*初始化下拉刷新控件*/
        mSwipeRefreshLayout.autoRefresh();
        // Each refresh, whether pulled, tapped or automatic, runs getConversation; each path that
        // ends a refresh must call finishRefresh, or the spinner keeps turning.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> getConversation());
        // Only pull-down is used; the list has no paging.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        //进度条颜色变化
        MaterialHeader header = (MaterialHeader) mSwipeRefreshLayout.getRefreshHeader();
        header.setColorSchemeColors(Color.parseColor("#8654FF"));
    }

    public void getConversation() {
        // When offline, the presenter is not called and the spinner stops at once, so the header
        // keeps its last values.
        if (!DeviceUtils.netIsConnected(mContext)) {
            tvErrorHint.setVisibility(View.VISIBLE);
            tvErrorHint.setText("当前网络不可用，请下拉刷新");
            mSwipeRefreshLayout.finishRefresh();
            return;
        }
        // The header overview is requested before the IM login check, so it refreshes whatever the
        // IM state is.
        mPresenter.loadMsg();
        tvErrorHint.setVisibility(View.GONE);
        ImService imService = (ImService) ARouter.getInstance().build("/im/imService").navigation();
        // Logged in loads conversations only when the IM user matches the current app user. Logging
        // in just stops the spinner, and logged out logs in again first. Any other value leaves the
        // refresh running as far as this method is concerned.
        if (imService.getLoginStatus() == TUIKit.STATUS_LOGINED) {
            UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
            // The app user id becomes a string by concatenation (id 1024 gives "1024") for
            // comparison with the IM login user; a mismatch just stops the spinner and keeps the
            // current list.
            if ((imService.getLoginUser().equals(userService.getUserInfo().getUser().getId() + ""))) {
                loadConversation();
            } else {
                mSwipeRefreshLayout.finishRefresh();
            }
        } else if (imService.getLoginStatus() == TUIKit.STATUS_LOGINING) {
            mSwipeRefreshLayout.finishRefresh();
        } else if (imService.getLoginStatus() == TUIKit.STATUS_LOGOUT) {
            reLogin();
        }
    }

    public void loadConversation() {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Conversations are loaded for the app user's id as a string, and the success and error
        // paths both stop the spinner.
        ConversationManagerKit.getInstance().loadConversation(userService.getUserInfo().getUser().getId() + "", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The provider is stored so that deleteHistory can walk the same data the adapter
                // shows.
                mProviderData = (ConversationProvider) data;
                mConversationList.getAdapter().setDataProvider(mProviderData);
                mSwipeRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                showMessage("加载会话列表失败");
                mSwipeRefreshLayout.finishRefresh();
            }
        });
    }

    private void setHeader(RecyclerView list) {
        // Inflating with the list as parent but without attaching gives the header the list's
        // layout params, while the adapter owns where it is placed.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.im_message_head, list, false);
        systematic_content = headview.findViewById(R.id.systematic_content);
        systematic_constraint = headview.findViewById(R.id.systematic_constraint);
        add_wechat = headview.findViewById(R.id.add_wechat);
        wallet_constraint = headview.findViewById(R.id.wallet_constraint);
        community_constraint = headview.findViewById(R.id.community_constraint);
        community_content = headview.findViewById(R.id.community_content);
        wallet_content = headview.findViewById(R.id.wallet_content);
        systematic_time = headview.findViewById(R.id.systematic_time);
        community_time = headview.findViewById(R.id.community_time);
        wallet_time = headview.findViewById(R.id.wallet_time);
        systematic_num = headview.findViewById(R.id.systematic_num);
        community_num_tv = headview.findViewById(R.id.community_num);
        wallet_num = headview.findViewById(R.id.wallet_num);
        empty_tip = headview.findViewById(R.id.empty_tip);
        // Needs adapter to exist already, which is why initData creates the adapter before calling
        // setHeader.
        adapter.setHeaderView(headview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here: the adapter is created, the header is placed on it, and only then is
        // the adapter attached to the list.
        adapter = new TIMConversationListAdapter();
        setHeader(mConversationList);
        mConversationList.setAdapter(adapter);
        mConversationList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        mConversationList.setOnItemClickListener((view, position, conversation) -> {
            // The row body starts the chat check for that partner; the swipe delete button removes
            // only that conversation, passing false.
            if (view.getId() == R.id.main) {
                userDetailBean = new UserDetailBean();
                // Conversation ids must be decimal integers here, since Integer.valueOf throws on
                // anything else.
                userDetailBean.setId(Integer.valueOf(conversation.getId()));
                userDetailBean.setNick(conversation.getTitle());
                openDialog(userDetailBean.getId());
            } else if (view.getId() == R.id.tv_del) {
                ConversationManagerKit.getInstance().deleteConversation(conversation.getId(), false);
            }
        });
        // Every data change stops the spinner. A positive size shows the list, zero shows the
        // empty tip, and a negative size shows the network error view.
        mConversationList.setDataSourceChangedListener(size -> {
            mSwipeRefreshLayout.finishRefresh();
            if (size > 0) {
                showContentView();
            } else if (size == 0) {
                showEmptyView();
            } else {
                showNetErrorView();
            }
        });
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Cached conversations are shown at once when a user is known; an error leaves the list
        // empty until the network load finishes.
        if (userService.getUserInfo() != null && userService.getUserInfo().getUser() != null) {
            ConversationManagerKit.getInstance().getLocalConversation(userService.getUserInfo().getUser().getId() + "", new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mConversationList.getAdapter().setDataProvider((ConversationProvider) data);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen runs a full refresh, so the list and header are fetched again
        // even without a pull.
        getConversation();
    }

    /**
     * 重新登录 IM，成功后加载会话列表。
     */
    private void reLogin() {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        ImService imService = (ImService) ARouter.getInstance().build("/im/imService").navigation();
        // The login runs on the io scheduler and reports on the main thread, where the views are
        // touched; the second argument is passed as null.
        imService.loginIm(userService.getUserInfo().getUser().getId() + "", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        // On success the list loads, and loadConversation stops the spinner. On
                        // failure only the hint shows, and onComplete stops the spinner if the
                        // stream completes.
                        if (success) {
                            loadConversation();
                            tvErrorHint.setVisibility(View.GONE);
                        } else {
                            tvErrorHint.setVisibility(View.VISIBLE);
                            tvErrorHint.setText("当前网络不可用，请下拉刷新");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvErrorHint.setVisibility(View.VISIBLE);
                        tvErrorHint.setText("当前网络不可用，请下拉刷新");
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    // By the Observer contract, onComplete does not run after onError, so the
                    // error path finishes the refresh itself.
                    @Override
                    public void onComplete() {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    protected void onRetry() {
    }

    @Subscriber(tag = "tim_message_unread")
    public void unreadMsg(int count) {

    }

    @Subscriber(tag = "im_on_disconnected")
    public void disConnected(boolean disConnected) {
        // A true value hides the hint and runs a full refresh; false shows the offline hint and
        // stops the spinner.
        tvErrorHint.setVisibility(disConnected ? View.GONE : View.VISIBLE);
        if (!disConnected) {
            mSwipeRefreshLayout.finishRefresh();
            tvErrorHint.setText("当前网络不可用，请下拉刷新");
        } else {
            getConversation();
        }
    }

    @Subscriber(tag = "msg_to_message")
    public void msgGet(boolean notify) {
    }

    @Override
    protected int initLayoutId() {
        // Supplies this fragment's layout, which must hold the refresh view, the conversation
        // list, the error hint and the menu icon.
        return R.layout.im_fragment_im_msg;
    }

    private void openDialog(int id) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        Map<String, Object> hashMap = new HashMap<>();
        // A non-positive id falls back to the signed-in user's own id; for example, 0 sends the
        // own id, while 57 sends 57.
        hashMap.put("uponUserId", id > 0 ? id : userService.getUserInfo().getUser().getId());
        // Both endpoints receive the same body, a map turned into a request body with the
        // rights-card flag always set to true.
        hashMap.put("useRightsCard", true);
        // The user's sex picks the endpoint: male users call openDialogM2F, and everyone else
        // calls openDialogF2M. Both replies are handled the same way.
        if (SexUtil.isMale(userService.getUserDetail().getSex())) {
            ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                    .obtainRetrofitService(ConfigService.class)
                    .openDialogM2F(RequestBodyUtil.getRequestBody(hashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(ArmsUtils.obtainAppComponentFromContext
                            (mContext).rxErrorHandler()) {
                        @Override
                        public void doNext(BaseResponse<PersonChatBean> chatBeanBaseResponse) {
                            // An exact match on this message removes the conversation locally and
                            // shows a toast instead of opening a chat.
                            if (chatBeanBaseResponse.getData().getMsg() != null && chatBeanBaseResponse.getData().getMsg().equals(
                                    "用户已被冻结")) {
                                ConversationManagerKit.getInstance().deleteConversation(id + "", false);
                                ToastUtils.showShort("用户已被冻结,已为您自动清除会话");
                            } else {
                                setUserChatInfo(chatBeanBaseResponse.getData());
                            }

                        }
                    });
        } else {
            ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                    .obtainRetrofitService(ConfigService.class)
                    .openDialogF2M(RequestBodyUtil.getRequestBody(hashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppErrorHandleSubscriber<BaseResponse<PersonChatBean>>(ArmsUtils.obtainAppComponentFromContext
                            (mContext).rxErrorHandler()) {
                        @Override
                        public void doNext(BaseResponse<PersonChatBean> chatBeanBaseResponse) {
                            if (chatBeanBaseResponse.getData().getMsg() != null && chatBeanBaseResponse.getData().getMsg().equals(
                                    "用户已被冻结")) {
                                ConversationManagerKit.getInstance().deleteConversation(id + "", false);
                                ToastUtils.showShort("用户已被冻结,已为您自动清除会话");
                            } else {
                                setUserChatInfo(chatBeanBaseResponse.getData());
                            }

                        }
                    });
        }
    }

    public void setUserChatInfo(PersonChatBean bean) {
        // A failed check shows the private-chat popup. "Other WeChat" runs the server check again
        // for the same user, and "other chat" opens the chat with isGift set and the thumbnail
        // icon preferred over the full icon.
        if (!bean.isSucc()) {
            UserStatusPopUtil.showPrivateChat(getActivity(), bean, new UserStatusPopUtil.PopupListener() {
                @Override
                public void onOtherWx() {
                    openDialog(userDetailBean.getId());
                }

                @Override
                public void onOtherChat() {
                    UserDetailBean detailBean = new UserDetailBean();
                    detailBean.setId(userDetailBean.getId());
                    detailBean.setIcon(userDetailBean.getIconThumbnail() != null ? userDetailBean.getIconThumbnail() : userDetailBean.getIcon());
                    detailBean.setNick(userDetailBean.getNick());
                    ARouter.getInstance()
                            .build("/im/chatActivity")
                            .withSerializable("userDetailBean", detailBean)
                            .withBoolean("isGift", true)
                            .navigation();
                }
            });
        } else {
            // A passed check opens the chat with only the partner's id and nickname.
            UserDetailBean detailBean = new UserDetailBean();
            detailBean.setId(userDetailBean.getId());
            detailBean.setNick(userDetailBean.getNick());
            ARouter.getInstance()
                    .build("/im/chatActivity")
                    .withSerializable("userDetailBean", detailBean)
                    .navigation();
        }
    }

    @Override
    public void messageOverview(OverBean bean) {
        // The three header rows are filled here; a zero count hides a badge, and a zero createTime
        // hides a time label.
        OverBean.OverviewBean overview = bean.getOverview();
        OverBean.OverviewBean.MessageBean systemNotify = overview.getSystemNotify();
        systematic_content.setText(TextUtils.isEmpty(systemNotify.getContent()) ? "暂无新消息，或许你应该主动点" : systemNotify.getContent());
        if (systemNotify.getNum() != 0) {
            systematic_num.setVisibility(View.VISIBLE);
            systematic_num.setText(systemNotify.getNum() + "");
        } else {
            systematic_num.setVisibility(View.GONE);
        }
        if (systemNotify.getCreateTime() != 0) {
            systematic_time.setVisibility(View.VISIBLE);
            systematic_time.setText(TimeUtil.onlineTimeLabelNew(systemNotify.getCreateTime()));
        } else {
            systematic_time.setVisibility(View.GONE);
        }
        // Click listeners are set again on every call, each replacing the one before.
        systematic_constraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/im/msgListActivity")
                        .withString("type", "SystemNotify")
                        .withString("title", "系统通知")
                        .navigation();
            }
        });
        add_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext).asCustom(new MineWxPop(mContext)).show();
            }
        });
        wallet_constraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/im/msgListActivity")
                        .withString("type", "UnlockAlbum")
                        .withString("title", "钱包提醒")
                        .navigation();
            }
        });
        // 找出最新的一类社区消息，并累计社区未读数
        Long time = 0L;
        // item codes the winning category: 1 comment, 2 praise, 3 like, 4 user news, 5 sign, and 0
        // none. Only a strictly later time wins, so on a tie the category checked first stays.
        // With comment at 1000 and praise and like both at 2000, the result is praise (item 2).
        int item = 0;
        int num = 0;
        if (overview.getNewsComment() != null) {
            if (compareDate(time, overview.getNewsComment().getCreateTime())) {
                time = overview.getNewsComment().getCreateTime();
                item = 1;
            }
            // Counts are summed over every category present, even one whose time never wins;
            // counts of 2, 0 and 3 give a badge of 5.
            num += overview.getNewsComment().getNum();
        }
        if (overview.getPraise() != null) {
            if (compareDate(time, overview.getPraise().getCreateTime())) {
                time = overview.getPraise().getCreateTime();
                item = 2;
            }
            num += overview.getPraise().getNum();
        }
        if (overview.getLike() != null) {
            if (compareDate(time, overview.getLike().getCreateTime())) {
                time = overview.getLike().getCreateTime();
                item = 3;
            }
            num += overview.getLike().getNum();
        }
        if (overview.getUserNews() != null) {
            // A category with createTime 0 can never win, because compareDate(0, 0) is false.
            if (compareDate(time, overview.getUserNews().getCreateTime())) {
                time = overview.getUserNews().getCreateTime();
                item = 4;
            }
            num += overview.getUserNews().getNum();
        }
        if (overview.getSign() != null) {
            if (compareDate(time, overview.getSign().getCreateTime())) {
                time = overview.getSign().getCreateTime();
                item = 5;
            }
            num += overview.getSign().getNum();
        }
        // The sign category has its own fallback text, and default covers the case where no
        // category had a positive time.
        switch (item) {
            case 1:
                community_content.setText(TextUtils.isEmpty(overview.getNewsComment().getContent()) ? "暂无新消息，或许你应该主动点" : overview.getNewsComment().getContent());
                break;
            case 2:
                community_content.setText(TextUtils.isEmpty(overview.getPraise().getContent()) ? "暂无新消息，或许你应该主动点" : overview.getPraise().getContent());
                break;
            case 3:
                community_content.setText(TextUtils.isEmpty(overview.getLike().getContent()) ? "暂无新消息，或许你应该主动点" : overview.getLike().getContent());
                break;
            case 4:
                community_content.setText(TextUtils.isEmpty(overview.getUserNews().getContent()) ? "暂无新消息，或许你应该主动点" : overview.getUserNews().getContent());
                break;
            case 5:
                community_content.setText(TextUtils.isEmpty(overview.getSign().getContent()) ? "发布活动，吸引更多异性吧" : overview.getSign().getContent());
                break;
            default:
                community_content.setText("机会要自己创造，主动出击试试吧");
                break;
        }
        if (time != 0) {
            community_time.setVisibility(View.VISIBLE);
            community_time.setText(TimeUtil.onlineTimeLabelNew(time));
        } else {
            community_time.setVisibility(View.GONE);
        }
        community_constraint.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/im/communityMsg")
                    .withString("title", "社区动态")
                    .navigation();
        });
        if (num != 0) {
            community_num_tv.setVisibility(View.VISIBLE);
            community_num_tv.setText(num + "");
        } else {
            community_num_tv.setVisibility(View.GONE);
        }
        // When unlockAlbum is null, the wallet row keeps whatever the previous call set.
        if (overview.getUnlockAlbum() != null) {
            wallet_content.setText(!TextUtils.isEmpty(overview.getUnlockAlbum().getContent()) ? overview.getUnlockAlbum().getContent() : "暂无新消息，或许你应该主动点");
            if (overview.getUnlockAlbum().getCreateTime() != 0) {
                wallet_time.setVisibility(View.VISIBLE);
                wallet_time.setText(TimeUtil.onlineTimeLabelNew(overview.getUnlockAlbum().getCreateTime()));
            } else {
                wallet_time.setVisibility(View.GONE);
            }
            if (overview.getUnlockAlbum().getNum() != 0) {
                wallet_num.setVisibility(View.VISIBLE);
                wallet_num.setText(overview.getUnlockAlbum().getNum() + "");
            } else {
                wallet_num.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when date2 is strictly later than date1, which is the same as date1 <
     * date2 in epoch milliseconds; for example, (0, 1500) gives true and (1500, 1500) gives false.
     */
    public boolean compareDate(Long date1, Long date2) {
        Date startDate = new Date(date1);
        Date endDate = new Date(date2);
        if (startDate.before(endDate)) {
            return true;
        }
        return false;
    }

    /**
     * The empty tip shows at the end of the header, above where the conversations go.
     */
    @Override
    public void showEmptyView() {
        // The base content view is used rather than the base empty view, so the list and its
        // header stay on screen, and the tip appears inside the header.
        super.showContentView();
        empty_tip.setText(getEmptyTip());
        empty_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        // Hides the tip that showEmptyView may have shown before.
        empty_tip.setVisibility(View.GONE);
    }

    @Override
    public String getEmptyTip() {
        // showEmptyView writes this text into the header's empty tip.
        return "暂无消息，你可以在对方的个人主页发起私聊";
    }
}
