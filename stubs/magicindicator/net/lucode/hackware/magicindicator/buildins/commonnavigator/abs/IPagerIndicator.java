// Stand-in for MagicIndicator: the indicator drawn under the titles of a CommonNavigator (must be a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, in page order; their bounds say where the indicator goes. */
    void onPositionDataProvide(List<View> titleViews);
}
