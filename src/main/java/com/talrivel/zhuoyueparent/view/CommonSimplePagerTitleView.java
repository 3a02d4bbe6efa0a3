/*
 * Tab title for a pager indicator: the selected tab shows bold text in the main black colour,
 * unselected tabs show regular grey text, and both use size 14, centred.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import com.talrivel.zhuoyueparent.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CommonSimplePagerTitleView extends SimplePagerTitleView {
    public CommonSimplePagerTitleView(Context context) {
        super(context);
    }
    @Override
    public void onSelected(int index, int totalCount) {
        // The styling is applied after the superclass call, so these values are the ones left on
        // the view when a tab is selected.
        super.onSelected(index, totalCount);

        setTextSize(14);
        setTextColor(getResources().getColor(R.color.main_text_black));
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // The same size and gravity as onSelected are set again, so only the colour and the
        // typeface change between the two states.
        super.onDeselected(index, totalCount);

        setTextSize(14);
        setTextColor(Color.parseColor("#999999"));
        setTypeface(Typeface.DEFAULT);
        setGravity(Gravity.CENTER);
    }
}
