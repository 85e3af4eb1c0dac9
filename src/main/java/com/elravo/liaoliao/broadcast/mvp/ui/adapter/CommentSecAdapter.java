/*
 * Binds each reply row: a round avatar through the app's image loader, the commenter's display
 * name from Tools.getNickName, the reply text, and a relative time label.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.utils.TimeDateUtils;
import com.elravo.base.utils.TimeUtil;
import com.elravo.base.utils.Tools;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.OuterCommentsBean;

/**
 * The replies under one top-level comment. A tap on the avatar is a child click (the author's
 * profile); a tap on the row is an item click (reply or delete).
 */
public class CommentSecAdapter extends BaseQuickAdapter<OuterCommentsBean, BaseViewHolder> {

    public CommentSecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OuterCommentsBean item) {
        // The loader is taken from the app component on each bind. Every reply must carry a
        // commentUser, because getCommentUser() is used here and below without a null check.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .isCircle(true)
                        .placeholder(R.drawable.shape_loading)
                        .url(item.getCommentUser().getIcon())
                        .imageView(helper.getView(R.id.riv_icon_head))
                        .build());
        helper.setText(R.id.tv_name, Tools.getNickName(item.getCommentUser().getNick()))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtil.getOnLineTimeLabel(TimeDateUtils.string2Long(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")))
                .addOnClickListener(R.id.riv_icon_head);
    }
}
