/*
 * Binds each cell of the draggable media grid. The add tile is drawn as a plain shape, and every
 * other item is loaded from its path through Glide with a loading placeholder.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * The composer's media grid: the picked photos or video, and the add tile.
 */
public class ChoosePhotoAdapter extends BaseItemDraggableAdapter<ImageItem, BaseViewHolder> {

    public ChoosePhotoAdapter(int layoutResId, List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // The delete icon is shown only on real items and hidden on the add tile; taps on it
        // arrive through the child-click listener.
        helper.setGone(R.id.iv_delete, !item.isAdd()).addOnClickListener(R.id.iv_delete);
        ImageView photo = helper.getView(R.id.img_photo);
        if (item.isAdd()) {
            // Clearing first stops a pending Glide load from a recycled cell from landing on the
            // add tile after the shape is set.
            Glide.with(mContext).clear(photo);
            photo.setImageResource(R.drawable.broadcast_shape_9580ff);
        } else {
            Glide.with(mContext).load(item.getPath()).placeholder(R.drawable.shape_loading).into(photo);
        }
    }
}
