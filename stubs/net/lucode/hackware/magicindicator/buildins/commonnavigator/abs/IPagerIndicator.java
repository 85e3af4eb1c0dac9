// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry here: the mark under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row of title views to follow. */
    void onTitlesProvide(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
