/*
 * Lists free lessons 10 per page through OkGo, with refresh and load-more from a
 * SmartRefreshLayout. Each request carries this fragment as its tag, so onDestroyView can cancel
 * whatever is still pending. num is the page in play. A refresh sets it to 1, and load-more raises
 * it before requesting. Replies for any other page are dropped, and failures roll num back. An
 * empty first page shows the empty view. An empty later page adds a no-more footer and turns
 * load-more off until the next refresh. Tapping a lesson opens one of two screens, depending on
 * whether it has a typeId.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.ExperienceLessionAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.ExperienceLessionBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.FreeCourseDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.LessionFreeActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.RecyclerViewForEmpty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExperienceLessionFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerViewForEmpty recyclerView;
    /**
     * Page currently requested or shown, starting at 1; load-more raises it before the request and
     * error paths lower it again.
     */
    int num = 1;
    private List<ExperienceLessionBean.DataBean> mDatas = new ArrayList<>();
    private ExperienceLessionAdapter mAdpter;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.pb_card)
    ProgressBar pbCard;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;

    // 没有课时展示
    @BindView(R.id.classFansLayout)
    public LinearLayout classFansLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    private int type;

    String title;

    public static ExperienceLessionFragment getInstance(String title) {
        ExperienceLessionFragment sf = new ExperienceLessionFragment();
        sf.title = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_lession;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        recyclerView.setEmptyView(null);
        mAdpter = new ExperienceLessionAdapter(R.layout.item_home_course, mDatas);
        recyclerView.setAdapter(mAdpter);
        num = 1;
        // The first request is page 1, which clears and fills the list.
        getData(num);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false and refresh passes true, so both share getRefresh.
                getRefresh(refreshLayout, false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });

        //点击跳转到课程详情
        mAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Lessons without a typeId open the free course screen by courseId. Others pass
                // the whole bean, which the cast requires to be Serializable.
                if (mDatas.get(position).getTypeId() == null) {
                    Intent intent = new Intent(activity, FreeCourseDetailActivity.class);
                    intent.putExtra("id", mDatas.get(position).getCourseId());
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, LessionFreeActivity.class);
                    intent.putExtra("data",(Serializable) mDatas.get(position));
                    startActivity(intent);
                }

            }
        });
    }

    private void getRefresh(final RefreshLayout refreshlayout, final boolean isRefresh) {
        // A zero delay runs the work on a later pass of the UI message loop. finishRefresh and
        // finishLoadMore are called right after the request is sent, not when it completes.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    // Refresh also removes any no-more footer and turns load-more back on, undoing
                    // what an empty later page set.
                    num = 1;
                    mAdpter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getData(num);
                    refreshlayout.finishRefresh();
                } else {
                    // Raised before the request: with num at 2, page 3 is requested, and if it
                    // fails onError puts num back to 2.
                    num++;
                    getData(num);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    /**
     * pageIndex is captured by the callback and compared with num when the reply arrives.
     */
    private void getData(int pageIndex) {
        OkGo.get(Connects.GET_FREE_LESSION +"?page="+pageIndex+"&limit=10")
                .tag(this)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls back only if the failed page is still the current one and above 1;
                        // a late failure after a refresh has reset num leaves num alone.
                        if (pageIndex == num && num > 1) {
                            num--;
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops stale replies. Example: load-more asks for page 3, then a refresh
                        // sets num to 1; when page 3 arrives, 3 differs from 1 and it is ignored.
                        if (pageIndex != num) {
                            return;
                        }
                        Log.e("appdebug", "onSuccess:卡包 "+pageIndex + response.body());
                        ExperienceLessionBean ybqNewsBean = new Gson().fromJson(response.body(), ExperienceLessionBean.class);
                        // Any status other than 200 counts as a failure and lowers num when it is
                        // above 1.
                        if (ybqNewsBean.getStatus() == 200) {
                            pbCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (ybqNewsBean.getData().size() == 0) {
                                // An empty first page shows rlEmpty, hides the refresh layout and
                                // sets the adapter's empty view. An empty later page only adds the
                                // no-more footer.
                                if (num == 1) {
                                    //没有数据
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                    mAdpter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty, null));
                                } else {
                                    //加载更多
                                    mAdpter.setFooterView(LayoutInflater.from(activity).inflate(R.layout.item_no_more_foot, null));
                                }
                                // Load-more stays off until the refresh path re-enables it.
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // Page 1 clears the old items first, so a refresh replaces the
                                // list instead of appending to it.
                                if (num == 1) {
                                    mDatas.clear();
                                    mAdpter.notifyDataSetChanged();
                                }
                                mAdpter.addData(ybqNewsBean.getData());
                                // Any data hides the no-lesson layout and shows the refresh layout
                                // again.
                                classFansLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (num > 1) {
                            num--;
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged in getData before the bound views are cleared.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
