// Stand-in for the Mojito image viewer (net.mikaelzero.mojito), not served by any registry here: what the viewer shows.
package net.mikaelzero.mojito;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.loader.FragmentCoverLoader;
import net.mikaelzero.mojito.loader.MultiContentLoader;

import java.util.List;
import java.util.function.IntFunction;

public class MojitoBuilder {
    List<String> originUrls, targetUrls;
    int position;
    MultiContentLoader multiContentLoader;
    ActivityCoverLoader activityCoverLoader;
    IntFunction<FragmentCoverLoader> fragmentCoverLoader;

    /** One page per origin url; targetUrls (or null) hold the full media of the same pages. */
    public MojitoBuilder urls(List<String> originUrls, List<String> targetUrls) {
        this.originUrls = originUrls;
        this.targetUrls = targetUrls;
        return this;
    }

    /** The page shown first. */
    public MojitoBuilder position(int position) {
        this.position = position;
        return this;
    }

    /** Default: images (SketchImageLoadFactory) that show their target url. */
    public MojitoBuilder setMultiContentLoader(MultiContentLoader loader) {
        multiContentLoader = loader;
        return this;
    }

    public MojitoBuilder setActivityCoverLoader(ActivityCoverLoader loader) {
        activityCoverLoader = loader;
        return this;
    }

    /** The overlay of each page position (or null). */
    public MojitoBuilder setFragmentCoverLoader(IntFunction<FragmentCoverLoader> loader) {
        fragmentCoverLoader = loader;
        return this;
    }
}
