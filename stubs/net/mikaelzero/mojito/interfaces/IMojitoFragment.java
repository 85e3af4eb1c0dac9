// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: one page of the viewer, as its cover sees it.
package net.mikaelzero.mojito.interfaces;

import androidx.fragment.app.Fragment;

public interface IMojitoFragment {
    /** The viewer's fragment (its activity and context). */
    Fragment providerContext();

    /** Closes the viewer. */
    void backToMin();

    /** Shows the page's target url. */
    void loadTargetUrl();
}
