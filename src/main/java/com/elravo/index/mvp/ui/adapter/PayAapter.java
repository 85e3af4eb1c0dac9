/*
 * Lists ConfigsPrice.Consume price options. Each row shows the option's name and price and is
 * drawn selected when its pick flag is set.
 */
package com.elravo.index.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elravo.base.entity.ConfigsPrice;
import com.elravo.base.utils.DoubleUtil;
import com.elravo.index.R;

/**
 * The VIP price options; the picked one is drawn selected.
 */
public class PayAapter extends BaseQuickAdapter<ConfigsPrice.Consume, BaseViewHolder> {

    public PayAapter() {
        super(R.layout.index_item_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigsPrice.Consume item) {
        helper.setText(R.id.tv_name, item.getName());
        // priceFen goes to DoubleUtil.getPrice with the divisor 100, and the result is shown after
        // the ¥ sign.
        helper.setText(R.id.tv_content, "¥" + DoubleUtil.getPrice(item.getPriceFen(), 100));
        // Selection is read from isPick at bind time, so a changed pick shows only after the
        // adapter is notified.
        helper.itemView.setSelected(item.isPick());
    }
}
