// Stand-in for MVPArms (com.jess.arms), not served by any registry here: loads an image into an
// ImageView through Glide as the ImageConfigImpl describes.
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    public void loadImage(Context context, ImageConfigImpl config) {
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (config.transformation != null) {
            transforms.add(config.transformation);
        }
        if (config.blurValue > 0) {
            transforms.add(new Blur(config.blurValue));
        }
        if (config.isCircle) {
            transforms.add(new CircleCrop());
        } else if (config.imageRadius > 0) {
            transforms.add(new CenterCrop());
            transforms.add(new RoundedCorners(config.imageRadius));
        }
        RequestOptions options = new RequestOptions();
        if (config.placeholder != 0) {
            options = options.placeholder(config.placeholder);
        }
        if (!transforms.isEmpty()) {
            options = options.transform(transforms.toArray(new Transformation[0]));
        }
        Glide.with(context).load(config.url).apply(options).into(config.imageView);
    }

    /**
     * Blurs by shrinking the picture (the larger the value, the smaller) and letting the
     * filtered scale-up smooth it out.
     */
    private static final class Blur extends BitmapTransformation {
        private final int value;

        Blur(int value) {
            this.value = value;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // This only approximates MVPArms's blur, which runs a real blur filter: a value of 8,
            // for example, gives factor max(2, 2) = 2, so the picture is halved and scaled back
            // up.
            int factor = Math.max(2, value / 4);
            int w = Math.max(1, toTransform.getWidth() / factor);
            int h = Math.max(1, toTransform.getHeight() / factor);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("blur" + value).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur && ((Blur) o).value == value;
        }

        @Override
        public int hashCode() {
            return 31 + value;
        }
    }
}
