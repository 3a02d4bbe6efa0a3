/*
 * Wraps a list of content categories for a given row layout. Convert sets no views, so each row
 * shows its layout as inflated, with none of the category's data.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.List;

public class TwoLevelAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.ContentCategoriesBean, BaseViewHolder> {
    public TwoLevelAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.ContentCategoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.ContentCategoriesBean item) {

    }
}
