/*
 * Shows the user's paged list of ground rows under a header card. initView wires the adapter over
 * mDatas, pull-to-refresh and load-more, then requests page 1 along with a separate status call
 * that decides the header's visibility. Both requests are tagged with this fragment, and
 * onDestroyView cancels them. Each response handler returns early once the bound views are null.
 * The page field is shared: getRefresh resets or increments it, and getDatas uses the number it is
 * given to choose between replacing and appending rows.
 */
package com.talrivel.zhuoyueparent.ui.fragment.correcting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.MineSpecailGroundAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.ChairmanBean;
import com.talrivel.zhuoyueparent.bean.SpecailGroundBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundDetailsActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;
import com.talrivel.zhuoyueparent.utils.TipDialogUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SpecailGoundFragment extends BaseFragment {

    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.iv_mine_avatar)
    RoundedImageView ivMineAvatar;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.classFansLayout)
    LinearLayout classFansLayout;

    /**
     * Created in initView. Both response handlers parse with it, so requests must start only after
     * it exists.
     */
    private Gson mGson;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder1;
    private MineSpecailGroundAdapter mAdapter;
    /**
     * Rows shown by the adapter. The click handlers look rows up here by adapter position, so it
     * must stay in step with the list on screen.
     */
    private List<SpecailGroundBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. A refresh sets it back to 1 and each load-more adds
     * one.
     */
    private int page = 1;

    @Override
    protected void initView() {
        mGson = new Gson();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The same mDatas list is passed to the adapter and read by both click handlers.
        mAdapter = new MineSpecailGroundAdapter(R.layout.item_mine_specail_ground, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, SpecailGroundDetailsActivity.class);
                // The row's id is the only extra passed to the details screen.
                intent.putExtra("id", mDatas.get(position).getId());
                startActivity(intent);
            }
        });
        // Both gestures go through getRefresh: refresh passes true and load-more passes false.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, true);
            }
        });
        // The first load asks for page 1, and the header request runs alongside it without waiting
        // for it.
        getDatas(page);
        Ischairman();
        ImageLoadUtils.loadHeadImg(activity, Constant.SPECAILGROUND, ivMineAvatar);
        initAdapterClick(mAdapter);
    }

    private void initAdapterClick(MineSpecailGroundAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_show_qr child reacts, and only when the row's QR code is non-null.
                // The dialog then receives that code and the row's sub name.
                if (view.getId() == R.id.tv_show_qr && mDatas.get(position).getRqCode() != null) {
                    TipDialogUtils.popSuccess(activity, mDatas.get(position).getRqCode(),
                            mDatas.get(position).getSubName());
                }
            }
        });
    }

    /**
     * Status 200 with data shows the header with the province name, or a fixed label when the name
     * is null or empty. Status 200 without data hides the header, and any other status shows a
     * short failure toast.
     */
    private void Ischairman() {
        OkGo.<String>get(Connects.ISCHAIRMAN)
                .tag(this)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response can arrive after the views were unbound; clHead is then null
                        // and nothing is touched.
                        if (clHead == null) {
                            return;
                        }
                        ChairmanBean chairmanBean = mGson.fromJson(response.body(), ChairmanBean.class);
                        if (chairmanBean.getStatus() == 200) {
                            if (chairmanBean.getData() != null) {
                                clHead.setVisibility(View.VISIBLE);
                                if (!StringUtils.isEmpty(chairmanBean.getData().getProvName())) {
                                    tvIdentity.setText("省中心归属：" + chairmanBean.getData().getProvName());
                                } else {
                                    tvIdentity.setText("省中心归属：官方");
                                }
                            } else {
                                clHead.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), "获取失败");
                        }
                    }
                });
    }

    /**
     * The page parameter shadows the field, so each response is handled for the page that was
     * actually requested. For page 3 the query is page=3&limit=10.
     */
    private void getDatas(final int page) {
        OkGo.<String>get(Connects.GET_MY_SPEACIL_GROUND + "page=" + page + "&limit=10")
                .tag(this)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips the response when the views have already been unbound.
                        if (recyclerView == null) {
                            return;
                        }
                        SpecailGroundBean groundBean = mGson.fromJson(response.body(), SpecailGroundBean.class);
                        if (groundBean.getStatus() == 200) {
                            recyclerView.setVisibility(View.VISIBLE);
                            List<SpecailGroundBean.PageDataBean.RowsBean> rows = groundBean.getPageData().getRows();
                            // An empty page ends paging. On page 1 it means no rows at all, so the
                            // list is cleared and the empty view shown. On a later page a no-more
                            // footer is added instead. Either way load-more stays off until a
                            // refresh enables it again.
                            if (rows.size() == 0) {
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    mAdapter.setFooterView(LayoutInflater.from(activity).inflate(R.layout.item_no_more_foot, null));
                                }
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // A non-empty page hides both placeholder views. Page 1 replaces
                                // the list and later pages append. For example, after pages 1 and
                                // 2 (up to 20 rows), a refresh clears them and adds the new page
                                // 1.
                                classFansLayout.setVisibility(View.GONE);
                                rlEmpty.setVisibility(View.GONE);
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addData(rows);
                            }
                        } else if (groundBean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);
                            activity.finish();
                        } else {
                            ToastUtils.showLong(activity, groundBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the work with zero delay, so it runs on a later pass of the main loop instead of
     * inside the listener call. Refresh resets page, drops footers and re-enables load-more before
     * fetching page 1. Load-more increments page first. The finish call is made right after the
     * request is sent, without waiting for the response.
     */
    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    // Removes the no-more footer left by an earlier empty page.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(page);
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_specail_ground;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's fields to the view returned by BaseFragment and keeps the Unbinder
        // in unbinder1.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment before unbinding the views their
        // callbacks would touch.
        OkGo.getInstance().cancelTag(this);
        unbinder1.unbind();
    }
}
