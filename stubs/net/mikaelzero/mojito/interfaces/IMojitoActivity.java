// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: the viewer, as its activity cover sees it.
package net.mikaelzero.mojito.interfaces;

import android.content.Context;

public interface IMojitoActivity {
    /** The activity the viewer is shown in. */
    Context getContext();
}
