/*
 * Shows daily reading items in a paged two-column staggered grid, with pull-to-refresh, load-more,
 * a like action and a share poster. getRefresh sets page and calls getDatas, which asks for 20
 * rows per page; page 1 replaces mDatas and later pages append to it. A failed later page winds
 * the counter back through rollBackPage. A tap on the like view sends a like and updates that row
 * in place. A tap on a row fetches a QR code string, then the user info, then opens
 * ShareOneDayOneReadDialog with both. mGson must be created in initView before any of these
 * requests runs.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.OneDayOneReadAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.OneDayOneReadBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.ShareOneDayOneReadDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneDayOneReadFragment extends BaseFragment {
    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    /**
     * This is the last page requested: 1 after a refresh, raised by each load-more, and lowered
     * again by rollBackPage when that page fails.
     */
    private int page = 1;
    private Gson mGson;
    /**
     * The adapter is built with this list, and the click handlers index it by adapter position.
     */
    private List<OneDayOneReadBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    private OneDayOneReadAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_one_day_one_read;
    }

    @Override
    protected void initView() {
        Drawable loveDrawable = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable whiteLoveDrawable = getResources().getDrawable(R.mipmap.icon_white_love);

        mGson = new Gson();
        mAdapter = new OneDayOneReadAdapter(R.layout.item_one_day_one_read, mDatas, loveDrawable, whiteLoveDrawable);
        // Two columns stacked vertically, so items of different heights fill each column
        // separately.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvFragmentOneDayOneSay.setLayoutManager(manager);
        rvFragmentOneDayOneSay.setAdapter(mAdapter);
        // The first page loads before the refresh and click listeners are attached.
        getDatas(page);
        rfFragmentOneDayOneSay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout, true);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_praise:
                        // A row already marked as liked returns early, so no like request is sent
                        // for it.
                        if (mDatas.get(position).isIsZan()) {
                            return;
                        }
                        // The fixed type 9 goes out together with the row's id.
                        priase(9, mDatas.get(position).getId(), position);
                        break;
                }
            }
        });

        // clockIn only registers the row-click handler that builds the share poster.
        clockIn();
    }


    private void clockIn() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read at tap time and carried through both network callbacks.
                OneDayOneReadBean.PageDataBean.RowsBean item = mDatas.get(position);
                //获取二维码
                HttpHelper.getHttpHelper().doGet(Connects.qrcode_url, null, new CallBack() {
                    @Override
                    public void success(int status, String json) {
                        // The next request and the dialog are started from the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // All double quotes are stripped from the reply, so a body of
                                    // "X" becomes the bare X handed to the QR conversion.
                                    String resultCode = json.replace("\"", "");
                                    getUserInfo(resultCode, item);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void failure(int requestCode, String exception) {

                    }
                });
                // The row stays unclickable for 2000 ms after a tap, so repeated taps in that
                // window do not start parallel poster requests.
                view.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 2000);
            }
        });
    }

    /**
     * This is the second step of the poster chain. It asks for the user with type APP and opens
     * the dialog only when the reply parses to a User. A null result or a failed request shows
     * nothing.
     */
    private void getUserInfo(String resultCode, OneDayOneReadBean.PageDataBean.RowsBean item) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, parameter, new CallBack() {
            @Override
            public void success(int status, String json) {
                User user = (User) DataFactory.getInstanceByJson(User.class, json);
                if (user != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The item was taken from mDatas at the tap, so a later refresh
                            // does not change it.
                            ShareOneDayOneReadDialog.showCourseBill(activity, "http://oss.media.example/" + item.getImgUrl(), user, QrCodeUtils.convertStringToIcon(resultCode), item.getId());
                        }
                    });

                }
            }

            @Override
            public void failure(int requestCode, String exception) {

            }
        });
    }


    //点赞
    private void priase(int type, String objectId, int position) {
        // The row object is taken before the request, so the success handler updates the row that
        // was tapped.
        OneDayOneReadBean.PageDataBean.RowsBean item = mDatas.get(position);
        OkGo.<String>get(Connects.good)
                .params("objectId", objectId)
                .params("type", type)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean successBean = mGson.fromJson(response.body(), SuccessBean.class);
                        // 200 marks the row liked, adds one to its count and redraws. 99101 opens
                        // the login screen. Any other status shows the server's message.
                        if (successBean.getStatus() == 200) {
                            item.setIsZan(true);
                            item.setZanNum(item.getZanNum() + 1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showLong(activity, "点赞成功");
                        } else if (successBean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);
                        } else {
                            ToastUtils.showLong(activity, successBean.getMessage());
                        }
                    }

                });
    }

    /**
     * postDelayed with 0 runs the work on the layout's next message-loop pass, after the listener
     * callback returns.
     */
    private void getRefresh(RefreshLayout refreshlayout, boolean isRefresh) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    // A refresh goes back to page 1, removes the end-of-list footer and turns
                    // load-more back on, since getDatas turned it off when a page came back empty.
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getDatas(page);
                    // finishRefresh and finishLoadMore run right after the request is sent, not
                    // when it answers.
                    refreshlayout.finishRefresh();
                } else {
                    // The counter moves forward before the request; if that page fails,
                    // rollBackPage undoes the step.
                    page++;
                    getDatas(page);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);

    }

    /**
     * The parameter hides the field, so the callbacks see the page this call asked for even if the
     * field changes before the reply.
     */
    private void getDatas(int page) {
        // The base URL already carries a query, so the paging values are added with "&". For page
        // 3 that gives "...&page=3&limit=20".
        OkGo.<String>get(Connects.GET_ONE_DAY_ONE_READ_MORE + "&page=" + page + "&limit=20")
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OneDayOneReadBean oneDayOneReadBean = mGson.fromJson(response.body(), OneDayOneReadBean.class);
                        if (oneDayOneReadBean.getStatus() == 200) {
                            List<OneDayOneReadBean.PageDataBean.RowsBean> rows = oneDayOneReadBean.getPageData().getRows();
                            // An empty page turns off load-more. On page 1 it also clears the list
                            // and shows the empty layout; on a later page it adds the footer that
                            // marks the end.
                            if (rows.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty, null));
                                } else {
                                    mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_foot, null));
                                }
                            } else {
                                if (page == 1) {
                                    // Old rows are dropped only once page 1 returns, so a
                                    // refresh keeps the previous content until the reply
                                    // arrives.
                                    mDatas.clear();
                                }
                                // addData appends the new rows after any that are already shown
                                // and redraws them.
                                mAdapter.addData(rows);
                            }
                        } else {
                            // A non-200 status is treated like a network error for paging.
                            rollBackPage(page);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollBackPage(page);
                    }
                });
    }

    /**
     * The counter only moves back when the failed page is above 1 and is still the current one. If
     * page 3 fails while page is 3, page becomes 2. If a refresh has already reset page to 1, a
     * late failure of page 3 leaves it alone, and page 1 never drops to 0.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage)
            page--;
    }
}
