/*
 * Feeds a banner carousel with advert images. onCreateHolder builds each page's ImageView in code,
 * with no layout file, and wraps it in BannerViewHolder. onBindView then loads the bean's URL into
 * that view through the app component's image loader, showing a placeholder first and drawing
 * rounded corners.
 */
package com.elravo.index.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.base.entity.ActionAdvertResultBean;
import com.elravo.index.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActionAdvertAdapter extends BannerAdapter<ActionAdvertResultBean.DataBean, ActionAdvertAdapter.BannerViewHolder> {
    /**
     * Kept from the constructor because onBindView needs a Context both to reach the app component
     * and to convert the corner radius from dp.
     */
    private Context mContext;
    public ActionAdvertAdapter(Context context,List<ActionAdvertResultBean.DataBean> data) {
        super(data);
        this.mContext=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        // Both dimensions must be MATCH_PARENT because the banner pages are hosted in a
        // ViewPager2, which rejects pages that do not fill it.
        imageView.setLayoutParams(new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Corners are rounded by the image loader itself (imageRadius) rather than by the view, so the
     * radius is 10 dp converted to pixels on each bind.
     */
    @Override
    public void onBindView(BannerViewHolder holder, ActionAdvertResultBean.DataBean data, int position, int size) {
        //通过图片加载器实现圆角
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl.builder()
                        .placeholder(R.drawable.shape_loading)
                        .url(data.getUrl())
                        .imageRadius(ArmsUtils.dip2px(mContext, 10.0F))
                        .imageView(holder.imageView)
                        .build());
    }



    /**
     * Holds the same ImageView that onCreateHolder passed in as its item view, so binding can
     * reach it without a findViewById lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
