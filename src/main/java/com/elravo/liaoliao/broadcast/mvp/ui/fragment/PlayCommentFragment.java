/*
 * Lists the comments on one broadcast item as a paged list, with second-level replies fetched page
 * by page under each comment. The host hands the item in through setData; until then refresh,
 * loadMore and initOuterComment do nothing. initData reads the signed-in user's id and starts an
 * automatic refresh, and the presenter fetches first-level comments. Reply pages come back through
 * onSecCommentsSuccess, which appends them to the matching comment in place. When isAction is set,
 * taps on comments or replies ask the host activity to show a delete prompt for the user's own
 * entries or reply input for anyone else's. Avatar taps open the author's profile through a routed
 * jump service.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.elravo.base.base.AppBaseListFragment;
import com.elravo.base.entity.Page;
import com.elravo.base.router.provider.JumpService;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.di.component.DaggerPlayCommentComponent;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentResultBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.help.BroadcastDataHelpers;
import com.elravo.liaoliao.broadcast.mvp.contract.PlayCommentContract;
import com.elravo.liaoliao.broadcast.mvp.presenter.PlayCommentPresenter;
import com.elravo.liaoliao.broadcast.mvp.ui.activity.ActionDetailSysActivity;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.PlayCommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 播playList详情评论
 * </pre>
 */
