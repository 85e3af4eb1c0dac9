/*
 * Colours each province row by its check flag: white background and accent text when checked,
 * tinted background and dark text otherwise.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;

/**
 * The chooser's provinces; the selected one is marked.
 */
public class CityLeftAdapter extends BaseQuickAdapter<CityListDataBean, BaseViewHolder> {

    /**
     * Built with no list; rows are supplied to the adapter later.
     */
    public CityLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDataBean item) {
        // Background and text colour are both set on every bind, in either branch, so a recycled
        // row never keeps the previous row's look.
        helper.setText(R.id.tv_name, item.getName())
                .setBackgroundRes(R.id.tv_name, item.isCheck() ? R.color.white : R.color.color_F1E4FF)
                .setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isCheck() ? R.color.color_9580FF : R.color.color_0F0F0F));
    }
}
