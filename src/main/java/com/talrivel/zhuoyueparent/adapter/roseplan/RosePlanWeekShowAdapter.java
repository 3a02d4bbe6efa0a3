/*
 * Puts each string of the list, unchanged, into its row's tv_week_show, so the caller supplies
 * labels that are already formatted.
 */
package com.talrivel.zhuoyueparent.adapter.roseplan;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;

import java.util.List;

/**
 * 训练营周期
 */

public class RosePlanWeekShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RosePlanWeekShowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_week_show, item);
    }
}
