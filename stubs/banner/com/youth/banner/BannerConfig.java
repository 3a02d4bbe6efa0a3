/*
 * Stand-in for the Banner library 1.4.x (com.youth.banner), which is not served here:
 * the indicator styles and indicator places that Banner takes.
 */
package com.youth.banner;

public class BannerConfig {

    /** setBannerStyle: no indicator */
    public static final int NOT_INDICATOR = 0;
    /** setBannerStyle: one dot per image */
    public static final int CIRCLE_INDICATOR = 1;
    /** setBannerStyle: "current/total" */
    public static final int NUM_INDICATOR = 2;

    /** setIndicatorGravity: indicator at the left, centre or right of the bottom edge */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** default delay between pages, ms */
    public static final int TIME = 2000;
}