public class PlayCommentFragment extends AppBaseListFragment<ActionCommentDataBean, PlayCommentPresenter>
        implements PlayCommentContract.View<ActionCommentDataBean> {
    private PlayCommentAdapter adapter;
    /**
     * The item whose comments are listed. It is null until setData runs, and each load method
     * returns early while it is null.
     */
    private BroadCastDataBean playDetailBean;
    /**
     * The signed-in user's id, read once in initData and compared with comment authors to choose
     * between delete and reply.
     */
    private int userId;
    /**
     * When false, taps on comments and replies do nothing. When true, the host activity must be an
     * ActionDetailSysActivity, since both click handlers cast to it.
     */
    private boolean isAction;
    /**
     * When true, the next time the fragment becomes visible it runs one refresh.
     */
    boolean needRefresh = false;

    public static PlayCommentFragment newInstance() {
        return new PlayCommentFragment();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (needRefresh) {
            // The flag is cleared before refreshing, so each time it is set it yields a single
            // refresh.
            needRefresh = false;
            refresh();
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_play_sign;
    }

    @Override
    public void initData() {
        // Resolves the user service by route path and follows getUserInfo().getUser() down to the
        // id.
        userId = ((UserService) ARouter.getInstance().build("/login/UserService").navigation()).getUserInfo().getUser().getId();
        mSwipeRefreshLayout.autoRefresh(100);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerPlayCommentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public BaseQuickAdapter<ActionCommentDataBean, BaseViewHolder> initAdapter() {
        adapter = new PlayCommentAdapter(R.layout.item_play_comment);
        // The adapter passes these listeners down to the nested reply lists, so reply taps land in
        // onSecItemClickListener and onSecItemChildClickListener below.
        adapter.setOnSecItemClickListener(onSecItemClickListener);
        adapter.setOnSecItemChildClickListener(onSecItemChildClickListener);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ActionCommentDataBean actionCommentDataBean = (ActionCommentDataBean) adapter.getData().get(position);
        if (isAction) {
            ActionDetailSysActivity actionDetailSysActivity = (ActionDetailSysActivity) getActivity();
            // The user's own comment opens the delete prompt with the comment and no reply; anyone
            // else's comment opens reply input on it.
            if (userId == actionCommentDataBean.getCommentsBean().getUserId()) {
                actionDetailSysActivity.showDelComment(actionCommentDataBean, null);
            } else {
                actionDetailSysActivity.showInputComment(actionCommentDataBean);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // tv_more asks for the next page of replies: page number from the row's secPage, size 10,
        // pid set to the comment's id and newsId to its news id. secPage only rises in
        // onSecCommentsSuccess, so a row with secPage 1 asks for page 1 on the first tap and page
        // 2 after that page lands.
        if (view.getId() == R.id.tv_more) {
            ActionCommentDataBean item = getAdapter().getData().get(position);
            Map<String, Object> params = new HashMap<>();
            params.put("page", new Page(item.getSecPage(), 10));
            params.put("pid", item.getCommentsBean().getId());
            params.put("newsId", item.getCommentsBean().getNewsId());
            mPresenter.getInnerComments(params);
        } else if (view.getId() == R.id.riv_icon_head) {
            // An avatar tap opens the commenter's profile with the id, sex and icon from the row's
            // user bean.
            ActionCommentDataBean item = getAdapter().getItem(position);
            ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation())
                    .enterPersonIndex(mContext, item.getUsersBean().getId(), item.getUsersBean().getSex(), item.getUsersBean().getIcon());
        }
    }

    public void setIsAction(boolean isAction) {
        this.isAction = isAction;
    }

    BaseQuickAdapter.OnItemClickListener onSecItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OuterCommentsBean reply = (OuterCommentsBean) adapter.getData().get(position);
            if (isAction) {
                ActionDetailSysActivity actionDetailSysActivity = (ActionDetailSysActivity) getActivity();
                // Same rule as for top-level comments, except that the reply goes as the second
                // argument to showDelComment.
                if (userId == reply.getUserId()) {
                    actionDetailSysActivity.showDelComment(null, reply);
                } else {
                    actionDetailSysActivity.showInputComment(reply);
                }
            }
        }
    };

    /**
     * 二级评论头像点击的监听
     */
    BaseQuickAdapter.OnItemChildClickListener onSecItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the profile of the reply's comment user, not of the comment the reply hangs
            // under.
            OuterCommentsBean reply = (OuterCommentsBean) adapter.getItem(position);
            ((JumpService) ARouter.getInstance().build("/app/jump_service").navigation())
                    .enterPersonIndex(mContext, reply.getCommentUser().getId(), reply.getCommentUser().getSex(), reply.getCommentUser().getIcon());
        }
    };

    @Override
    public void showEmptyView() {
        // The empty view is built and its notice text set only on the first call; later calls keep
        // it.
        if (adapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null, false);
            TextView tvEmpty = emptyView.findViewById(R.id.tv);
            tvEmpty.setText("仅能查看本人评论及发布者的回复");
            adapter.setEmptyView(emptyView);
        }
    }

    public void initOuterComment() {
        // Sends the same first-page request as refresh. It is public, so the host can trigger it
        // directly.
        if (playDetailBean == null) return;
        mPresenter.getOuterComment(playDetailBean, true);
    }


    @Override
    public void setData(Object data) {
        // Cast without a check, so anything other than a BroadCastDataBean throws here. Null is
        // accepted and leaves loading disabled.
        playDetailBean = (BroadCastDataBean) data;
    }

    @Override
    public void refresh() {
        if (playDetailBean == null) return;
        // The second argument is true here and false in loadMore; that is the only difference
        // between the two requests.
        mPresenter.getOuterComment(playDetailBean, true);
    }

    @Override
    public void loadMore() {
        if (playDetailBean == null) return;
        mPresenter.getOuterComment(playDetailBean, false);
    }

    @Override
    public void setMaxCount(int maxCount) {

    }

    @Override
    public void refreshSuccess(List<ActionCommentDataBean> data, boolean isReset) {
        super.refreshSuccess(data, isReset);
    }

    @Override
    public void onSecCommentsSuccess(OuterCommentResultBean result) {
        List<ActionCommentDataBean> newComments = BroadcastDataHelpers.assembleActionOuterCommentListData(result);
        // A null or empty reply page leaves everything unchanged, including secPage, so the next
        // tap on more requests the same page again.
        if (newComments != null && newComments.size() > 0) {
            // The page goes to the item whose id the replies carry as pid, wherever it now sits;
            // an item no longer listed takes none.
            ActionCommentDataBean bindBean = null;
            for (ActionCommentDataBean row : getAdapter().getData()) {
                // Only the first reply's pid is read, so all replies in one result are taken to
                // share a parent. If several rows match, the last one wins.
                if (row.getCommentsBean().getId() == newComments.get(0).getCommentsBean().getPid()) bindBean = row;
            }
            if (bindBean == null) return;
            List<OuterCommentsBean> secCommentsBeans = bindBean.getCommentsBean().getSonComments();
            // secPage advances only after a non-empty page lands on a row that is still listed.
            bindBean.setSecPage(bindBean.getSecPage() + 1);
            List<OuterCommentsBean> outerCommentsBeanList = new ArrayList<>();
            for (ActionCommentDataBean commentsBean : newComments) {
                outerCommentsBeanList.add(commentsBean.getCommentsBean());
            }
            // The replies are appended to the parent's own sonComments list, which must be
            // non-null. The whole list is then redrawn, since a row's nested list changed.
            secCommentsBeans.addAll(outerCommentsBeanList);
            getAdapter().notifyDataSetChanged();
        }
    }
}
