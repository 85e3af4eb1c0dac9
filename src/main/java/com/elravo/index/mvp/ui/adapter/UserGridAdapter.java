/*
 * Fills one grid cell per UsersBean with a nickname, an optional age and an avatar. iv_more is
 * registered as a child click, so taps on it reach the host's item-child listener rather than the
 * item click.
 */
package com.elravo.index.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.entity.UsersBean;
import com.elravo.base.utils.Tools;
import com.elravo.index.R;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

/**
 * Two-column user cards: picture, name, age and the like / chat button (iv_more).
 */
public class UserGridAdapter extends BaseQuickAdapter<UsersBean, BaseViewHolder> {

    public UserGridAdapter(List<UsersBean> data) {
        super(R.layout.index_recycle_grid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsersBean item) {
        // The nickname passes through Tools.getNickName before it is shown.
        helper.setText(R.id.tv_name, Tools.getNickName(item.getNick()));
        // setGone's flag means visible here, so the age view appears only when getAgeInfo is
        // non-null, and its text is set only then; for example, age 23 gives 23岁.
        helper.setGone(R.id.tv_age, item.getAgeInfo() != null);
        if (item.getAgeInfo() != null) {
            helper.setText(R.id.tv_age, item.getAgeInfo().getAge() + "岁");
        }
        helper.addOnClickListener(R.id.iv_more);
        // Prefers the thumbnail and falls back to the full icon when the thumbnail is null or
        // empty.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .placeholder(R.mipmap.gallery_placeholder)
                        .url(TextUtils.isEmpty(item.getIconThumbnail()) ? item.getIcon() : item.getIconThumbnail())
                        .imageView(helper.getView(R.id.iv_avatar))
                        .build());
    }
}
