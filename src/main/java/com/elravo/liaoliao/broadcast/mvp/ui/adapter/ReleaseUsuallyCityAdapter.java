/*
 * Draws each visible-city chip. An item flagged isMore is the extra tile labelled 更多 instead of a
 * city name.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.CityListDataBean;

import java.util.List;

/**
 * The composer's visible-city chips; the "more" tile opens the chooser.
 */
public class ReleaseUsuallyCityAdapter extends BaseQuickAdapter<CityListDataBean.SecCityBean, BaseViewHolder> {

    public ReleaseUsuallyCityAdapter(int layoutResId, List<CityListDataBean.SecCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListDataBean.SecCityBean item) {
        // The more tile never looks chosen, even when its check flag is set. For example, isMore
        // true with isCheck true gives the plain background and dark text.
        boolean check = item.isCheck() && !item.isMore();
        helper.setText(R.id.tv_city, item.isMore() ? "更多" : item.getName())
                .setBackgroundRes(R.id.tv_city, check ? R.drawable.play_location_city_bg : R.drawable.play_location_city_none_bg)
                .setTextColor(R.id.tv_city, mContext.getResources().getColor(check ? R.color.white : R.color.color_0F0F0F));
    }
}
