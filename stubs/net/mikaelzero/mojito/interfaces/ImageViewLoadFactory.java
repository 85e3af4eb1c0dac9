// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: shows a page's media.
package net.mikaelzero.mojito.interfaces;

import android.content.Context;
import android.view.View;

public interface ImageViewLoadFactory {
    /** The view the page shows its media in. */
    View createContentView(Context context);

    /** Shows the media at url in view. */
    void loadContent(View view, String url);
}
