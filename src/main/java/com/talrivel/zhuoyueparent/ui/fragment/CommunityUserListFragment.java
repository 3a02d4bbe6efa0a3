/*
 * Shows a paged, pull-to-refresh list of community users, fetched ten per page from the student
 * list endpoint. The fragment's "type" argument decides whether the request filters by
 * validateStatus. initView and refreshing both start from page 1, and loading more asks for the
 * next page; all three go through studentsList. Each response replaces or extends the shared rows
 * list, which the adapter reads directly. When a fresh load comes back empty, a placeholder layout
 * is shown instead of the list. Tapping a row opens a detail screen with that row's fields.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.talrivel.zhuoyueparent.entity.StudentLists;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.vip.CommunityUserDetailActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.NameIsPhone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityUserListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;

    private ListAdapter listAdapter;
    /**
     * 页码
     */
    private int num;
    /**
     * The value of the "type" argument: 0 sends no validateStatus filter, and any other value
     * sends the status below.
     */
    private int type;
    /**
     * Set from type in initView: 1 gives 10 and 2 gives 0; any other nonzero type keeps the
     * default 0.
     */
    private int status;
    /**
     * This same list object is handed to ListAdapter, so clearing or adding here changes what the
     * adapter shows before refreshUi redraws it.
     */
    private List<StudentLists.PageDataBean.RowsBean> rows = new ArrayList<>();
    Unbinder unbinder;
    /**
     * The last search keyword passed to studentsList, reused by refresh and load-more so paging
     * keeps the same filter.
     */
    private String keyword;

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_user_list;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type");
        switch (type) {
            case 0:
                break;
            case 1:
                status = 10;
                break;
            case 2:
                status = 0;
                break;
            default:
                break;
        }
        setRefresh(refreshLayout, true);
        listAdapter = new ListAdapter(R.layout.item_community_user, rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(listAdapter);
        // Page numbering starts at 1, and the first request sends no keyword.
        num = 1;
        studentsList(num, false, null);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, CommunityUserDetailActivity.class);
                // The position indexes rows directly, which works because the adapter was built on
                // this same list.
                intent.putExtra("name", rows.get(position).getNickname());
                intent.putExtra("validateStatus", rows.get(position).getValidateStatus());
                intent.putExtra("mobile", rows.get(position).getMobile());
                intent.putExtra("create", rows.get(position).getCreateTime());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts at page 1 but keeps the stored keyword.
        num = 1;
        studentsList(num, false, keyword);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // num already points at the next page, because each successful response increments it.
        studentsList(num, true, keyword);
        return true;
    }

    /**
     * The num parameter shadows the field and is only the page to request; the field is advanced
     * in the success callback. Calling this with a new keyword also stores it for later paging.
     */
    public void studentsList(final int num, final boolean isLoadMore, String keyword) {
        this.keyword = keyword;
        Map<String, Object> params = new HashMap<>();
        params.put("createTime", "3");
        params.put("page", num);
        params.put("limit", 10);
        if (type != 0) {
            params.put("validateStatus", status);
        }
        // A null keyword leaves the key out of the request entirely, rather than sending an empty
        // value.
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        HttpHelper.getHttpHelper().doGet(Connects.get_student_lists, params, new CallBack() {
            @Override
            public void success(int code, String result) {
                final StudentLists studentLists = (StudentLists) DataFactory.getInstanceByJson(StudentLists.class, result);
                final Activity host = getActivity();
                // If the fragment is no longer attached, the response is dropped and the page
                // counter is not advanced.
                if (host == null) {
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroyView unbinds the views, recyclerView is null, so a late
                        // response is ignored here.
                        if (recyclerView == null) {
                            return;
                        }
                        // A fresh load (page 1) replaces the rows. It also toggles the
                        // placeholder: zero rows shows classFansLayout and hides the list. A
                        // load-more only appends and leaves visibility alone.
                        if (!isLoadMore) {
                            rows.clear();
                            if (studentLists.getPageData().getRows().size() == 0) {
                                classFansLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                classFansLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                        rows.addAll(studentLists.getPageData().getRows());
                        refreshUi(refreshLayout, isLoadMore, listAdapter);
                    }
                });
                // After a refresh, num goes from 1 to 2, so the next load-more requests page 2.
                // This runs in the callback, not inside the posted Runnable.
                CommunityUserListFragment.this.num++;
            }

            @Override
            public void failure(int code, String message) {
                // On failure num is not incremented, so the next attempt asks for the same page
                // again.
                finishRefresh(refreshLayout, isLoadMore);
                showToastUiShort(getActivity(), "获取失败");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only after the superclass has inflated the layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views; pending callbacks rely on that through the recyclerView
        // check.
        unbinder.unbind();
    }

    class ListAdapter extends BaseQuickAdapter<StudentLists.PageDataBean.RowsBean, BaseViewHolder> {

        ListAdapter(int layoutResId, @Nullable List<StudentLists.PageDataBean.RowsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentLists.PageDataBean.RowsBean rowsBean) {
            ImageView imageView = helper.getView(R.id.head);
            Glide.with(activity).load(rowsBean.getAvatar()).into(imageView);
            // Badge by validateStatus: 10 shows the community_vip icon. Values 12 and above,
            // except 15, show community_parent. Anything else (for example 0, 11 or 15) gets a
            // plain white background drawable instead of an icon.
            if (rowsBean.getValidateStatus() == 10) {
                helper.setImageResource(R.id.sign, R.mipmap.community_vip);
            } else if (rowsBean.getValidateStatus() >= 12 && rowsBean.getValidateStatus() != 15) {
                helper.setImageResource(R.id.sign, R.mipmap.community_parent);
            } else {
                helper.setImageResource(R.id.sign, R.drawable.bg_common_white_4dp);
            }
            // Both the mobile number and the nickname pass through NameIsPhone.changeName before
            // display.
            helper.setText(R.id.phone, NameIsPhone.changeName(rowsBean.getMobile()));
            helper.setText(R.id.name, NameIsPhone.changeName(rowsBean.getNickname()));
        }
    }
}
