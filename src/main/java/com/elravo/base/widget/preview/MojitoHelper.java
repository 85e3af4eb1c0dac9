package com.elravo.base.widget.preview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;
import net.mikaelzero.mojito.loader.MultiContentLoader;

import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Opens the media viewer. The view, recycler view and image id name where it is opened from; the
 * viewer opens and closes without a transition, so they are not read.
 */
public class MojitoHelper {

    /**
     * Shows one media page per url (originUrls the thumbnails, targetUrls the full media).
     */
    public static void start(Context context, List<String> originUrls, List<String> targetUrls, View view,
                             MultiContentLoader loader, ActivityCoverLoader coverLoader) {
        startRv(context, originUrls, targetUrls, null, 0, 0, loader, coverLoader, null);
    }

    /**
     * As start, from the item at position of a list; fragmentCoverLoader gives each page's overlay.
     */
    public static void startRv(Context context, List<String> originUrls, List<String> targetUrls, RecyclerView recyclerView,
                               int imageViewId, int position, MultiContentLoader loader, ActivityCoverLoader coverLoader,
                               IntFunction<FragmentCoverLoader> fragmentCoverLoader) {
        Mojito.start(context, builder -> builder.urls(originUrls, targetUrls)
                .position(position)
                .setMultiContentLoader(loader)
                .setActivityCoverLoader(coverLoader)
                .setFragmentCoverLoader(fragmentCoverLoader));
    }

    /**
     * Shows one image, e.g. an avatar.
     */
    public static void startNoView(Context context, String url) {
        List<String> urls = Collections.singletonList(url);
        start(context, urls, urls, null, null, null);
    }
}
