/*
 * Shows a paged list of live sessions for one day range and category, fetched from the
 * online_everyday endpoint. initView reads indexTime, days and cateId from the arguments and wires
 * the adapter. Every onResume reloads page 1, and load-more asks for the page held in num.
 * getCourse builds the query, and its callback, on the UI thread, types each entry by whether it
 * has a host name, replaces or extends liveList, and advances num. MyAdapter draws each entry with
 * a state badge and an action label, plus a click that opens either the replay or the detail
 * screen.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.LiveListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveReplayActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LiveStateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LiveEverydayFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Backing list shared with myAdapter. getCourse changes it in place and refreshUi redraws from
     * it.
     */
    private List<LiveListEntity> liveList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Next page to request. It is reset to 1 before a fresh load and incremented after each parsed
     * page, so after pages 1 and 2 load it is 3 and the next load-more asks for page 3.
     */
    private int num;

    private String indexTime;
    private int days;
    private String cateId;

    @Override
    public void initView() {
        // The arguments must carry these keys. A fragment created without arguments gets a null
        // bundle here.
        Bundle bundle = getArguments();
        indexTime = bundle.getString("indexTime");
        days = bundle.getInt("days");
        cateId = bundle.getString("cateId");
        // With pull-down disabled, the list is reloaded from page 1 by onResume rather than by a
        // gesture; load-more still works.
        setRefresh(refreshLayout,false);
        refreshLayout.setPullDownRefreshEnable(false);
        // Makes this fragment the delegate, so load-more calls arrive in
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
        myAdapter = new MyAdapter(liveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public void onResume() {
        // Coming back to the fragment always restarts at page 1, and because this is not a
        // load-more, the list is replaced when the response arrives.
        super.onResume();
        num = 1;
        getCourse(num,false);
    }

    /**
     * Picks a row layout from each entity's item type: 1 is the full row with a host line and 2 is
     * the row without one. The type is set in getCourse before the entities reach the list.
     */
    class MyAdapter extends BaseMultiItemQuickAdapter<LiveListEntity, BaseViewHolder> {
        public MyAdapter(List<LiveListEntity> list) {
            super(list);
            addItemType(1, R.layout.item_live);
            addItemType(2, R.layout.item_live_nod);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveListEntity item) {
            if(item==null){
                return;
            }
            if (helper.getItemViewType()==3){
                helper.setText(R.id.messageText,"- 到底了，为你推荐直播回放 -");
            }else {//直播列表
                ImageView imageView = helper.getView(R.id.cover);
                if (!activity.isDestroyed()) {
                    // A cover value containing "http" is loaded as a full URL. Any other value is
                    // treated as a path and prefixed with the fixed image host. Loading is skipped
                    // once the activity is destroyed.
                    if(item.getCoverImage().contains("http")){
                        Glide.with(activity).load(item.getCoverImage()).into(imageView);
                    }else {
                        Glide.with(activity).load("http://oss.cdn.example/"+item.getCoverImage()).into(imageView);
                    }
                }
                helper.setText(R.id.title, item.getLiveName());
                helper.setText(R.id.time, item.getStartTime());
                // The state code from LiveStateUtil.liveType drives both the badge and the action
                // label. Code 1 shows the waiting badge with a booking label. Codes 2 and 3 show
                // the live or replay badge, with a study label when whetherFree is 1 and the price
                // otherwise. Any other code blanks both.
                switch (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime())) {
                    case 1:
                        helper.setText(R.id.type, "待开始");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_wait);
                        helper.setText(R.id.price, "立即预约");
                        break;
                    case 2:
                        helper.setText(R.id.type, "直播中");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_playing);
                        if (item.getWhetherFree() == 1) {
                            helper.setText(R.id.price, "立即学习");
                        } else {
                            helper.setText(R.id.price, "￥ " + item.getPrice());
                        }
                        break;
                    case 3:
                        helper.setText(R.id.type, "直播回放");
                        helper.setBackgroundRes(R.id.type, R.drawable.bg_live_end);
                        if (item.getWhetherFree() == 1) {
                            helper.setText(R.id.price, "立即学习");
                        } else {
                            helper.setText(R.id.price, "￥ " + item.getPrice());
                        }
                        break;
                    default:
                        helper.setText(R.id.type, "");
                        helper.setText(R.id.price,"");
                        break;
                }
                // The state is computed again at tap time. Only state 3 opens the replay screen;
                // every other state opens the detail screen. Both receive the live id and a fixed
                // screen name.
                helper.getView(R.id.liveLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LiveStateUtil.liveType(item.getStartTime(), item.getEndTime()) == 3) {
                            Intent intent = new Intent(activity, LiveReplayActivity.class);
                            intent.putExtra("id", item.getLiveId());
                            intent.putExtra("name", "在线课堂");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LiveDetailActivity.class);
                            intent.putExtra("id", item.getLiveId());
                            intent.putExtra("name", "在线课堂");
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
                // Only type 1 rows have a description line. Type 1 is given only when the host
                // name is not blank, so getHoldName is non-null here. One leading space is
                // dropped, so " ABC" shows as "ABC".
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
    public int getContentView() {
        return R.layout.fragment_live_everyday;
    }

    /**
     * Resets to page 1 and reloads, the same path onResume takes.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        getCourse(num,false);
    }

    /**
     * Requests page num and returns true to tell the layout that a load is under way.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        getCourse(num,true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout layout) {
        layout.setDelegate(this);
    }

    /**
     * Sends the page, a page size of 40, and the argument values indexTime, cateId and days.
     * Results are handled on the UI thread because they change liveList and the views.
     */
    private void getCourse(final int pageNum, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("limit", 40);
        params.put("indexTime",indexTime);
        params.put("cateId", cateId);
        params.put("days",days);
        HttpHelper.getHttpHelper().doGetList(Connects.online_everyday, params, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A success type of 2 is treated as nothing to show: the indicator is
                        // stopped, and liveList and num stay as they were.
                        if (type  == 2) {
                            finishRefresh(refreshLayout, isLoadMore);
                            return;
                        }
                        List<LiveListEntity> liveListEntities = DataFactory.jsonToArrayList(result, LiveListEntity.class);
                        // Entities whose host name is null, empty or whitespace
                        // (StringUtils.isBlank) get type 2; the rest get type 1.
                        for ( int i = 0; i < liveListEntities.size(); i++){
                            if (StringUtils.isBlank(liveListEntities.get(i).getHoldName())){
                                liveListEntities.get(i).setItemType(2);
                            }else {
                                liveListEntities.get(i).setItemType(1);
                            }
                        }
                        // A first-page load replaces the list and a load-more appends, so 40 rows
                        // plus a second page of 40 gives 80.
                        if (!isLoadMore) {
                            liveList.clear();
                        }
                        liveList.addAll(liveListEntities);
                        // num advances only after a parsed page, so a load-more that fails or
                        // comes back empty asks for the same page next time.
                        num++;
                        refreshUi(refreshLayout, false, myAdapter);
                    }
                });
            }
            @Override
            public void failure(int type, final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure only stops the indicator; the list and num are unchanged.
                        finishRefresh(refreshLayout, isLoadMore);
                    }
                });
            }
        });
    }
}
