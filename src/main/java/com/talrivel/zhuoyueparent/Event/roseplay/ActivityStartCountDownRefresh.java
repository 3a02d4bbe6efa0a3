package com.talrivel.zhuoyueparent.Event.roseplay;

/**
 * Asks the clock-in page to restart its countdown; carries no data.
 */
public class ActivityStartCountDownRefresh {

    public ActivityStartCountDownRefresh() {
    }
}
