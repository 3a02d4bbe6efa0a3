/*
 * Shows charity categories, each row with a name, a description and a nested vertical list of its
 * courses. convert builds a fresh CharitableCourseAdapter over the category's course list on every
 * bind and wires its clicks: a logged-out user is sent to LoginActivity, and a logged-in user's
 * tap passes the course's id to RouterCenter.toCourseComplete.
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
import com.talrivel.zhuoyueparent.bean.CharitableBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;

import java.util.List;

/**
 *   新版公益Adapter
 */
public class CharitableAdapter extends BaseQuickAdapter<CharitableBean.DataBean, BaseViewHolder> {


    public CharitableAdapter(int layoutResId, @Nullable List<CharitableBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharitableBean.DataBean item) {
        helper.setText(R.id.tv_item_new_welfare_name,item.getCategoryName());
        helper.setText(R.id.tv_new_welfare_des,item.getDescription());
        RecyclerView rvList = helper.getView(R.id.rv_item_new_welfare_name);
        // A new inner adapter is created on each bind, so a recycled row never keeps the courses
        // of the category it held before.
        CharitableCourseAdapter charitableCourseAdapter = new CharitableCourseAdapter(R.layout.item_home_new_course, item.getCourseItems());

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(charitableCourseAdapter);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        rvList.setNestedScrollingEnabled(false);

        charitableCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // position indexes item.getCourseItems(), the same list given to the inner
                // adapter, so the tapped row and the routed course id match.
                RouterCenter.toCourseComplete(item.getCourseItems().get(position).getCourseId());
            }
        });
    }
}
