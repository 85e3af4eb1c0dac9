/*
 * Drives a banner view whose pages come from PayHeaderBean items. getViewType returns each bean's
 * own type, and getLayoutId maps that type to one of several page layouts. bindData then fills the
 * page's iv_image: some positions get the bean's URL loaded as a circle, and others get a fixed
 * mipmap. A page's layout therefore follows its bean's type, while its image follows its position
 * in the list.
 */
package com.elravo.index.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elravo.index.R;
import com.elravo.index.mvp.entity.PayHeaderBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class PayheaderAdapter extends BaseBannerAdapter<PayHeaderBean> {

    @Override
    protected void bindData(BaseViewHolder<PayHeaderBean> holder, PayHeaderBean data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.iv_image);
        // Positions 0, 4, 5, 7 and 8 load the remote URL circle-cropped through Glide. Positions
        // 1, 2, 3 and 6 use bundled images. Any position from 9 up matches no case, so its
        // ImageView keeps whatever the layout or an earlier bind left there.
        switch (position){
            case 0:
            case 4:
            case 5:
            case 7:
            case 8:
                Glide.with(imageView).load(data.getUrl()).apply(new RequestOptions().circleCrop()).into(imageView);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.index_item_pay_wx_oppo);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.index_item_pay_nvshen);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.index_item_pay_bured);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.index_item_pay_play);
                break;

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Types 1, 2, 3 and 6 share the plain pay layout, and any unknown type falls back to it as
        // well. Every layout returned here must contain iv_image, since bindData looks it up on
        // every page.
        switch (viewType) {
            case 0:
                return R.layout.index_item_head_pay_chat;
            case 1:
                return R.layout.index_item_head_pay;
            case 2:
                return R.layout.index_item_head_pay;
            case 3:
                return R.layout.index_item_head_pay;
            case 4:
                return R.layout.index_item_head_pay_see;
            case 5:
                return R.layout.index_item_head_pay_visit;
            case 6:
                return R.layout.index_item_head_pay;
            case 7:
                return R.layout.index_item_head_pay_identification;
            case 8:
                return R.layout.index_item_head_pay_address;
            default:
                return R.layout.index_item_head_pay;
        }
    }
    @Override
    protected int getViewType(int position) {
        // mList is the item list held by the base adapter; the bean's type value becomes the
        // viewType that getLayoutId receives.
        return mList.get(position).getType();
    }

}
