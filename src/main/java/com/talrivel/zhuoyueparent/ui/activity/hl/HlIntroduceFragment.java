/*
 * Shows a page-by-page list of course entries in a RecyclerView that does not scroll by itself,
 * and keeps it in step with EventBus events. initView registers for events and requests page 1,
 * and each RefreshHlDesEvent requests the next page. getDatas adds each page at the end of the
 * list, or at the front in the ascending mode set by a SortEvent. The callbacks share page,
 * orderType and mDatas, the list handed to the adapter. Results go out as StopRefreshEvent when
 * nothing more loads or the server refuses, and as HlCourseNumEvent after a non-empty page.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.RefreshHlDesEvent;
import com.talrivel.zhuoyueparent.Event.StopRefreshEvent;
import com.talrivel.zhuoyueparent.Event.play.HlCourseNumEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.HlIntroduceCourseAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.HlIntroduceCourseBean;
import com.talrivel.zhuoyueparent.bean.SortEvent;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlIntroduceFragment extends BaseFragment {
    @BindView(R.id.rv_introduce)
    RecyclerView rvIntroduce;
    /**
     * Number of the most recently requested page; it starts at 1 for the first load, and only
     * rollBackPage moves it down.
     */
    private int page = 1;
    private Gson mGson;
    private HlIntroduceCourseAdapter mAdapter;
    private List<HlIntroduceCourseBean.DataBean> mDatas = new ArrayList<>();
    /**
     * -1 keeps the default mode: new pages are appended, and sort() orders by orderNo descending.
     * Any other value sorts ascending, puts new pages first and shows a header.
     */
    private int orderType = -1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_introduce_hl;
    }

    @Override
    protected void initView() {
        mGson = new Gson();
        EventBus.getDefault().register(this);
        mAdapter = new HlIntroduceCourseAdapter(R.layout.item_hl_introduce_top, mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rvIntroduce.setLayoutManager(layoutManager);
        rvIntroduce.setAdapter(mAdapter);
        rvIntroduce.setNestedScrollingEnabled(false);
        getDatas(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(RefreshHlDesEvent event) {
        // Each refresh event requests the next page. page is advanced before the request and is
        // moved back when that request fails.
        page += 1;
        getDatas(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sort(SortEvent event) {
        if (event != null) {
            orderType = event.getType();
            // The comparator reads event.getType(), which equals orderType here. With type -1,
            // orderNos 1,2,3 become 3,2,1; with any other type they become 1,2,3.
            Collections.sort(mDatas, new Comparator<HlIntroduceCourseBean.DataBean>() {
                @Override
                public int compare(HlIntroduceCourseBean.DataBean dataBean, HlIntroduceCourseBean.DataBean t1) {
                    if (event.getType() == -1) {
                        return t1.getOrderNo() - dataBean.getOrderNo();
                    } else {
                        return dataBean.getOrderNo() - t1.getOrderNo();
                    }
                }
            });
            // Both branches remove headers first, so at most one header is ever attached; only the
            // non -1 mode puts the load-more header back at the top.
            if (orderType == -1) {
                mAdapter.removeAllHeaderView();
            } else {
                //增加头视图
                mAdapter.removeAllHeaderView();
                mAdapter.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.layout_head_load_more_kp, null));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getDatas(int mPage) {
        // Each request asks for 2 items of type 1 for mPage. The page number is passed in rather
        // than read from page, so the failure paths can compare it with the current page.
        OkGo.<String>get(Connects.GET_WEEK_HL_COURSE_LIST)
                .params("page", mPage)
                .params("limit", 2)
                .params("type", 1)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HlIntroduceCourseBean introduceCourseBean = mGson.fromJson(response.body(), HlIntroduceCourseBean.class);
                        Log.e("HlIntroduceFragment", "onSuccess: " + response.body());
                        if (introduceCourseBean.getStatus() == 200) {
                            final List<HlIntroduceCourseBean.DataBean> datas = introduceCourseBean.getData();
                            // An empty page ends the refresh and removes the header, but page is
                            // not rolled back, so the next refresh asks for the page after it.
                            if (datas.size() == 0) {
                                //无更多数据,结束刷新
                                EventBus.getDefault().post(new StopRefreshEvent(1));
                                ToastUtils.showShort(getActivity(), "无更多数据");
                                mAdapter.removeAllHeaderView();
                            } else {
                                if (orderType == -1) {
                                    mAdapter.addData(datas);
                                } else {
                                    //倒序模式：新数据按序号升序排列后放在列表头部
                                    Collections.sort(datas, new Comparator<HlIntroduceCourseBean.DataBean>() {
                                        @Override
                                        public int compare(HlIntroduceCourseBean.DataBean dataBean, HlIntroduceCourseBean.DataBean t1) {
                                            return dataBean.getOrderNo() - t1.getOrderNo();
                                        }
                                    });
                                    // Old items are appended after the sorted new ones before
                                    // mDatas is cleared, because clearing first would lose them.
                                    // For example, mDatas 3,4 and a fetched page 2,1 give 1,2,3,4.
                                    datas.addAll(mDatas);
                                    mDatas.clear();
                                    mAdapter.addData(datas);
                                }
                                EventBus.getDefault().post(new HlCourseNumEvent(1));
                            }
                        } else {
                            // Any status other than 200 is handled as not logged in: the refresh
                            // stops, nested scrolling is turned off again and the page step is
                            // undone.
                            ToastUtils.showShort(getActivity(), "请先登录");
                            EventBus.getDefault().post(new StopRefreshEvent(1));
                            rvIntroduce.setNestedScrollingEnabled(false);
                            rollBackPage(mPage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollBackPage(mPage);
                    }
                });
    }

    /**
     * Undoes the page step only when the failed request was a follow-up page and no later refresh
     * has moved page since. If page 3 fails while page is 3, page becomes 2; if a refresh already
     * made it 4, it stays 4. Page 1 never drops to 0.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because registration happens in initView, which may not have run before
        // the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
