/*
 * Lists live sessions of one category from the live_list endpoint, ten per page, with pull-down
 * refresh, load-more and keyword search through LiveSearchActivity. Tapping the search box starts
 * that screen and sets toSearch. A LiveSearchEvent posted on EventBus then restarts paging at page
 * 1 with the keyword, while a pull-down drops the keyword. getWebLive's callback discards stale
 * pages, types each entity, and inserts one divider row before the first replay it finds, with
 * added tracking this across pages. num, added and keyword are shared by the refresh, search and
 * response paths and are reset together.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.LiveSearchEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.LiveListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveSearchActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveWebFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.et_search)
    public EditText et_search;
    private List<LiveListEntity> liveList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Next page to request. It grows only after a page is accepted, and the stale-page check in
     * getWebLive relies on this.
     */
    private int num;
    private String cateId;
    /**
     * True once the divider row has been inserted for the current result set. It is cleared on
     * pull-down and on a new search, so the next first page can get its own divider.
     */
    private boolean added = false;
    /**
     * Set when this fragment opened the search screen, so only a search started here reloads the
     * list. It is cleared once the event is handled.
     */
    private boolean toSearch = false;
    /**
     * Search text sent with every page while non-null; null means the full category list.
     */
    private String keyword;
    /**
     * Screen name from the arguments, passed on to the detail and replay screens.
     */
    private String name;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        cateId = bundle.getString("categoryId");
        name = bundle.getString("name");
        // Pull-down refresh is enabled here, and the first page is requested right away during
        // initView.
        setRefresh(refreshLayout,true);
        myAdapter = new MyAdapter(liveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(myAdapter);
        num = 1;
        getWebLive(num,false);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LiveSearchActivity.class);
                toSearch = true;
            }
        });
    }
    /**
     * Registering in onCreate and unregistering in onDestroy keeps the subscription for the
     * fragment's whole life. This includes the time the search screen covers it, so the search
     * event still arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册订阅者
    }
    /**
     * 订阅事件处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LiveSearchEvent event){
        if (event.getKeyword() != null && toSearch){
            keyword = event.getKeyword();
            num = 1;
            added = false;
            getWebLive(num,false);
            toSearch = false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of search events once the fragment is destroyed.
        if(EventBus.getDefault().isRegistered(this)){//注销订阅者
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Type 1 is a row with a host line, type 2 a row without one, and type 3 the text-only
     * divider.
     */
    class MyAdapter extends BaseMultiItemQuickAdapter<LiveListEntity, BaseViewHolder> {
        public MyAdapter(List<LiveListEntity> list) {
            super(list);
            addItemType(1, R.layout.item_live);
            addItemType(2, R.layout.item_live_nod);
            addItemType(3, R.layout.item_live_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveListEntity item) {
            if(item==null){
                return;
            }
            // The divider is a blank entity, so only its message is set and no entity fields are
            // read.
            if (helper.getItemViewType()==3){
                helper.setText(R.id.messageText,"- 到底了，为你推荐直播回放 -");
            }else {//直播列表
                ImageView imageView = helper.getView(R.id.cover);
                if (!activity.isDestroyed()) {
                    // Unlike the everyday list, the cover value is always prefixed with the image
                    // host. Loading is skipped once the activity is destroyed.
                    Glide.with(activity).load("http://oss.cdn.example/"+item.getCoverImage()).into(imageView);
                }
                helper.setText(R.id.title, item.getLiveName());
                helper.setText(R.id.time, item.getStartTime());
                // Only the badge depends on the state here; this list sets no price or action
                // label.
                switch (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime())) {
                    case 1:
                        helper.setText(R.id.type, "待开始");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_wait);
                        break;
                    case 2:
                        helper.setText(R.id.type, "直播中");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_playing);
                        break;
                    case 3:
                        helper.setText(R.id.type, "直播回放");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_end);
                        break;
                    default:
                        helper.setText(R.id.type, "");
                        break;
                }
                // The state is computed again at tap time. State 3 opens the replay screen and any
                // other state opens the detail screen, each with the screen name and live id.
                helper.getView(R.id.liveLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime()) == 3) {
                            Intent intent = new Intent(activity, LiveReplayActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("id", item.getLiveId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LiveDetailActivity.class);
                            intent.putExtra("name",name);
                            intent.putExtra("id", item.getLiveId());
                            startActivity(intent);
                        }
                    }
                });
                // A null nick name writes a single space, so a reused row does not keep the
                // previous row's tutor text.
                if (item.getNickName() != null){
                    helper.setText(R.id.user, "主讲导师："+item.getNickName());
                }else {
                    helper.setText(R.id.user, " ");
                }
                // Type 1 is given only when the host name is not blank, so getHoldName is non-null
                // here. One leading space is stripped.
                if(helper.getItemViewType()==1){
                    if (item.getHoldName().startsWith(" ")){
                        helper.setText(R.id.description, "承办方：" + item.getHoldName().substring(1));
                    }else {
                        helper.setText(R.id.description, "承办方：" + item.getHoldName());
                    }
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_web;
    }

    /**
     * Pull-down clears the search keyword as well as the page and the divider flag, so it returns
     * to the full category list.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        added = false;
        keyword = null;
        getWebLive(num,false);
    }

    /**
     * Requests page num, still filtered by the current keyword if a search is active.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        getWebLive(num,true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout layout) {
        layout.setDelegate(this);
    }


    /**
     * Sends the page, a page size of 10 and cateId, plus the keyword only during a search.
     */
    private void getWebLive(final int pageNum, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("limit", 10);
        params.put("cateId", cateId);
        if (keyword != null){
            params.put("keyword",keyword);
        }
        HttpHelper.getHttpHelper().doGet(Connects.live_list, params, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                // A success type of 2 is treated as no result. The indicator is stopped. When the
                // first page of a search is empty, a "no related live" toast is shown and num,
                // added and keyword are reset, so the next load is unfiltered. The rows already on
                // screen stay.
                if (type == 2) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishRefresh(refreshLayout, isLoadMore);
                            if (keyword != null && !isLoadMore){
                                Toast.makeText(activity, "暂无相关直播", Toast.LENGTH_SHORT).show();
                                num = 1;
                                added = false;
                                keyword = null;
                            }
                        }
                    });
                    return;
                }
                final List<LiveListEntity> liveListEntities = DataFactory.jsonToArrayList(result, LiveListEntity.class);
                // Parsing runs on the callback thread. Typing, the list change and the adapter
                // refresh are posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Discards a response for a page that is no longer expected. For example,
                        // a load-more for page 3 is in flight when a pull-down resets num to 1 and
                        // page 1 is accepted, making num 2. When page 3 then arrives, 3 != 2, so
                        // only the indicator is stopped.
                        if (pageNum != num) {
                            finishRefresh(refreshLayout, isLoadMore);
                            return;
                        }
                        // Worked example: for states [1, 2, 3, 3], at i = 2 a blank type 3 entity
                        // is inserted, giving five entries. The loop then moves to i = 3, the
                        // first replay, which is typed by host name now that added is true. size()
                        // is read on each pass, so the shifted last entity is still typed.
                        for (int i = 0; i < liveListEntities.size(); i++) {
                            if (LiveStateUtil.liveType(liveListEntities.get(i).getStartTime(), liveListEntities.get(i).getEndTime()) == 3 && !added) {
                                liveListEntities.add(i, new LiveListEntity());
                                liveListEntities.get(i).setItemType(3);
                                added = true;
                            } else {
                                if (StringUtils.isBlank(liveListEntities.get(i).getHoldName())) {
                                    liveListEntities.get(i).setItemType(2);
                                } else {
                                    liveListEntities.get(i).setItemType(1);
                                }
                            }
                        }
                        // A first-page load replaces the list and a load-more appends to it.
                        if (!isLoadMore) {
                            liveList.clear();
                        }
                        liveList.addAll(liveListEntities);
                        refreshUi(refreshLayout, false, myAdapter);
                        // num advances only after the page is accepted, so the next response is
                        // matched against the following page.
                        num++;
                        finishRefresh(refreshLayout, isLoadMore);
                    }
                });
            }
            @Override
            public void failure(int type, final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the indicator and shows a "query failed" toast. num and keyword
                        // are unchanged, so a retry asks for the same page.
                        finishRefresh(refreshLayout, isLoadMore);
                        Toast.makeText(activity, "查询失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
