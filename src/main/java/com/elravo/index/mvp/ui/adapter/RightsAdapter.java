/*
 * Shows each RightsCardBean as its name and a count written as x plus getNum; for example, 3 cards
 * show as x3.
 */
package com.elravo.index.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.index.R;

/**
 * A rights card: its name and how many the user holds.
 */
public class RightsAdapter extends BaseQuickAdapter<RightsCardBean, BaseViewHolder> {

    /**
     * Starts with no list; the cards are supplied later through the adapter's data setters.
     */
    public RightsAdapter() {
        super(R.layout.index_item_rights);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightsCardBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, "x" + item.getNum());
    }
}
