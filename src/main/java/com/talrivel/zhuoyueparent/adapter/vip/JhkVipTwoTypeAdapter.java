/*
 * Binds a two-type list in which only type 2 rows are filled in; type 1 rows show their layout
 * unchanged. A type 2 row holds a vertical list of content categories and a horizontal strip of
 * category titles, both taken from the first DataBean. Tapping a title makes it the only checked
 * one, refreshes the strip and scrolls the content list to the same index. Title i and content row
 * i must therefore refer to the same category.
 */
package com.talrivel.zhuoyueparent.adapter.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.JhkVipConetntBean;
import com.talrivel.zhuoyueparent.bean.JhkVipTwoTypeBean;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.ArrayList;
import java.util.List;

public class JhkVipTwoTypeAdapter extends BaseMultiItemQuickAdapter<JhkVipTwoTypeBean, BaseViewHolder> {
    private List<NewJhkVipBean.DataBean> bean;

    public JhkVipTwoTypeAdapter(List<JhkVipTwoTypeBean> data, List<NewJhkVipBean.DataBean> bean) {
        super(data);

        addItemType(1, R.layout.layout_new_jhk_vip_foot_head);
        addItemType(2, R.layout.layout_new_jhk_vip_bottom);
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, JhkVipTwoTypeBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.rv_360_vip);
                RecyclerView rvTitle = helper.getView(R.id.rv_360_title);
                List<JhkVipConetntBean> jhkVipConetntBeans = new ArrayList<>();
                // The first item is type 1, and the loop adds one type 2 item per remaining
                // category, so the item count equals the category count. For 4 categories the list
                // is [1, 2, 2, 2]. JhkVipContentAdapter relies on this to map position p to
                // category p.
                jhkVipConetntBeans.add(new JhkVipConetntBean(1));
                for (int i = 0; i < bean.get(0).getContentCategories().size() - 1; i++) {
                    jhkVipConetntBeans.add(new JhkVipConetntBean(2));
                }
                JhkVipContentAdapter adapter = new JhkVipContentAdapter(jhkVipConetntBeans, bean.get(0).getContentCategories());
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Reads the first visible content row on each scroll event; the value is
                        // only computed here, and the event is logged.
                        int position = layoutManager.findFirstVisibleItemPosition();
                        Log.e("onScrolled", "onScrolled: " + "滑动中");
                    }
                });

                List<NewJhkVipBean.DataBean.CategoryListBean> categoryList = bean.get(0).getCategoryList();
                // Requires a non-empty category list; the first title is marked checked before the
                // strip is shown.
                categoryList.get(0).setCheck(true);
                com.talrivel.zhuoyueparent.adapter.CheckVipTitleAdapter mTitleAdapter = new com.talrivel.zhuoyueparent.adapter.CheckVipTitleAdapter(R.layout.item_check_vip_title, categoryList);
                rvTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvTitle.setAdapter(mTitleAdapter);

                // Returning true consumes the touches that reach the strip view itself, so its own
                // touch handling does not run on them.
                rvTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                mTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                        // Every title is cleared before the tapped one is checked, so exactly one
                        // stays checked.
                        for (int i1 = 0; i1 < categoryList.size(); i1++) {
                            categoryList.get(i1).setCheck(false);
                        }
                        categoryList.get(i).setCheck(true);
                        mTitleAdapter.notifyDataSetChanged();
                        // The tapped title's index is also a content row index, because the item
                        // list above holds one row per category in the same order.
                        recyclerView.scrollToPosition(i);
                    }
                });
                break;
        }
    }
}
