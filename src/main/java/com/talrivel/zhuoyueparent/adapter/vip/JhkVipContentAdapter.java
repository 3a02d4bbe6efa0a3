/*
 * Shows one row per content category, each with a title, a description and a nested vertical list.
 * Type 1 rows always use the first category and nest its sub-categories in JhkVipThreeAdapter.
 * Type 2 rows use the category at the row's own position and nest only the first sub-category's
 * courses in JhkVipNormalAdapter. Clicking a nested course opens it through RouterCenter by its
 * course id.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.JhkVipConetntBean;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;
import com.talrivel.zhuoyueparent.router.RouterCenter;

import java.util.List;

public class JhkVipContentAdapter extends BaseMultiItemQuickAdapter<JhkVipConetntBean, BaseViewHolder> {
    private List<NewJhkVipBean.DataBean.ContentCategoriesBean> bean;

    public JhkVipContentAdapter(List<JhkVipConetntBean> data, List<NewJhkVipBean.DataBean.ContentCategoriesBean> bean) {
        super(data);
        // Both item types inflate the same layout; they differ only in how convert fills it.
        addItemType(1, R.layout.item_360_top_level);
        addItemType(2, R.layout.item_360_top_level);
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, JhkVipConetntBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                //设置top_name
                NewJhkVipBean.DataBean.ContentCategoriesBean item0 = bean.get(0);
                helper.setText(R.id.tv_item_360_top_level_title, item0.getCategoryName());
                helper.setText(R.id.tv_item_360_top_level_des, item0.getDescription());
                RecyclerView view = helper.getView(R.id.rv_item_360_top_level);
                List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean> subContentCategors = item0.getSubContentCategorys();
                JhkVipThreeAdapter jhkVipThreeAdapter = new JhkVipThreeAdapter(R.layout.item_jhk_vip_contetn_top, subContentCategors);
                // A new nested adapter and layout manager are created on each bind, so a recycled
                // row drops the previous row's list.
                view.setLayoutManager(new LinearLayoutManager(mContext));
                view.setAdapter(jhkVipThreeAdapter);
                break;
            case 2:
                Log.e("lixiaofei", "convert: " + helper.getPosition());
                // The row position indexes the category list directly, so row p shows category p.
                // With the item list JhkVipTwoTypeAdapter builds (one type 1 item, then one type 2
                // item for each remaining category), three categories give rows 0, 1 and 2, and
                // type 2 rows 1 and 2 show categories 1 and 2.
                NewJhkVipBean.DataBean.ContentCategoriesBean mData = bean.get(helper.getPosition());
                helper.setText(R.id.tv_item_360_top_level_title, mData.getCategoryName());
                helper.setText(R.id.tv_item_360_top_level_des, mData.getDescription());
                RecyclerView view1 = helper.getView(R.id.rv_item_360_top_level);
                List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean.ColumnCourseVosBean> columnCourseVos = mData.getSubContentCategorys().get(0).getColumnCourseVos();
                JhkVipNormalAdapter jhkVipNormalAdapter = new JhkVipNormalAdapter(R.layout.item_jhk_vip_contetn_normal, columnCourseVos);
                view1.setLayoutManager(new LinearLayoutManager(mContext));
                view1.setAdapter(jhkVipNormalAdapter);
                jhkVipNormalAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                        // The course is looked up again at click time from the same category,
                        // using the clicked position in the nested list.
                        RouterCenter.toCourseComplete(
                                mData.getSubContentCategorys().get(0).getColumnCourseVos().get(position).getCourseId());
                    }
                });
                break;
        }
    }
}
