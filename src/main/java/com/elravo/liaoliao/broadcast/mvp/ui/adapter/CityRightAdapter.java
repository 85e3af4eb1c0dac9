/*
 * Binds each city of the current province, marking chosen ones with accent text and a visible
 * status icon.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;

/**
 * The cities of the selected province, with a check mark on the chosen ones.
 */
public class CityRightAdapter extends BaseQuickAdapter<CityListDataBean.SecCityBean, BaseViewHolder> {

    public CityRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDataBean.SecCityBean item) {
        // setGone shows iv_status only when isCheck is true. The text colour and the icon are set
        // on every bind, so recycled rows reset.
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isCheck() ? R.color.color_9580FF : R.color.color_0F0F0F))
                .setGone(R.id.iv_status, item.isCheck());
    }
}
