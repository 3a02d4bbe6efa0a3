/*
 * Stand-in for the GuideView library (com.binioter.guideview), which is not served here:
 * one view shown on the guide overlay, placed beside the highlighted target: getAnchor says on
 * which side, getFitPosition how it lines up along that side, and the offsets (dp) move it.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** getAnchor: left of, above, right of, below, or over the target */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** getFitPosition: lined up with the target's start, end or centre */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
