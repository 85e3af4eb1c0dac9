/*
 * Binds topic rows, each showing the topic with a leading "#" and a small image with 5dp rounded
 * corners.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.entity.ActionHotListBean;
import com.elravo.liaoliao.broadcast.R;

public class HotListAdapter extends BaseQuickAdapter<ActionHotListBean, BaseViewHolder> {


    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    public HotListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActionHotListBean item) {

        TextView tvTitle = holder.itemView.findViewById(R.id.hot_list_title);
        ImageView ivLogo = holder.itemView.findViewById(R.id.hot_list_img);


        tvTitle.setText("#" + item.getTopic());

        // The app component and loader are looked up again on every bind, and the fields keep only
        // the latest reference.
        mAppComponent = ArmsUtils.obtainAppComponentFromContext(mContext);
        mImageLoader = mAppComponent.imageLoader();

        // With an empty URL the image view is cleared, so a reused row drops its earlier picture.
        if (!StringUtils.isEmpty(item.getSmallImg())) {
            mImageLoader.loadImage(mContext, ImageConfigImpl.builder()
                    .imageRadius(ArmsUtils.dip2px(mContext, 5))
                    .url(item.getSmallImg())
                    .imageView(ivLogo)
                    .build());
        } else {
            Glide.with(mContext).clear(ivLogo);
        }

    }
}
