/*
 * Shows a paged list of top-level comments, twenty per page, for the item whose id arrives in the
 * arguments. getData fetches a page; page 1 replaces the list and later pages are appended. The
 * load-more gesture moves page forward through getRefresh, and a GoodCommentEvent from the bus
 * resets page to 1 and fetches again. Tapping an item's like control sends a praise request and
 * sets that item's count and liked state from the reply. The page field is shared by all these
 * paths.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.SpecailCommentAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题评论Fragment
 */
public class SpecailCommentFragment extends BaseFragment {


    /**
     * Set in onCreateView and released in onDestroyView, so the bound views below can only be used
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_specail_comment)
    RecyclerView rvSpecailComment;
    @BindView(R.id.rf_specail_comment)
    SmartRefreshLayout rfSpecailComment;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private List<Comment> mDatas = new ArrayList<>();
    private SpecailCommentAdapter mAdapter;
    /**
     * Page the list has reached, starting at 1; load more adds one before fetching, and a failed
     * later page takes it back.
     */
    private int page = 1;
    /**
     * Id of the commented item, read from the "id" argument that newInstants stores and sent as
     * typeId with every list request.
     */
    private String id;

    @Override
    protected int getContentView() {
        return R.layout.fragment_specail_comment;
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
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void initView() {
        // Stays registered until onDestroy. A GoodCommentEvent while the view is gone only resets
        // page, so the next view loads page 1.
        EventBus.getDefault().register(this);

        id = getArguments().getString("id");
        mAdapter = new SpecailCommentAdapter(R.layout.item_specail_comment, mDatas, 0);
        rvSpecailComment.setLayoutManager(new LinearLayoutManager(activity));
        rvSpecailComment.setAdapter(mAdapter);
        // Pull-to-refresh is switched off, so only the load-more gesture reaches the listener
        // below; the onRefresh branch runs only if refresh is turned on again.
        rfSpecailComment.setEnableRefresh(false);
        rfSpecailComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        getData(page, id);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_comment_good:
                        priase(position);
                        break;

                }
            }
        });
    }

    //点赞
    private void priase(final int position) {
        // Sends the comment id with type 2 to the like endpoint and reads praisNum from the reply.
        // If the reply count is lower than the local one, the like was taken back: the local count
        // drops by one and the item shows as not liked. Otherwise the reply count is kept and the
        // item shows as liked. With a local count of 5, a reply of 4 gives 4 and not liked, while
        // a reply of 5 or 6 gives that count and liked.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mDatas.get(position).getCommentId());
        map.put("type", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                final int code = jsonObject.get("praisNum").getAsInt();

                // The item and the adapter are only changed on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (code < mDatas.get(position).getPraisNum()) {
                            mDatas.get(position).setPraisNum(mDatas.get(position).getPraisNum() - 1);
                            mDatas.get(position).setPrais(false);
                        } else {
                            mDatas.get(position).setPraisNum(code);
                            mDatas.get(position).setPrais(true);
                        }
                        // Redraws the whole list; position is the index taken when the item was
                        // tapped.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodCommentEvent event) {
        if (event != null) {
            page = 1;
            if (getView() != null) {
                // Load more is turned back on because an earlier empty reply in getData switches
                // it off.
                rfSpecailComment.setEnableLoadMore(true);
                getData(page, id);
            }
        }
    }

    /**
     * Creates the fragment with the item id stored under "id", the key initView reads.
     */
    public static SpecailCommentFragment newInstants(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        SpecailCommentFragment fragment = new SpecailCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getRefresh(final RefreshLayout refreshLayout, final boolean isRefresh) {
        // Posted with no delay, so the work runs on the layout's next message-loop pass rather
        // than inside the listener call.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh starts again at page 1, drops any footer views and allows load more,
                // while load more asks for the next page. In both cases the indicator is finished
                // right after the request is sent, not when its reply arrives.
                if (isRefresh) {
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getData(page, id);
                    refreshLayout.finishRefresh();
                } else {
                    page += 1;
                    getData(page, id);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0L);
    }

    /**
     * 联网获取数据
     */
    private void getData(final int pageIndex, final String typeId) {

        Map map = new HashMap();

        map.put("page", pageIndex + "");
        map.put("limit", "20");
        map.put("type", "5");
        map.put("typeId", typeId);
        map.put("parentId", "-1"); //父评论id(父id为-1(发表评论)，才为父评论)
        try {
            HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
                @Override
                public void success(final int type, final String result) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("devtag", "run: " + result);

                            // A result type of 2 is handled as no data. On page 1 the list is
                            // emptied and the empty view shown; on later pages a toast says there
                            // is no more. In both cases load more stays off until a refresh or a
                            // GoodCommentEvent turns it back on.
                            if (type == 2) {
                                if (pageIndex == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    Log.e("devtag", "run: 没有数据");
                                } else {
                                    ToastUtils.showLong(activity, "暂无更多数据~");
                                }
                                rfSpecailComment.setEnableLoadMore(false);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                ArrayList<Comment> list = DataFactory.jsonToArrayList(result, Comment.class);
                                // Page 1 replaces the list; later pages are appended after what is
                                // already shown.
                                if (pageIndex == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addData(list);
                            }

                        }
                    });
                }

                @Override
                public void failure(int type, final String result) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the list is redrawn, and a failed later page is
                            // requested again next time.
                            if (pageIndex > 1 && page == pageIndex) {
                                // Only rolled back while page still equals this request's page, so
                                // a reset to 1 made while page 3 was loading is kept.
                                page = pageIndex - 1;
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
