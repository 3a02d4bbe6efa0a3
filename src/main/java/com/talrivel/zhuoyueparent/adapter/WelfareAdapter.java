/*
 * Shows welfare categories, each row holding the category name, its description and a nested
 * vertical list of its course items built with WelfareCourseAdapter. Tapping a nested course sends
 * a user who is not logged in to LoginActivity. Otherwise it routes to that course by its course
 * id.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.WelfareBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<WelfareBean.DataBean.SubContentCategoriesBean, BaseViewHolder> {
    public WelfareAdapter(int layoutResId, @Nullable List<WelfareBean.DataBean.SubContentCategoriesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WelfareBean.DataBean.SubContentCategoriesBean item) {
        helper.setText(R.id.tv_item_new_welfare_name, item.getName());
        helper.setText(R.id.tv_new_welfare_des, item.getDescription());
        RecyclerView recyclerView = helper.getView(R.id.rv_item_new_welfare_name);
        // A fresh child adapter and layout manager are made on every bind, so a recycled row
        // always shows the current category's courses.
        WelfareCourseAdapter welfareCourseAdapter = new WelfareCourseAdapter(R.layout.item_home_new_course, item.getCourseItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(welfareCourseAdapter);
        //不需要自身滑动
        recyclerView.setNestedScrollingEnabled(false);
        // A new listener is made per bind and captures this category's item, so a click always
        // resolves against the category the row now shows.
        welfareCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;

                }
                // The position comes from the child adapter, so it indexes the same course list
                // that adapter was built from.
                RouterCenter.toCourseComplete(item.getCourseItems().get(position).getCourseId());

            }
        });
    }
}
