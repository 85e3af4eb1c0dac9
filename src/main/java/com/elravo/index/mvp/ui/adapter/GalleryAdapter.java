/*
 * Binds each image URL in the list to one index_item_gallery cell. The image is loaded into
 * iv_image with the gallery placeholder shown until it arrives.
 */
package com.elravo.index.mvp.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.index.R;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

/**
 * The pictures of a user's latest post, in a row.
 */
public class GalleryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GalleryAdapter(List<String> data) {
        super(R.layout.index_item_gallery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The image loader is taken from the app component on every bind. The corner radius is 4dp
        // converted to pixels, for example 12px at density 3.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .placeholder(R.mipmap.gallery_placeholder)
                        .url(item)
                        .imageRadius(ArmsUtils.dip2px(mContext, 4))
                        .imageView(helper.getView(R.id.iv_image))
                        .build());
    }
}
