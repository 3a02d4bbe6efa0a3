/*
 * Multi-type list adapter that maps view type 1 to item_360_top_level and view type 2 to
 * item_jhk_vip_contetn_normal.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.JhkVipConetntBean;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.List;

public class JhkVipContentAdapter extends BaseMultiItemQuickAdapter<JhkVipConetntBean,BaseViewHolder> {
    /**
     * Category list read alongside the data list. A type-1 row at position p takes its title and
     * description from bean.get(p), so this list needs an entry at every such position.
     */
    private List<NewJhkVipBean.DataBean.ContentCategoriesBean> bean;

    public JhkVipContentAdapter(List<JhkVipConetntBean> data, List<NewJhkVipBean.DataBean.ContentCategoriesBean> bean) {
        super(data);
        addItemType(1, R.layout.item_360_top_level);
        addItemType(2,R.layout.item_jhk_vip_contetn_normal);
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, JhkVipConetntBean item) {
        // Type-2 rows are inflated, but no views are filled in here.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_item_360_top_level_title, bean.get(helper.getPosition()).getCategoryName());
                helper.setText(R.id.tv_item_360_top_level_des, bean.get(helper.getPosition()).getDescription());
                RecyclerView recyclerView = helper.getView(R.id.rv_item_360_top_level);

                break;
            case 2:
                break;
        }

    }
}
