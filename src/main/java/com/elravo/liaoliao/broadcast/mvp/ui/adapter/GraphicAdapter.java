/*
 * Displays a post's media items, one per item_graphic_layout row, by loading each item's full URL
 * (not its thumbnail URL) into the thumb view with Glide.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;

import java.util.List;

public class GraphicAdapter extends BaseQuickAdapter<UserNewsResultBean.MediaUrl, BaseViewHolder> {

    public GraphicAdapter(List<UserNewsResultBean.MediaUrl> list) {
        super(R.layout.item_graphic_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserNewsResultBean.MediaUrl data) {
        // No placeholder or transformation is applied, so the thumb view is blank until the image
        // arrives.
        Glide.with(mContext).load(data.getUrl()).into((ImageView) helper.getView(R.id.thumb));
    }
}
