// Stand-in for MagicIndicator 1.x: the mark CommonNavigator draws over its titles to show the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {

    /** The row holding the title views, child i being the title of page i; the indicator follows their bounds. */
    void setTitleContainer(ViewGroup titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
