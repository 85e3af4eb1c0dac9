/*
 * Loads each media cell of a post through the app's image loader with a loading placeholder, using
 * the thumbnail URL when one exists.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;

import java.util.List;

/**
 * The pictures of a post, one cell each (iv_head).
 */
public class PyqGridImgAdapter extends BaseQuickAdapter<UserNewsResultBean.MediaUrl, BaseViewHolder> {

    public PyqGridImgAdapter(List<UserNewsResultBean.MediaUrl> data) {
        // The cell layout is fixed to item_pyq_img, so callers pass only the list.
        super(R.layout.item_pyq_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNewsResultBean.MediaUrl item) {
        // A null thumbnail falls back to the full URL. An empty but non-null thumbnail is still
        // passed to the loader.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl.builder()
                        .placeholder(R.drawable.shape_loading)
                        .url(item.getUrlThumbnail() != null ? item.getUrlThumbnail() : item.getUrl())
                        .imageView(helper.getView(R.id.iv_head))
                        .build());
    }
}
