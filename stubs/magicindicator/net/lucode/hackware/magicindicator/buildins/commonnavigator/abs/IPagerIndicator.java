/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), the ViewPager tab indicator
 * library: it is not served here, so this was written from the app's calls.
 * The mark that a CommonNavigator draws under its titles (a View), following the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, given after each layout of the navigator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
