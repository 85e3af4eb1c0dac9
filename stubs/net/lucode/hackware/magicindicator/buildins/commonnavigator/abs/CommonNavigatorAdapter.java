// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here: the titles and the indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** A View implementing IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View implementing IPagerIndicator, or null. */
    public abstract IPagerIndicator getIndicator(Context context);
}
