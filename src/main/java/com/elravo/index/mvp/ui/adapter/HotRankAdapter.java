/*
 * Binds ranking rows in a list from the row layout given to the constructor. The type string fixed
 * at construction picks the small icon on every row: "M" and "H" select one of two mipmaps, and
 * any other value leaves the icon as the layout defines it. Each row shows the nick, the value and
 * a two-digit rank derived from its layout position, and loads a circular avatar through the
 * app-wide image loader.
 */
package com.elravo.index.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.elravo.index.R;
import com.elravo.index.mvp.entity.HotRankBean;

import java.util.List;

public class HotRankAdapter extends BaseQuickAdapter<HotRankBean.ListBean,BaseViewHolder> {
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;
    /**
     * Compared with equals in convert, so it must not be null.
     */
    String type;
    public HotRankAdapter(List<HotRankBean.ListBean> list,String type) {
        super(R.layout.index_recycle_hot_rank_item,list);
        this.type = type;

    }



    @Override
    protected void convert(BaseViewHolder helper, HotRankBean.ListBean item) {
        // The loader is fetched again on every bind through the adapter's inherited mContext, so
        // the two fields only cache the result of the latest lookup.
        mAppComponent = ArmsUtils.obtainAppComponentFromContext(mContext);
        mImageLoader =  mAppComponent.imageLoader();
        final TextView tvrank = helper.getView(R.id.tv_rank);
        final TextView tvtitle = helper.getView(R.id.tv_title);
        final TextView tvnum = helper.getView(R.id.tv_num);
        final TextView tv_user_name = helper.getView(R.id.tv_user_name);
        final ImageView ivAvatar = helper.getView(R.id.icon_rank);
        final ImageView imgIcon = helper.getView(R.id.img_icon);
        if(type.equals("M")){
            imgIcon.setImageDrawable(mContext.getDrawable(R.mipmap.like_icon_red_pavilion));
        }else if(type.equals("H")){
            imgIcon.setImageDrawable(mContext.getDrawable(R.mipmap.beans_icon_red_pavilion));
        }
        tv_user_name.setText(item.getNick());
        // Concatenating with "" turns the numeric value into text; passing a bare int would be
        // read as a string resource id.
        tvnum.setText(item.getVal()+"");
        // Rank numbers start at 3, not at 1, and are zero-padded below 10. For example, layout
        // position 0 shows "03", position 6 shows "09" and position 7 shows "10".
        if((helper.getLayoutPosition()+3)<10){
            tvrank.setText("0"+(helper.getLayoutPosition()+3));
        }else{
            tvrank.setText((helper.getLayoutPosition()+3)+"");
        }

        mImageLoader.loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .isCircle(true)
                        .url(item.getIcon())
                        .imageView(ivAvatar)
                        .build());
    }
}
