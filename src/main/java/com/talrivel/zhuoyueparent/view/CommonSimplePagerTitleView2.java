/*
 * Tab title for the MagicIndicator common navigator that swaps between two drawable backgrounds as
 * its tab is selected or deselected, with white text when selected and dark grey otherwise, always
 * size 14 and centred.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.talrivel.zhuoyueparent.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CommonSimplePagerTitleView2 extends SimplePagerTitleView {
    private Context context;
    public CommonSimplePagerTitleView2(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // setTextSize(float) takes scaled pixels, so 14 here means 14sp; size and gravity are set
        // again on every state change so both states look the same apart from colour and
        // background.
        setTextSize(14);
        setTextColor(Color.parseColor("#FFFFFF"));
        setBackground(getResources().getDrawable(R.drawable.short_video_select));
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(14);
        setTextColor(Color.parseColor("#333333"));
        setBackground(getResources().getDrawable(R.drawable.short_video_unselect));
        setGravity(Gravity.CENTER);
    }
}
