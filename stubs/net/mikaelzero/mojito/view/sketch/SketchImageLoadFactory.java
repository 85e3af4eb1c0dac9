// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: images, loaded with Glide.
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public View createContentView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    public void loadContent(View view, String url) {
        Glide.with(view).load(url).into((ImageView) view);
    }
}
