/*
 * Shows one AMap place-search result per row; the adapter starts empty and receives its data
 * later.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;

/**
 * Places found for the post location: name and address.
 */
public class LocationDataAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public LocationDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // getTitle gives the place name and getSnippet the address line of the PoiItem.
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.address, item.getSnippet());
    }
}
