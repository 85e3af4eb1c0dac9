// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: opens the viewer over an activity.
package net.mikaelzero.mojito;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

public final class Mojito {
    /** Shows the pages the builder names over the activity of context (a FragmentActivity). */
    public static void start(Context context, Consumer<MojitoBuilder> build) {
        MojitoBuilder builder = new MojitoBuilder();
        build.accept(builder);
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity) || builder.originUrls == null || builder.originUrls.isEmpty()) {
            return;
        }
        MojitoViewer viewer = new MojitoViewer();
        viewer.builder = builder;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, viewer).commitNowAllowingStateLoss();
    }
}
