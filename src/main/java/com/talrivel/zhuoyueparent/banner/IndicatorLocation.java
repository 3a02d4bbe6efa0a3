package com.talrivel.zhuoyueparent.banner;

/**
 * Where LoopLayout puts its page dots, at the bottom of the banner.
 */
public enum IndicatorLocation {
    Center
}
