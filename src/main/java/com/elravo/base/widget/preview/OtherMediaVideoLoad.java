package com.elravo.base.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

/**
 * A viewer page that plays a video, looping.
 */
public class OtherMediaVideoLoad implements ImageViewLoadFactory {

    private final Activity activity;

    public OtherMediaVideoLoad(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createContentView(Context context) {
        return new VideoView(activity);
    }

    @Override
    public void loadContent(View view, String url) {
        VideoView videoView = (VideoView) view;
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
