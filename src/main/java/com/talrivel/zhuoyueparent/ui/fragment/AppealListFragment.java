/*
 * Requests appeal records ten at a time from Connects.appeal_approval through HttpHelper, and num
 * holds the next page to ask for. The first load and every pull-to-refresh reset num to 1 and
 * replace the list; load-more requests num and appends. Each callback parses the response on the
 * thread it arrives on, then posts view changes through activity.runOnUiThread. MyAdapter1 renders
 * list1, which the adapter and the callbacks share. The fields are bound in onCreateView and
 * cleared in onDestroyView, so the posted runnables check for null views.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Color;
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
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.AppealListEntity1;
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

/**
 * Paged list of appeal records with pull-to-refresh and load-more. When the server answers a refresh
 * with status code 2, classFansLayout is shown in place of the list.
 */
public class AppealListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    Unbinder unbinder;
    MyAdapter1 myAdapter1;
    /**
     * The same list instance is given to MyAdapter1, so the callbacks change the adapter's data by
     * editing this list in place rather than replacing it.
     */
    List<AppealListEntity1> list1 = new ArrayList<>();
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Sends this layout's pull-to-refresh and load-more gestures to the two
        // BGARefreshLayoutDelegate callbacks below.
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        setRefresh(refreshLayout, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        myAdapter1 = new MyAdapter1(R.layout.item_community_appeal2, list1);
        recyclerView.setAdapter(myAdapter1);
        // Adds a 15dp gap above every row, the first included; DensityUtil.dip2px turns the dp
        // value into pixels for the current screen.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtil.dip2px(activity, 15);
            }
        });
        // The first load is handled as a refresh: it asks for page 1 with isMore false, so list1
        // is cleared before filling.
        num = 1;
        getApproval(num, false);
    }

    /**
     * The next page to request. It rises by one after each non-2 success, for example 1 to 2 after
     * the first load, then 2 to 3 after a load-more, and a refresh sets it back to 1.
     */
    int num;

    private void getApproval(final int page, final boolean isMore) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.appeal_approval, maps, new CallBack() {
            @Override
            public void success(int statuCode, String data) {
                LogUtil.e("approval-----------------" + data);
                // Status 2 means there is nothing to show. On a refresh the list is hidden; num is not
                // advanced, so a later load-more asks for the same page.
                if (statuCode == 2) {
                    finishRefresh(refreshLayout, isMore);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On load-more the current rows stay visible. The null check covers a
                            // runnable that runs after onDestroyView has unbound the layout.
                            if (isMore || classFansLayout == null) {
                                return;
                            }
                            classFansLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                // Parsing runs before the post, and the result is final so the runnable can
                // capture it.
                final List<AppealListEntity1> appealListEntity1s = DataFactory.jsonToArrayList(data, AppealListEntity1.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may already be unbound when this runs; in that case the parsed
                        // page is dropped and list1 is left unchanged.
                        if (recyclerView == null) {
                            return;
                        }
                        // A refresh replaces the rows and a load-more appends to them, so list1
                        // ends up as all pages fetched since the last refresh, in order.
                        if (!isMore) {
                            list1.clear();
                        }
                        list1.addAll(appealListEntity1s);
                        recyclerView.setVisibility(View.VISIBLE);
                        classFansLayout.setVisibility(View.GONE);
                        refreshUi(refreshLayout, isMore, myAdapter1);
                    }
                });
                // Runs right after the post, not inside the runnable, so num advances even when
                // the runnable later returns early on a null recyclerView.
                num++;
            }

            @Override
            public void failure(int statuCode, String errMsg) {
                // On failure the spinner stops while num and list1 stay unchanged, so the next
                // attempt asks for the same page again.
                finishRefresh(refreshLayout, isMore);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getApproval(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true on every call and does not reset num, so load-more always starts and asks
        // for the page after the last successful one.
        getApproval(num, true);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the view returned by the base class, since that is where the @BindView ids
        // live.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @BindView field to null. A network callback that finishes after this point
        // relies on the null checks above.
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_appeal_list;
    }

    class MyAdapter1 extends BaseQuickAdapter<AppealListEntity1, BaseViewHolder> {
        public MyAdapter1(int layoutResId, @Nullable List<AppealListEntity1> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppealListEntity1 item) {
            // Drops the first five characters of createTime before display; a value shorter than
            // five characters throws StringIndexOutOfBoundsException.
            helper.setText(R.id.time, item.getCreateTime().substring(5));
            ImageView head = helper.getView(R.id.head);
            ImageView head2 = helper.getView(R.id.head2);

            // Glide is given the application context, so these image loads follow the
            // application's lifecycle rather than this fragment's.
            Glide.with(XjfApplication.context).load(item.getRefereeAvator()).apply(GlideUtil.getAvarOptions()).into(head);
            Glide.with(XjfApplication.context).load(item.getStudentAvator()).apply(GlideUtil.getAvarOptions()).into(head2);

            helper.setText(R.id.name, item.getRefereeName());
            helper.setText(R.id.name2, item.getStudentName());
            helper.setText(R.id.phone, item.getRefereeMobile());
            helper.setText(R.id.phone2, item.getStudentMobile());

            // Status 0, 1 and 2 each set their own label and color. Any other value leaves the
            // state view as it was, so a recycled row would keep the previous item's text and
            // color.
            switch (item.getStatus()) {
                case 0:
                    helper.setText(R.id.state, "申诉中");
                    helper.setTextColor(R.id.state, Color.parseColor("#FED424"));
                    break;
                case 1:
                    helper.setText(R.id.state, "申诉成功");
                    helper.setTextColor(R.id.state, Color.parseColor("#18A593"));
                    break;
                case 2:
                    helper.setText(R.id.state, "申诉被拒绝");
                    helper.setTextColor(R.id.state, Color.parseColor("#FF5C58"));
                    break;
            }
        }
    }
}
