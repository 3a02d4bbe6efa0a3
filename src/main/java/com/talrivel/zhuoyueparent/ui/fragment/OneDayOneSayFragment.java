/*
 * Shows a paged list of daily-say items in a pull-to-refresh RecyclerView, ten rows per request
 * with type 8. initView builds the adapter over mDatas, routes refresh and load-more to
 * getRefresh, fetches the user id and loads page 1. getRefresh moves the shared page counter and
 * calls getDatas. getDatas replaces or appends rows, switches load-more off and shows the empty
 * view or end footer, and calls rollBackPage on failure to undo a load-more step. Child clicks on
 * a row open the share sheet or the comment screen for that row.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.OneDayOneSayAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.bean.OneDayOneSayBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.bean.cach.OneSayBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.OneDayOneSpeckCommentActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.SpacesItemDecoration;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OneDayOneSayFragment extends BaseFragment {


    @BindView(R.id.rv_fragment_one_day_one_say)
    RecyclerView rvFragmentOneDayOneSay;
    @BindView(R.id.rf_fragment_one_day_one_say)
    SmartRefreshLayout rfFragmentOneDayOneSay;
    /**
     * Built in initView with mDatas as its item list; getDatas feeds new rows to it and clears
     * mDatas on a first page.
     */
    private OneDayOneSayAdapter mAdapter;
    /**
     * Page last requested. getRefresh sets it to 1 or increments it before getDatas runs, and
     * rollBackPage may step it back after a failed load-more.
     */
    private int page = 1;
    private Gson gson;
    private List<OneSayBean> mDatas = new ArrayList<>();
    /**
     * Filled asynchronously by getUserId, so it stays null until that request succeeds; it is put
     * into share links as it stands.
     */
    private String mUserId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_one_day_one_say;
    }

    @Override
    protected void initView() {
        // Both heart drawables are loaded once and handed to the adapter for drawing rows.
        Drawable loveSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable loveNormal =  getResources().getDrawable(R.mipmap.icon_love_normal);
        gson = new Gson();
        mAdapter = new OneDayOneSayAdapter(R.layout.item_one_day_one_say, mDatas,loveSelect,loveNormal);
        rvFragmentOneDayOneSay.setLayoutManager(new LinearLayoutManager(activity));
        // 2.5 dp, converted to pixels, is applied to all four sides of each item.
        rvFragmentOneDayOneSay.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f), DensityUtil.dip2px(activity, 2.5f)));
        rvFragmentOneDayOneSay.setAdapter(mAdapter);
        rfFragmentOneDayOneSay.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getRefresh(refreshlayout,true);
            }
        });
        // The user-id request and the first page request run independently; the list does not wait
        // for the id.
        getUserId();
        getDatas(page);
        initClick(mAdapter);
    }
    /**
     * Requests the current user's profile with type APP and stores its id. A failure, or a null
     * parse result, leaves mUserId unchanged.
     */
    private void getUserId() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // A null result from the parse is skipped by the check below.
                User instanceByJson = (User) DataFactory.getInstanceByJson(User.class, json);
                if (instanceByJson != null)
                    mUserId=instanceByJson.getId();
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }
    private void initClick(OneDayOneSayAdapter mAdapter) {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Share link example: item id 42 and user id u1 give baseH5Url +
                    // "dailySayShare/42?userId=u1&joinTraderId=u1", with the same user id used for
                    // both query values.
                    case R.id.tv_one_day_one_say_share:
                        //分享
                        String url= Connects.baseH5Url + "dailySayShare/"+mDatas.get(position).getId()+"?userId="+mUserId+"&joinTraderId="+mUserId;

                        CommentView commentView = new CommentView(activity);
                        ShareUtils.shareOneSayWeb(activity, "看家庭智慧，过舒心生活", "每日一个新认知",
                                "https://static.example/image/default/mobile/share/yrys.png",url, commentView, mDatas.get(position).getId());
                        break;
                    // Commenting needs a stored token. An empty token opens login instead;
                    // otherwise the comment screen gets type 8, matching the list query, and the
                    // tapped item's id.
                    case R.id.tv_one_day_one_say_comment:
                        //评论
                        if (StringUtils.isEmpty(AppUtils.getUserToken(XjfApplication.context))) {
                            startActivity(LoginActivity.class);
                        } else {
                            Intent intent = new Intent(activity, OneDayOneSpeckCommentActivity.class);
                            intent.putExtra("type", 8);
                            intent.putExtra("id", mDatas.get(position).getId());
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void priase(int type, String id, int position) {
        // Sends a like for id with the given type. Status 200 marks the row liked, adds one to its
        // count and redraws the whole list; any other status opens the login screen.
        OkGo.<String>get(Connects.good)
                .params("objectId", id)
                .params("type", type)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean successBean = gson.fromJson(response.body(), SuccessBean.class);
                        // The count is raised locally rather than reloaded, so the row shows the
                        // new total without another request.
                        if (successBean.getStatus() == 200) {
                            mDatas.get(position).setIsZan(true);
                            mDatas.get(position).setZanNum(mDatas.get(position).getZanNum() + 1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showLong(activity, "点赞成功");
                        } else if (successBean.getStatus() == 99101) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * Posting with zero delay runs the work from the layout's message queue after the current
     * callback returns. b true resets page to 1, removes the end footer and re-enables load-more
     * before reloading; false advances page first. The indicator is finished at once, not when the
     * response arrives.
     */
    private void getRefresh(RefreshLayout refreshlayout, boolean b) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshlayout.setEnableLoadMore(true);
                    getDatas(page);
                    refreshlayout.finishRefresh();
                } else {
                    page++;
                    getDatas(page);
                    refreshlayout.finishLoadMore();
                }
            }
        }, 0);
    }

    private void getDatas(int page) {
        // The page parameter shadows the field, so the callbacks below see the page that was
        // requested, not whatever the field holds later.
        OkGo.<String>get(Connects.GET_ONE_DAY_ONE_SAY + "page=" + page + "&limit=10&type=8")
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OneDayOneSayBean dayOneSayBean = gson.fromJson(response.body(), OneDayOneSayBean.class);
                        if (dayOneSayBean.getStatus() == 200) {
                            List<OneSayBean> oneSayBeans = dayOneSayBean.getPageData().getRows();
                            // An empty page turns load-more off. On page 1 the list is cleared and
                            // the empty layout shown; a later page gets a no-more-data footer
                            // instead.
                            if (oneSayBeans.size() == 0) {
                                rfFragmentOneDayOneSay.setEnableLoadMore(false);
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty, null));
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.addFooterView(LayoutInflater.from(activity).inflate(R.layout.item_not_data_footer, null));
                                }
                            } else {
                                // A first page replaces earlier rows, and later pages are appended
                                // after them.
                                if (page == 1)
                                    mDatas.clear();
                                mAdapter.addData(oneSayBeans);
                            }
                        } else {
                            // A non-200 status counts as a failure, so a load-more's page step is
                            // undone like a network error.
                            ToastUtils.showLong(activity, "获取数据失败");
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
     * Undoes a failed load-more's increment only while page still equals the failed page and that
     * page is above 1. Example: page goes from 2 to 3 and request 3 fails, so page returns to 2;
     * if a refresh had reset page to 1 meanwhile, 1 differs from 3 and page stays 1.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage)
            page--;
    }
}
