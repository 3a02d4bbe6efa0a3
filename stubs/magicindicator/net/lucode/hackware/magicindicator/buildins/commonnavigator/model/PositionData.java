/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), the ViewPager tab indicator
 * library: it is not served here, so this was written from the app's calls.
 * Where one title sits inside the navigator: its bounds and the horizontal bounds of its text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
