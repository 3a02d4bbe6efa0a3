/*
 * Wraps a FloatPlayerView reference. Any code that reads the event works on the same view instance
 * the sender passed, not a copy.
 */
package com.talrivel.zhuoyueparent.Event;

import com.talrivel.zhuoyueparent.view.FloatPlayerView;

public class ShowFloatRefreshEvent {

    private FloatPlayerView floatPlayerView;

    public ShowFloatRefreshEvent(FloatPlayerView floatPlayerView) {
        this.floatPlayerView = floatPlayerView;
    }

    public FloatPlayerView getFloatPlayerView() {
        return floatPlayerView;
    }

    public void setFloatPlayerView(FloatPlayerView floatPlayerView) {
        this.floatPlayerView = floatPlayerView;
    }
}
