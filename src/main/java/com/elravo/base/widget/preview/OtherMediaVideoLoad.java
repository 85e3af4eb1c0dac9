package com.elravo.base.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.ref.WeakReference;

/**
 * A viewer page that plays a video, looping. A burn-after-reading cover opens its video and then posts the media id
 * on "open_blur_media_video": that video, the one opened last, plays once instead, and its end posts the id on
 * "open_blur_media_video_complete".
 */
public class OtherMediaVideoLoad implements ImageViewLoadFactory {
    /** The video opened last, by any page. */
    private static WeakReference<VideoView> opened = new WeakReference<>(null);

    private final Activity activity;

    public OtherMediaVideoLoad(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createContentView(Context context) {
        VideoView videoView = new VideoView(activity);
        // The page hears "open_blur_media_video" while it is in the viewer.
        videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(OtherMediaVideoLoad.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(OtherMediaVideoLoad.this);
            }
        });
        return videoView;
    }

    @Override
    public void loadContent(View view, String url) {
        VideoView videoView = (VideoView) view;
        opened = new WeakReference<>(videoView);
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setOnCompletionListener(null);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Subscriber(tag = "open_blur_media_video")
    public void openBlurVideo(int mediaId) {
        VideoView videoView = opened.get();
        if (videoView != null) {
            videoView.setOnPreparedListener(mp -> mp.setLooping(false));
            videoView.setOnCompletionListener(mp -> EventBus.getDefault().post(mediaId, "open_blur_media_video_complete"));
        }
    }
}
