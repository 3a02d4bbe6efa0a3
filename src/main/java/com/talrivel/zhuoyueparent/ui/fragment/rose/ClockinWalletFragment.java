/*
 * Shows a paged list of wallet money-log entries, filtered by a type argument passed in through
 * newInstance. initView builds the adapter over mDatas and loads page 1. Pull-to-refresh and
 * load-more both go through getRefresh, which sets the shared page counter and calls getDatas.
 * getDatas requests ten rows per page. Its callback either replaces the list (page 1) or appends
 * to it. On an empty result it shows an empty-state layout or ends paging. On failure,
 * rollbackPage undoes a load-more increment so the same page is requested again next time.
 */
package com.talrivel.zhuoyueparent.ui.fragment.rose;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.roseplan.ClockInWalletAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.ClockInMoneyLogBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockinWalletFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.layou_parent)
    ConstraintLayout layouParent;
    Unbinder unbinder;
    /**
     * Filter code from the arguments, expected to be "1", "2" or "3"; getDatas maps it to the
     * server's logType.
     */
    private String type;
    private ClockInWalletAdapter mAdapter;
    /**
     * One-based number of the last page requested. getRefresh changes it, and rollbackPage may
     * move it back after a failed response.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter. Page 1 results replace its contents in place, so the
     * adapter keeps the same list.
     */
    private List<ClockInMoneyLogBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();

    /**
     * Stores type in the fragment arguments, where initView reads it back. A fragment built
     * without this factory has no arguments, and initView would fail.
     */
    public static ClockinWalletFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ClockinWalletFragment fragment = new ClockinWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs its work as a zero-delay post on the layout's view, so it executes after the current
     * listener returns. finishRefresh and finishLoadMore are called as soon as the request is
     * sent, not when its response arrives.
     */
    private void getRefresh(final RefreshLayout layout, final boolean isPullDown) {
        layout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isPullDown) {
                    // A pull-down restarts at page 1. It removes the end-of-list footer and turns
                    // load-more back on in case an earlier empty page had disabled it.
                    page = 1;
                    mAdapter.removeAllFooterView();
                    layout.setEnableLoadMore(true);
                    getDatas(page, type);
                    layout.finishRefresh();
                } else {
                    // The counter is advanced before the request. If that page fails, rollbackPage
                    // moves it back.
                    page++;
                    getDatas(page, type);
                    layout.finishLoadMore();
                }
            }
        }, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cards;
    }

    @Override
    protected void initView() {
        pbCard.setVisibility(View.GONE);
        // The type must be read before getDatas below uses it.
        type = getArguments().getString("type");
        mAdapter = new ClockInWalletAdapter(R.layout.item_clockin_wallet, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // First load, with page still at its initial value of 1.
        getDatas(page, type);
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
    }


    /**
     * The page parameter captures the page this request is for. The callbacks compare it with the
     * shared field, which may have changed by the time the response arrives.
     */
    private void getDatas(final int page, String type) {
        String logType = "";
        // Maps the type to the server filter: "1" and any other value give "", "2" gives "1", and
        // "3" gives "2". A null type would throw here, because a switch on a String rejects null.
        switch (type) {
            case "1":
                logType = "";
                break;
            case "2":
                logType = "1";
                break;
            case "3":
                logType = "2";
                break;
            default:
                break;
        }
        // Fixed page size of 10 and walletType 3. Only page and logType vary between calls.
        OkGo.<String>get(Connects.GET_CLOCKIN_MONEY_LOG).params("page", page).params("limit", 10).params("logType", logType).params("walletType", 3).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ClockInMoneyLogBean bean = new Gson().fromJson(response.body(), ClockInMoneyLogBean.class);
                // Only status 200 counts as success. Any other status is treated like a network
                // error: the page is rolled back and a toast is shown.
                if (bean.getStatus() == 200) {
                    pbCard.setVisibility(View.GONE);
                    List<ClockInMoneyLogBean.PageDataBean.RowsBean> rows = bean.getPageData().getRows();
                    // An empty first page clears the list and shows the empty-state layout. An
                    // empty later page adds a footer and turns off load-more, so scrolling stops
                    // asking for pages until the next pull-down.
                    if (rows.size() == 0) {
                        if (page == 1) {
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            classFansLayout.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_normal_foot, null));
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Any non-empty page hides the empty-state layout left over from an
                        // earlier empty result.
                        classFansLayout.setVisibility(View.GONE);
                        if (page == 1) {
                            mDatas.clear();
                            mDatas.addAll(rows);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended through the adapter, which both adds the
                            // rows and notifies the change.
                            mAdapter.addData(rows);
                        }
                    }

                } else {
                    rollbackPage(page);
                    ToastUtils.showShort(getActivity(), "获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                rollbackPage(page);
            }
        });
    }

    /**
     * Undoes a failed load-more only if the counter still points at that page. Example: if loading
     * page 3 fails while page is 3, page becomes 2, and the next load-more asks for 3 again. If a
     * pull-down has since reset page to 1, nothing changes. Page 1 is never rolled back.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page--;
        }
    }

}
