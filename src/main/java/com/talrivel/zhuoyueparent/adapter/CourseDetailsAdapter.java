/*
 * Binds a list of strings to rows of the given layout; convert sets no views, so each row shows
 * its layout as inflated.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CourseDetailsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
