/*
 * Holds a list of strings for a given row layout; convert binds nothing, so each row shows only
 * what its layout itself defines.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Describe: 选中的标题
 */
public class CheckVipTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CheckVipTitleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {

    }
}
