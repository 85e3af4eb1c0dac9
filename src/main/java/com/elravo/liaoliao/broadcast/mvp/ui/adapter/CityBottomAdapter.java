/*
 * Shows each chosen city as a row with only its name; removing a city is left to whoever handles
 * this adapter's clicks.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;

import java.util.List;

/**
 * The chosen cities under the chooser; a tap takes one out.
 */
public class CityBottomAdapter extends BaseQuickAdapter<CityListDataBean.SecCityBean, BaseViewHolder> {

    public CityBottomAdapter(int layoutResId, List<CityListDataBean.SecCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDataBean.SecCityBean item) {
        // Only the name is bound; the check flag plays no part in this list.
        helper.setText(R.id.tv_city, item.getName());
    }
}
