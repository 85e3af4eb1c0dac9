package com.elravo.liaoliao.broadcast.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.elravo.base.router.provider.UserService;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;
import com.elravo.liaoliao.broadcast.mvp.ui.adapter.PlayCommentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A post's comments in a bottom sheet: pull to reload, page on, "更多回复" under a comment, a tap
 * on a comment or reply to delete one's own or to answer it, and the box to write one. The
 * listener does the requests and hands the pages back through setActionCommentDataBean.
 */
public class CommentListPopupView extends BottomPopupView {
    public RecyclerView recyclerView;
    public PlayCommentAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTitle;
    private CommentListener listener;

    public interface CommentListener {
        void comment();

        void refresh();

        void loadMore();

        void expandMore(ActionCommentDataBean bean);

        /**
         * isMine: the comment is the current user's (delete), else answer it.
         */
        void delComment(ActionCommentDataBean bean, boolean isMine);
    }

    public CommentListPopupView(Context context) {
        super(context);
    }

    public void setOnSelectListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_comment_list;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.7f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.srl);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayCommentAdapter(R.layout.item_play_comment);
        adapter.setOnItemClickListener((a, v, position) -> select(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.tv_more) {
                listener.expandMore(adapter.getData().get(position));
            }
        });
        // A reply is answered or deleted as a comment of its own.
        adapter.setOnSecItemClickListener((a, v, position) -> {
            OuterCommentsBean son = (OuterCommentsBean) a.getData().get(position);
            ActionCommentDataBean bean = new ActionCommentDataBean();
            bean.setCommentsBean(son);
            bean.setUsersBean(son.getCommentUser());
            select(bean);
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> listener.refresh());
        refreshLayout.setOnLoadMoreListener(layout -> listener.loadMore());
        findViewById(R.id.tv_comment).setOnClickListener(v -> listener.comment());
    }

    private void select(ActionCommentDataBean bean) {
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        listener.delComment(bean, bean.getCommentsBean().getUserId() == userService.getUserInfo().getUser().getId());
    }

    /**
     * One page of comments: replace for the first page, else append; totalCount is the post's
     * comment count. An empty later page is the end.
     */
    public void setActionCommentDataBean(List<ActionCommentDataBean> data, boolean replace, int totalCount) {
        tvTitle.setText(totalCount + "条评论");
        if (replace) {
            adapter.setNewData(data);
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else if (data.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.addData(data);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The list position of the comment with this id, or -1 once it is no longer listed.
     */
    public int indexOf(int commentId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getCommentsBean().getId() == commentId) return i;
        }
        return -1;
    }
}
