package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.List;

/**
 * "热学" rows of the 家风 (xjf) block on the VIP tab: the names of the first lessons of its lead
 * course. A tap is handled by the screen (it opens the course).
 */
public class XjfHotListAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean.KpointListBean, BaseViewHolder> {

    public XjfHotListAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean.KpointListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean.KpointListBean item) {
        helper.setText(R.id.tv_xjf_hot_name, item.getKpointName());
    }
}
