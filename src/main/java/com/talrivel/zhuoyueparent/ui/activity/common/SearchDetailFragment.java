/*
 * Shows one search type as a paged list with pull-to-refresh and load-more. The search type and
 * query text come from the fragment arguments, and every fetch sends them together with the page
 * held in num. A response either replaces or extends the shared beanList, and the base class is
 * then asked to update the list. num is reset to 1 on start, on pull-to-refresh and on retry, and
 * it advances after each successful response, so load-more asks for the page after the last one
 * received. Failures show a network-error panel and a retry link.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.SearchAdapter;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.SearchResult;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDetailFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    String mTitle;
    private String content;
    private int searchType;
    /**
     * Next page to request. Example: the first load asks for page 1 and leaves num at 2, load-more
     * asks for page 2 and leaves 3, and a refresh sets it back to 1.
     */
    int num = 1;

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.searchNullLayout)
    public LinearLayout searchNullLayout;

    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;

    private SearchAdapter adapter;
    /**
     * The same instance is handed to SearchAdapter, so clearing or adding here changes what the
     * list shows once the adapter is notified.
     */
    List<SearchResult> beanList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_detail;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        searchType = arguments.getInt("search_typeid");
        content = arguments.getString("search_content");
        setRefresh(refreshLayout, true);
        // The adapter has to exist before the first request, because the success callback passes
        // it to refreshUi.
        setAdapter();
        num = 1;
        getDynamicListData(num, false);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 1;
                getDynamicListData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapter() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(hLayoutManager);
        adapter = new SearchAdapter(activity, beanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                SearchResult searchResult = null;
                try {
                    // Out-of-range positions are caught, and the click is then ignored.
                    searchResult = beanList.get(position);
                }catch (Exception e){

                }

                if (searchResult != null) {
                    // Type 2 opens the course and type 4 opens the user detail; other types, or a
                    // missing nested object, do nothing.
                    int type = searchResult.getType();
                    if (type == 2) {//课程
                        SearchResult.Course course = searchResult.getCourse();
                        if (course != null) {
                            RouterCenter.toCourseComplete(course.getCourseId());
                        }
                    } else if (type == 4) {//讲师
                        SearchResult.User user = searchResult.getUser();
                        if (user != null) {
                            RouterCenter.toUserDetail(user.getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // The base class calls this so that the fragment receives the layout's refresh and
        // load-more events.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num as the last success left it, without resetting it. Returning true tells the
        // layout that loading has started.
        getDynamicListData(num, true);
        return true;
    }

    public void getDynamicListData(int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", searchType);
        map.put("data", content);
        HttpHelper.gethttpHelper().doGet(Connects.search_result_url, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                ArrayList<SearchResult> searchResults = DataFactory.jsonToArrayList(result, SearchResult.class);
                // A first page or refresh replaces the list; load-more appends to it.
                if (!isLoadMore)
                    beanList.clear();
                beanList.addAll(searchResults);
                // num advances on every success, even when the page came back empty.
                num ++;
                refreshUi(refreshLayout, isLoadMore, adapter);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A callback type of 2 on a first page or refresh hides the list and shows
                        // the empty panel. During load-more it just keeps the list visible, so
                        // earlier pages stay on screen.
                        if (type == 2 && !isLoadMore) {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("暂时没搜索到内容~");
                            searchNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            searchNullLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchNullLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        refreshLayout.setVisibility(View.GONE);
                        tx_refresh.setVisibility(View.VISIBLE);
                    }
                });
                // Ends the refresh or load-more indicator right after the error view is posted,
                // outside the UI-thread block.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }
}
