/*
 * Shows the online course list as a vertical list backed by mDatas, loading it once in initView
 * and again on every pull-to-refresh. getDatas first empties the list, then fetches the course
 * endpoint through OkGo, parses the body with Gson and appends the returned courses. If the status
 * is not 200 or the data is null, it shows rlEmpty instead. Tapping a row opens LiveReplayActivity
 * for that row's live id.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.OnlineCourseAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.OnlineCourseBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线课堂列表页
 */

public class OnLineCourseFragment extends BaseFragment {

    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg_class_null)
    ImageView bgClassNull;
    @BindView(R.id.tx_class_null)
    TextView txClassNull;
    @BindView(R.id.tx_refresh)
    TextView txRefresh;
    @BindView(R.id.classFansLayout)
    LinearLayout classFansLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private int page = 1;
    private OnlineCourseAdapter courseAdapter;
    /**
     * This is the same list the adapter is built with, and the click handler reads it by adapter
     * position, so both must hold the same rows in the same order.
     */
    private List<OnlineCourseBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected int getContentView() {
        // The layout must hold every view bound above, from pb_card to rl_empty, because each
        // binding is required.
        return R.layout.fragment_specail_ground;
    }

    @Override
    protected void initView() {
        courseAdapter = new OnlineCourseAdapter(R.layout.item_on_line_course, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(courseAdapter);
        // The first load starts before the refresh and click listeners are attached.
        getDatas();

        // The request takes no page argument and returns the whole list at once, so only
        // pull-to-refresh is turned on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
                // finishRefresh runs as soon as the request has been sent, so the spinner stops
                // before the reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, LiveReplayActivity.class);
                // The row's live id goes under "id" and a fixed title under "name".
                intent.putExtra("id", mDatas.get(position).getLiveId());
                intent.putExtra("name", "在线课堂");
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getDatas() {
        // Clearing and notifying before the request blanks the list at once, so a refresh shows
        // nothing until the reply lands, and the view never points past the emptied list.
        mDatas.clear();
        courseAdapter.notifyDataSetChanged();
        OkGo.<String>get(Connects.GET_ONLINE_COURSE)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("devuser", "onSuccess: " + response.body());
                        OnlineCourseBean bean = new Gson().fromJson(response.body(), OnlineCourseBean.class);
                        // Only status 200 counts as success; any other status shows the empty
                        // state.
                        if (bean.getStatus() == 200) {
                            if (bean.getData() != null) {
                                // addData appends to the list that was just emptied and redraws
                                // it. A 200 reply with an empty, non-null list still hides
                                // rlEmpty.
                                courseAdapter.addData(bean.getData());
                                rlEmpty.setVisibility(View.GONE);
                            } else {
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
