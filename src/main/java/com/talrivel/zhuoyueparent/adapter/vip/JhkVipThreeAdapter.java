/*
 * Binds one sub-category per row: its name, its description, and a nested vertical list of its
 * courses shown with JhkVipFourAdapter. A row whose name is null hides its title block and
 * description but still shows the course list. Clicking a course opens it through RouterCenter by
 * its id.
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

import java.util.List;

public class JhkVipThreeAdapter extends BaseQuickAdapter<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean, BaseViewHolder> {
    public JhkVipThreeAdapter(int layoutResId, @Nullable List<NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewJhkVipBean.DataBean.ContentCategoriesBean.SubContentCategorysBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content_top_des, item.getDescription());
        // Both branches set visibility because holders are reused. A null name hides only the
        // header parts; the nested list below is still built.
        if (item.getName() == null) {
            helper.getView(R.id.ll).setVisibility(View.GONE);
            helper.getView(R.id.tv_content_top_des).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_content_top_des).setVisibility(View.VISIBLE);
        }
        RecyclerView view = helper.getView(R.id.rv_conten_top);
        // A fresh nested adapter is created on each bind, replacing whatever list the recycled row
        // held.
        JhkVipFourAdapter jhkVipFourAdapter = new JhkVipFourAdapter(R.layout.item_jhk_vip_contetn_normal, item.getColumnCourseVos());
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(jhkVipFourAdapter);
        jhkVipFourAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // The course is resolved from item at click time, using the clicked position in
                // the nested course list.
                RouterCenter.toCourseComplete(
                        item.getColumnCourseVos().get(position).getCourseId());
            }
        });
    }
}
