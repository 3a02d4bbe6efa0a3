/*
 * Shows the episode list of one column inside DistinguishActivity and keeps it in step with that
 * activity's player service. initView reads columnId and the cover image, registers on EventBus
 * and loads page 1; each load asks for up to 200 items in the chosen order. On success, the UI
 * thread either keeps the playlist that is already playing or rebuilds playBeanList and posts a
 * VideoIdEvent to start from the first item. PlayerServiceEvent messages move the highlighted row
 * and report a play to the server. Row taps post a VideoIdEvent with the row index.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.WelfareListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.video.DistinguishActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistinguishCatalogFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.orderLayout)
    public LinearLayout orderLayout;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.img_order)
    public ImageView img_order;

    @BindView(R.id.order)
    public TextView order;

    private MyCommonAdapter adapter;

    private List<WelfareListEntity> beanList = new ArrayList<>();
    /**
     * Index in beanList of the row shown as playing; updated from PlayerServiceEvent and reset to
     * 0 when a new playlist is posted.
     */
    private int playPosition;
    private String columnId;//讲座ID,必填
    private String coverImg;
    /**
     * Also sent to the server as orderType; it starts at -1 and the order button switches it
     * between -1 and 1.
     */
    private int orderType;//升序为 1 不为1 降序
    /**
     * Next page to request. It is set to 1 before a fresh load and incremented after each
     * successful response.
     */
    private int pageNum;
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();//加到播放器里的条目
    private boolean isRunningThis = false;//正在运行当前服务
    /**
     * Set by the order button so that the next response builds and posts a new playlist even if
     * the player is still playing.
     */
    private boolean changeOrder = false;//是否正在请求新数据列表以在播放


    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNum = 1;
        getData(pageNum, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the current pageNum, which the previous successful load already advanced.
        getData(pageNum, true);
        return true;
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        // Arguments must be present; a null bundle would throw here.
        columnId = bundle.getString("columnId");
        coverImg = bundle.getString("cover");

        // The check avoids registering twice if initView runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setRefresh(refreshLayout, false);
        refreshLayout.setPullDownRefreshEnable(false);
        adapter = new MyCommonAdapter(R.layout.item_course_child, beanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);


        // Initial state matches orderType -1: "倒序" text with the up icon.
        order.setText("倒序");
        img_order.setImageResource(R.mipmap.distinguish_order_up);
        orderType = -1;
        pageNum = 1;
        getData(pageNum, false);
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 1 and -1 and reloads from page 1. For example, orderType -1
                // becomes 1 and the label becomes "正序".
                if (orderType == 1) {
                    order.setText("倒序");
                    img_order.setImageResource(R.mipmap.distinguish_order_up);
                    orderType = -1;
                } else {
                    order.setText("正序");
                    img_order.setImageResource(R.mipmap.distinguish_order_down);
                    orderType = 1;
                }
                changeOrder = true;
                pageNum = 1;
                getData(pageNum, false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requires both the old playPosition and the event's position to be valid indexes into
     * beanList; otherwise get throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PlayerServiceEvent event) {
        beanList.get(playPosition).setPlaying(false);
        playPosition = event.getPosition();
        beanList.get(playPosition).setPlaying(true);
        adapter.notifyDataSetChanged();
        // Reports a play of the newly selected item; the server's reply is ignored.
        updatePlayNum(beanList.get(playPosition).getObjectId());
    }

    private void getData(int page, boolean isLoadMore) {
        Map<String, Object> temp = new HashMap<>();
        temp.put("page", page);
        temp.put("limit", 200);
        temp.put("columnId", columnId);
        temp.put("orderType", orderType);
        HttpHelper.getHttpHelper().doGetTotalList(Connects.welfare_list, temp, new CallBack() {
            @Override
            public void success(final int type, String result) {
                // On type 2 the method returns without finishing the refresh.
                if (type == 2) {
                    return;
                }
                // The result carries the list JSON before the first '?', and total is taken from
                // two characters past it up to the last character. For example, "[...]?:12}" gives
                // "[...]" and "12". A result with no '?' makes substring throw.
                String listStr = result.substring(0, result.indexOf("?"));
                final String total = result.substring(result.indexOf("?") + 2, result.length() - 1);
                final List<WelfareListEntity> entities = DataFactory.jsonToArrayList(listStr, WelfareListEntity.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final DistinguishActivity distinguishActivity = (DistinguishActivity) activity;
                        try {
                            //正在播放的视频Id是第一个
                            isRunningThis = distinguishActivity.playerService.getPlayBeanList().get(0).getVideoId().equals(beanList.get(0).getVideoId())
                                    && distinguishActivity.videoPlayer.isPlaying() && !changeOrder;
                            changeOrder = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //无论如何，成功的时候都要做的
                        if (!isLoadMore) {
                            // A fresh load replaces both this list and the activity's copy; a
                            // load-more appends to both.
                            beanList.clear();
                            distinguishActivity.welfareListEntities.clear();
                        }
                        beanList.addAll(entities);
                        distinguishActivity.welfareListEntities.addAll(entities);

                        if (isRunningThis || isLoadMore) {
                            distinguishActivity.playerMagicIndicator.setVisibility(View.VISIBLE);
                            distinguishActivity.playerPager.setVisibility(View.VISIBLE);
                            if (!isLoadMore) {
                                distinguishActivity.sign.setVisibility(View.VISIBLE);
                            }
                            // Marks the service's current position as playing, which requires that
                            // index to exist in the merged list.
                            beanList.get(distinguishActivity.playerService.getPlayPosition()).setPlaying(true);

                        } else {
                            playBeanList.clear();
                            // Rebuilds the whole playlist from every loaded item, each with the
                            // column cover and type 1.
                            for (int i = 0; i < beanList.size(); i++) {
                                PlayerServiceEvent.PlayBean playBean = new PlayerServiceEvent.PlayBean();
                                playBean.setDuration(beanList.get(i).getDuration());
                                playBean.setName(beanList.get(i).getObjectName());
                                playBean.setVideoId(beanList.get(i).getVideoId());
                                playBean.setImage(coverImg);
                                playBean.setType(1);
                                playBeanList.add(playBean);
                            }
                            playPosition = 0;
                            // Posting the playlist with position 0 asks the player to start from
                            // the first item.
                            EventBus.getDefault().post(new VideoIdEvent(playPosition, playBeanList));
                            try {
                                distinguishActivity.playerService.setPage(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        pageNum++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                        // total is shown as the server sent it, without parsing.
                        amount.setText("已更新" + total + "集");
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    private void updatePlayNum(String objectId) {
        Map<String, Object> temp = new HashMap<>();
        temp.put("objectId", objectId);
        temp.put("courseType", 2);
        HttpHelper.getHttpHelper().doPut(Connects.update_playNum, temp, new CallBack() {
            @Override
            public void success(int type, String result) {

            }

            @Override
            public void failure(int code, String result) {

            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_distinguish_catalog;
    }

    private class MyCommonAdapter extends BaseQuickAdapter<WelfareListEntity, BaseViewHolder> {
        MyCommonAdapter(int layoutResId, @Nullable List<WelfareListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareListEntity item) {
            // The position is captured when the row is bound and is posted on click.
            final int position = helper.getAdapterPosition();
            try {
                // Shows the part of createTime before the first space. When there is no space,
                // indexOf returns -1, substring throws, and the catch shows the full string.
                helper.setText(R.id.time, item.getCreateTime().substring(0, item.getCreateTime().indexOf(" ")) + " | " + Dateutils.formatTime(item.getDuration()));
            } catch (Exception e) {
                helper.setText(R.id.time, item.getCreateTime() + " | " + Dateutils.formatTime(item.getDuration()));
            }
            helper.setText(R.id.title, item.getObjectName());
            // The playing row gets a colored, bold title and the play icon; other rows get a grey,
            // normal title.
            if (item.isPlaying()) {
                helper.setImageResource(R.id.state, R.mipmap.welfare_play);
                helper.setTextColor(R.id.title, Color.parseColor("#CAAE86"));
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                helper.setTypeface(R.id.title, Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.setImageResource(R.id.state, R.drawable.bg_common_white);
                helper.setTextColor(R.id.title, Color.parseColor("#666666"));
            }
            ((LinearLayout) helper.getView(R.id.touchLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the playBeanList that was last built together with this row's index,
                    // so the player switches to that item.
                    EventBus.getDefault().post(new VideoIdEvent(position, playBeanList));
                }
            });
        }
    }
}
