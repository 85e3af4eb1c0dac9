/*
 * Feeds a post's media items into a banner carousel, inflating item_graphic_layout for each page
 * and loading the item's URL into that page's thumb image with Glide. A custom ImageViewTarget
 * reports the start and the successful end of each load to an optional ImgLoadFin listener, then
 * applies the image itself. The listener must be set through setImgLoadFin to receive these
 * events, and while it is null images still display but nothing is reported.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.UserNewsResultBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GraphicImgAdapter extends BannerAdapter<UserNewsResultBean.MediaUrl, GraphicImgAdapter.ImageHolder> {

    /**
     * loadStart fires when a page's request begins, and loadSucc fires once its image is ready,
     * just before it is set on the view. A failed load calls nothing after loadStart.
     */
    interface ImgLoadFin {

        void loadStart();

        void loadSucc();

    }

    public GraphicImgAdapter(List<UserNewsResultBean.MediaUrl> datas) {
        super(datas);
    }

    /**
     * Shared by every page, and the targets read it when each callback runs, so replacing it also
     * redirects requests already in flight.
     */
    ImgLoadFin imgLoadFin ;

    @Override
    @NonNull
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graphic_layout, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, UserNewsResultBean.MediaUrl data, int position, int size) {
        Glide.with(holder.itemView)
                .load(data.getUrl())
                .into(new ImageViewTarget<Drawable>(holder.imageView) {
                    // The drawable is applied in onResourceReady
                    @Override
                    protected void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // super shows the placeholder drawable, if any, before the listener is
                        // told.
                        super.onLoadStarted(placeholder);
                        if(imgLoadFin != null){
                            imgLoadFin.loadStart();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        if(imgLoadFin != null){
                            imgLoadFin.loadSucc();
                        }
                        holder.imageView.setImageDrawable(resource);
                    }

                });
    }

    void setImgLoadFin(ImgLoadFin imgLoadFin){
        this.imgLoadFin = imgLoadFin ;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // Keeps the page's thumb view so each bind avoids a findViewById lookup.
            imageView = view.findViewById(R.id.thumb);
        }
    }
}
