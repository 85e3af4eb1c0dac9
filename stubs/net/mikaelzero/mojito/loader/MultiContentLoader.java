// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: picks each page's media loader.
package net.mikaelzero.mojito.loader;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;

public interface MultiContentLoader {
    ImageViewLoadFactory providerLoader(int position);

    /** Whether the page shows its target url by itself (else its origin url until loadTargetUrl). */
    boolean providerEnableTargetLoad(int position);
}
