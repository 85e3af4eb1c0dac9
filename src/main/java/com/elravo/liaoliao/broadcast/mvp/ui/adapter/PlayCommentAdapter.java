/*
 * Binds top-level comment rows: the avatar, nick, sex icon, tags, content and a relative time
 * label, plus a nested list of replies that gets a new adapter on each bind. The two reply
 * listeners are kept in fields and handed to each nested adapter when its row is bound. Their
 * setters therefore need to run before rows bind, or rows already on screen keep the old values.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.ActionCommentDataBean;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;

import java.util.List;

public class PlayCommentAdapter extends BaseQuickAdapter<ActionCommentDataBean, BaseViewHolder> {
    //二级评论item点击事件
    private OnItemClickListener onSecItemClickListener;
    //二级评论item子控件点击事件
    private OnItemChildClickListener onSecItemChildClickListener;

    public PlayCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionCommentDataBean item) {
        ImageView mIvSex = helper.getView(R.id.iv_sex);
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .isCircle(true)
                        .placeholder(R.drawable.shape_loading)
                        .url(item.getUsersBean() == null ? null : item.getUsersBean().getIcon())
                        .imageView(helper.getView(R.id.riv_icon_head))
                        .build());

        //昵称
        if (item.getUsersBean() != null) {
            helper.setText(R.id.tv_name, Tools.getNickName(item.getUsersBean().getNick()));
        }
        //性别及标签
        if (item.getUsersBean() != null && !StringUtils.isEmpty(item.getUsersBean().getSex())) {
            mIvSex.setVisibility(View.VISIBLE);
            // A male user shows the VIP tag when he is VIP; the has-VIP tag needs hisVip and no
            // VIP, and the goddess tag stays hidden.
            if ("Male".equals(item.getUsersBean().getSex())) {
                helper.setGone(R.id.iv_tag_vip, item.getUsersBean().isVip());
                helper.setGone(R.id.iv_tag_real_man, item.getUsersBean().isRealMan());
                helper.setGone(R.id.iv_tag_goddess, false);
                helper.setGone(R.id.iv_tag_has_vip, item.getUsersBean().isHisVip() && !item.getUsersBean().isVip());
                mIvSex.setImageResource(R.drawable.play_man);
            }
            if ("Famale".equals(item.getUsersBean().getSex())) {
                mIvSex.setImageResource(R.drawable.play_woman);
                helper.setGone(R.id.iv_tag_vip, false);
                helper.setGone(R.id.iv_tag_has_vip, false);
                // For a female user, the real-person tag is shown only when the goddess tag is
                // not; both VIP tags are hidden.
                helper.setGone(R.id.iv_tag_real_man, item.getUsersBean().isRealMan() && !item.getUsersBean().isGoddess());
                helper.setGone(R.id.iv_tag_goddess, item.getUsersBean().isGoddess());
            }
        } else {
            // A reused row drops the last user's sex icon and tags.
            mIvSex.setVisibility(View.GONE);
            helper.setGone(R.id.iv_tag_vip, false).setGone(R.id.iv_tag_has_vip, false)
                    .setGone(R.id.iv_tag_real_man, false).setGone(R.id.iv_tag_goddess, false);
        }
        //评论内容
        helper.setText(R.id.tv_content, item.getCommentsBean().getContent());
        //发布时间
        initTime(helper, item.getCommentsBean());
        //二级评论
        initSonComments(helper, item);
        //一级评论子控件点击
        helper.addOnClickListener(R.id.riv_icon_head);
    }

    /**
     * 二级评论
     */
    private void initSonComments(BaseViewHolder helper, ActionCommentDataBean item) {
        RecyclerView mRlvSecRecycler = helper.getView(R.id.rlv_sec_recycler);
        // A new layout manager and reply adapter are made for every bind, so nothing from a reused
        // row's earlier reply list carries over.
        mRlvSecRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRlvSecRecycler.setNestedScrollingEnabled(false);
        List<OuterCommentsBean> data = item.getCommentsBean().getSonComments();
        CommentSecAdapter mAdapter = new CommentSecAdapter(R.layout.item_comment_sec);
        mRlvSecRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(data);
        mAdapter.setOnItemClickListener(onSecItemClickListener);
        mAdapter.setOnItemChildClickListener(onSecItemChildClickListener);
        TextView mTvMore = helper.getView(R.id.tv_more);
        // The "more" link shows when the reply count is a multiple of 10: 10 or 20 replies show it
        // and 7 hide it. A non-empty check is absent, so an empty non-null list (0 % 10 == 0) also
        // shows it, while a null list hides it.
        if (data != null && data.size() % 10 == 0) {
            mTvMore.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_more);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    /**
     * 发布时间
     */
    private void initTime(BaseViewHolder helper, OuterCommentsBean vo) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The creation time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and then turned into
        // a label relative to now.
        long time = TimeDateUtils.string2Long(vo.getCreateTime(), pattern);
        String label = TimeUtil.getOnLineTimeLabel(time);
        helper.setText(R.id.tv_time, label);
    }

    /**
     * Handed to each nested reply adapter at bind time, so only rows bound after this call get the
     * new listener.
     */
    public void setOnSecItemClickListener(OnItemClickListener onSecItemClickListener) {
        this.onSecItemClickListener = onSecItemClickListener;
    }

    public void setOnSecItemChildClickListener(OnItemChildClickListener onSecItemChildClickListener) {
        this.onSecItemChildClickListener = onSecItemChildClickListener;
    }
}
