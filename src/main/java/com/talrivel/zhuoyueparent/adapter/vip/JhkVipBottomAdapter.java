/*
 * Builds a grouped list with one group per content category, each with a header and ten child rows
 * but no footer. Every header uses one layout, and its nested RecyclerView is shown only in group
 * 0. Each child row picks its layout by view type: TOP gets the top-level layout and is filled
 * with the group's category name and tags, and any other type gets the normal content layout with
 * nothing bound.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.ArrayList;
import java.util.List;

public class JhkVipBottomAdapter extends GroupedRecyclerViewAdapter {
    private static final int TOP = 1;
    private static final int Normal = 2;
    private List<String> mDatas = new ArrayList<>();
    private List<NewJhkVipBean.DataBean.ContentCategoriesBean> data;

    public JhkVipBottomAdapter(Context context, List<NewJhkVipBean.DataBean.ContentCategoriesBean> data) {
        super(context);
        this.data = data;
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");
    }

    @Override
    public int getGroupCount() {
        // A null category list counts as zero groups, so no header or child is ever bound.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports ten children whatever its category holds; child binding reads only
        // the group's category, never per-child data, so this count never indexes into a list.
        return 10;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_jhk_vip_bottom_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        if (viewType == TOP) {
            return R.layout.item_360_top_level;
        } else {
            return R.layout.item_jhk_vip_contetn_normal;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        RecyclerView view = holder.get(R.id.rv);
        // Header holders are recycled across groups, so visibility is set in both branches; only
        // group 0 shows the nested list.
        if (groupPosition != 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        int childViewType = getChildViewType(groupPosition, childPosition);
        // The category is read by group index, and getGroupCount keeps groupPosition below the
        // size of data.
        NewJhkVipBean.DataBean.ContentCategoriesBean bean = data.get(groupPosition);
        if (childViewType == TOP) {
            //设置top_name
            holder.setText(R.id.tv_item_360_top_level_title, bean.getCategoryName());
            holder.setText(R.id.tv_item_360_top_level_des, bean.getTags());
            RecyclerView view1 = holder.get(R.id.rv_item_360_top_level);
        }
    }
}
