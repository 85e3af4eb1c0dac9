// Stand-in for MVPArms (com.jess.arms), not served by any registry here: what to load, where,
// and how (placeholder, circle, rounded corners, blur, extra transformation).
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Fewer options than MVPArms's ImageConfigImpl, which also has error and fallback images, a cache
 * strategy, cross-fade and center-crop, and reads its values through getters rather than public
 * fields.
 */
public class ImageConfigImpl {
    public final String url;
    public final ImageView imageView;
    public final int placeholder;
    public final boolean isCircle;
    public final int imageRadius;
    public final int blurValue;
    public final BitmapTransformation transformation;

    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        placeholder = builder.placeholder;
        isCircle = builder.isCircle;
        imageRadius = builder.imageRadius;
        blurValue = builder.blurValue;
        transformation = builder.transformation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private boolean isCircle;
        private int imageRadius;
        private int blurValue;
        private BitmapTransformation transformation;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        /**
         * 0 = sharp; larger values blur more.
         */
        public Builder blurValue(int blurValue) {
            this.blurValue = blurValue;
            return this;
        }

        public Builder transformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
