/*
 * Shows a paged list of appeals from the my_appeal endpoint and lets the user approve or refuse
 * each one. initView and pull-down refresh reset the page counter num to 1 before calling
 * getMyAppeal, while load-more reuses the current num; each successful page moves num on by one.
 * Rows are kept in list2, which backs MyAdapter2: a refresh replaces its contents and a load-more
 * appends to it. The agree and refuse buttons in each row call changeStatus, which reloads page 1
 * when the server accepts the change. ButterKnife binds the views in onCreateView and unbinds them
 * in onDestroyView, so the UI runnables check the views for null before using them.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.AppealListEntity2;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Backing list shared with myAdapter2. It is changed in place, only inside the UI-thread
     * runnables, so the adapter always sees the same list object.
     */
    List<AppealListEntity2> list2 = new ArrayList<>();
    MyAdapter2 myAdapter2;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_appeal_list;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter2 = new MyAdapter2(R.layout.item_community_appeal1, list2);
        recyclerView.setAdapter(myAdapter2);
        // Adds a 15dp gap above every row, the first row included.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(activity, 15);
            }
        });
        // Loads the first page as soon as the views are set up, without waiting for a pull-down.
        num = 1;
        getMyAppeal(num, false);
    }

    /**
     * Next page to request. Example: page 1 loads and num becomes 2, so the first load-more asks
     * for page 2, and a success there moves num to 3.
     */
    int num;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getMyAppeal(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num is not advanced here; it only moves after a successful response, so a failed
        // load-more asks for the same page again.
        getMyAppeal(num, true);
        return true;
    }

    /**
     * Requests one page of 10 appeals; isLoadMore decides whether the rows replace or extend
     * list2, and is passed through to the base class's refresh helpers.
     */
    private void getMyAppeal(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.my_appeal, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("myAppeal-----------------" + result);
                // On code 2 for a refresh the list is hidden and classFansLayout is shown in its
                // place; a load-more past the last page leaves the list as it is. list2 keeps
                // whatever rows it already had.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoadMore || classFansLayout == null || recyclerView == null) {
                                return;
                            }
                            classFansLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // The response is parsed before switching threads, and only the resulting list
                    // is handed to the runnable.
                    List<AppealListEntity2> appealListEntity2s = DataFactory.jsonToArrayList(result, AppealListEntity2.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response can arrive after onDestroyView has unbound the views,
                            // so the update is dropped when any of them is null.
                            if (refreshLayout == null || classFansLayout == null || recyclerView == null) {
                                return;
                            }
                            classFansLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A refresh clears old rows first so page 1 replaces the list; a
                            // load-more keeps them and appends.
                            if (!isLoadMore) {
                                list2.clear();
                            }
                            list2.addAll(appealListEntity2s);
                            refreshUi(refreshLayout, isLoadMore, myAdapter2);
                        }
                    });
                    // The counter moves outside the runnable, as soon as the page is parsed and
                    // before the rows are shown.
                    num++;
                }
            }

            @Override
            public void failure(int code, String errorText) {
                // A failure only ends the refresh or load-more; num and list2 keep their values.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the layout, since the bound fields come
        // from that view.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the response runnables null-check
        // them.
        unbinder.unbind();
    }

    //申诉审核
    private void changeStatus(final int status, String id, String userId, String studentId) {
        // Sends the review decision as a PUT: status 1 agrees and 2 refuses, as passed by the row
        // buttons. Only those two values get a success toast, but any success reloads page 1. A
        // failure shows a toast and leaves the list as it is.
        Map map = new HashMap();
        map.put("status", status);
        map.put("id", id);
        map.put("userId", userId);
        map.put("studentId", studentId);
        HttpHelper.getHttpHelper().doPut(Connects.appeal_status, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                LogUtil.e("status-----------------" + result);
                if (status == 1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastShort(activity, "同意申诉");
                        }
                    });
                } else if (status == 2){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastShort(activity, "拒绝申诉");
                        }
                    });
                }
                // The list is refetched from page 1, not edited locally, so rows show the status
                // the server now holds.
                num = 1;
                getMyAppeal(num,false);
            }

            @Override
            public void failure(int code, String errorText) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(activity, "操作失败");
                    }
                });
            }
        });
    }

    /**
     * Binds each appeal row to item_community_appeal1, showing the user and the student side by
     * side with their avatars, names and phone numbers.
     */
    class MyAdapter2 extends BaseQuickAdapter<AppealListEntity2, BaseViewHolder> {
        public MyAdapter2(int layoutResId, @Nullable List<AppealListEntity2> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AppealListEntity2 item) {
            // createTime must be non-null and at least five characters long; the first five
            // characters are dropped before display.
            helper.setText(R.id.time, item.getCreateTime().substring(5));
            ImageView head = helper.getView(R.id.head);
            ImageView head2 = helper.getView(R.id.head2);
            Glide.with(activity).load(item.getUserAvator()).apply(GlideUtil.getAvarOptions()).into(head);
            Glide.with(activity).load(item.getStudentAvator()).apply(GlideUtil.getAvarOptions()).into(head2);
            helper.setText(R.id.name, item.getUserName());
            helper.setText(R.id.name2, item.getStudentName());
            helper.setText(R.id.phone, item.getUserMobile());
            helper.setText(R.id.phone2, item.getStudentMobile());

            // Listeners are set again on every bind, so a recycled row's buttons act on the item
            // now bound to it.
            helper.getView(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatus(2, item.getId(), item.getUserId(), item.getStudentId());
                }
            });
            helper.getView(R.id.agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeStatus(1, item.getId(), item.getUserId(), item.getStudentId());
                }
            });

        }
    }
}
