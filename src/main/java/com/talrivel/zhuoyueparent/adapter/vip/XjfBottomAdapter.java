/*
 * Binds one category row: it sets the title and description, then joins the courses of all sub
 * categories into one list that backs a nested vertical RecyclerView. A new JhkVipXjfAdapter is
 * made on every bind, so a recycled row only ever shows the current category's courses. A tap on a
 * nested course opens it by that course's id.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lower part of the 家风 (xjf) block on the VIP tab: one row per further content category, with
 * its name, its description and its courses (JhkVipXjfAdapter rows; a tap opens the course).
 */
public class XjfBottomAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.ContentCategoriesBean, BaseViewHolder> {

    public XjfBottomAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.ContentCategoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.ContentCategoriesBean item) {
        helper.setText(R.id.tv_xjf_bottom_item_title, item.getCategoryName());
        helper.setText(R.id.tv_xjf_bottom_item_des, item.getDescription());

        // The courses of every sub category of this category, in order.
        final List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean> courses = new ArrayList<>();
        // Either level of the list may be null. Null levels are skipped, so a category without
        // courses shows an empty nested list.
        if (item.getSubContentCategorys() != null) {
            for (NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean sub : item.getSubContentCategorys()) {
                if (sub.getColumnCourseVos() != null) {
                    courses.addAll(sub.getColumnCourseVos());
                }
            }
        }
        RecyclerView courseList = helper.getView(R.id.rv_xjf_bottom_item_course);
        JhkVipXjfAdapter courseAdapter = new JhkVipXjfAdapter(R.layout.item_jhk_vip_contetn_normal, courses);
        courseList.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list does not scroll by itself and moves with the
        // outer page.
        courseList.setNestedScrollingEnabled(false);
        courseList.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // courses is final, so the nested position indexes the same joined list. For
                // example, sub lists of 2 and 3 courses make position 3 the second course of the
                // second sub category.
                RouterCenter.toCourseComplete(courses.get(position).getCourseId());
            }
        });
    }
}
