/*
 * Shows paged search results in a vertical list for the search type and text passed in the
 * fragment arguments. initView reads those arguments, sets up the refresh layout and adapter, then
 * loads page 1. Pull-to-refresh reloads page 1, and load-more requests whatever page num currently
 * holds. Each successful response either replaces beanList (refresh) or extends it (load more),
 * then advances num; the adapter reads the same list. Tapping a row opens a course or a user
 * detail screen, depending on the result's type.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private SearchAdapter adapter;
    String mTitle;
    /**
     * Next page to request: it is reset to 1 for each fresh load and incremented after every
     * successful response, so load-more always asks for the page after the last one received.
     */
    int num = 1;

    private int searchType;
    private String content;

    @Override
    protected int getContentView() {
        return R.layout.fragment_search_detail;
    }


    @Override
    protected void initView() {
        // The bundle is read without a null check, so this fragment must be created with arguments
        // carrying these two keys.
        Bundle bundle = getArguments();
        searchType = bundle.getInt("search_typeid");
        content = bundle.getString("search_content");
        setRefresh(refreshLayout, true);
        // The adapter is created before the first request, so refreshUi always has an adapter to
        // notify when the response arrives.
        setAdapter();
        num = 1;
        getDynamicListData(num, false);
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the beanList instance itself, so clear/addAll in the response handler
        // change what it shows; the field must not be reassigned to a new list.
        adapter = new SearchAdapter(activity,beanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                SearchResult result = null;
                // An out-of-range position is swallowed here, leaving result null so the click is
                // ignored.
                try {
                    result = beanList.get(position);
                }catch (Exception e){
                }
                if(result!=null){
                    int type = result.getType();
                    // Type 2 opens the course screen and type 4 opens the user screen; any other
                    // type, or a missing course or user, does nothing.
                    if(type==2){
                        SearchResult.Course course = result.getCourse();
                        if(course!=null){
                            RouterCenter.toCourseComplete(course.getCourseId());
                        }
                    }else if(type==4){
                        SearchResult.User user = result.getUser();
                        if(user!=null){
                            RouterCenter.toUserDetail(user.getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getDynamicListData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getDynamicListData(num, true);
        // Returning true keeps the load-more state active until refreshUi or finishRefresh ends it
        // in the request callback.
        return true;
    }


    List<SearchResult> beanList = new ArrayList<>();
    /**
     * Sends page, a fixed page size of 10, the search type and the search text; for example, the
     * first load-more after the initial load sends page 2.
     */
    public void   getDynamicListData(final int page,final boolean isLoadMore){
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        params.put("type",searchType);
        params.put("data",content);
        HttpHelper.getHttpHelper().doGet(Connects.search_result_url, params, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the callback type is 2 on a refresh, the refresh indicator is ended
                        // first; parsing and the list update below still run afterwards.
                        if(type==2){
                            if (!isLoadMore)
                                finishRefresh(refreshLayout, isLoadMore);
                        }
                    }
                });
                // Parsing happens on the callback's thread; only the list change and adapter
                // refresh are posted to the UI thread.
                final ArrayList<SearchResult> courseArrayList = DataFactory.jsonToArrayList(result, SearchResult.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll( courseArrayList );
                        // Example: a refresh fetches page 1 and sets num to 2; the next load-more
                        // fetches page 2 and, on success, sets num to 3.
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter );
                    }
                });
            }
            @Override
            public void failure(int type, String result) {
                // On failure the list and num stay unchanged, so a retried load-more asks for the
                // same page again.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }
}
