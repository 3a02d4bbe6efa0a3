/*
 * Lists the weeks of a learning plan, each with a collapsible list of that week's chapters, and
 * starts playback of a chosen chapter. Expanding a week fetches its chapters over HTTP and
 * rebuilds the shared state: beanList, the parallel playBeanList and detailsAdapter. That state
 * always belongs to the most recently loaded week. A tapped chapter goes through a play-permission
 * request; on success it is marked playing and EventBus events carry the index and play list
 * outward. The adapter registers with EventBus in its constructor and unregisters when detached,
 * and it remembers the last played row and chapter in static Constant fields.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.PlayerServiceEvent;
import com.talrivel.zhuoyueparent.Event.RefreshCatalog;
import com.talrivel.zhuoyueparent.Event.RefreshPostionEvent;
import com.talrivel.zhuoyueparent.Event.StartVideoEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.bean.LearnPlanClockinBean;
import com.talrivel.zhuoyueparent.bean.RoseLearnPlanCourseBean;
import com.talrivel.zhuoyueparent.bean.RoseLearnPlanDetailsBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoseLearnDestailAdapter extends BaseQuickAdapter<RoseLearnPlanDetailsBean.DataBean, BaseViewHolder> {

    /**
     * Index of the playing chapter within beanList, -1 until one is chosen; set by RefreshCatalog
     * events and by a successful permission check in getVideoId.
     */
    private int playPosition = -1;
    /**
     * Nested adapter of the most recently loaded week, recreated on every successful load, so
     * events always refresh whichever week loaded last.
     */
    private RoseLearnDetailsAdapter detailsAdapter;
    private Activity activity;
    /**
     * Built in the same order as beanList, so index i in both lists refers to the same chapter;
     * posted whole with VideoIdEvent.
     */
    private List<PlayerServiceEvent.PlayBean> playBeanList = new ArrayList<>();
    /**
     * Replaced when an expanded week's chapters arrive, together with playBeanList, so it holds
     * only the chapters of the most recently loaded week, whichever row that was.
     */
    private List<Chapter> beanList = new ArrayList<>();
    /**
     * Plan time: chapters whose index time is later than this cannot be tapped, and
     * StartVideoEvent plays the chapter whose index time equals it.
     */
    private String time;
    /**
     * Weeks bound at least once. Only the first bind flips a week (the fragment sets the current
     * week to false so that it opens and loads); later binds just show the stored state.
     */
    private final Set<RoseLearnPlanDetailsBean.DataBean> boundWeeks = new HashSet<>();
    public RoseLearnDestailAdapter(int layoutResId, @Nullable List<RoseLearnPlanDetailsBean.DataBean> data,Activity activity,String time) {
        super(layoutResId, data);
        this.activity = activity;
        this.time = time;
        // Registering here means events reach the adapter from construction until it is detached
        // from its RecyclerView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshCatalog refreshCatalog) {
        playPosition=refreshCatalog.getPosition();
        for(int i = 0; i< playBeanList.size(); i++){
            beanList.get(i).setPlaying(false);
        }
        beanList.get(playPosition).setPlaying(true);
        detailsAdapter.notifyDataSetChanged();
    }
    /*
    Plays the chapter whose index time matches the plan time
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartVideoEvent refreshCatalog) {
        // Every chapter whose index time equals the plan time goes through the permission request,
        // so two matching chapters would start two requests.
        for(int i = 0; i< beanList.size(); i++){
            if(Dateutils.getStringToDate(time) == Dateutils.getStringToDate(beanList.get(i).getIndexTime()) ){
                getVideoId(beanList.get(i).getKpointId(), i, detailsAdapter);
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, RoseLearnPlanDetailsBean.DataBean item) {
        // The current time goes through Dateutils.getDataToDay and back to a number so it can be
        // compared with the week's start and end values.
        long time1 = Dateutils.getStringToDate(Dateutils.getDataToDay(new Date().getTime()));
        helper.setText(R.id.tv_title,item.getTheme());
        // Shows the month range of the week followed by its order number.
        helper.setText(R.id.tv_time,Dateutils.getDateMonth(Dateutils.getDate(item.getStartTime()))+"-"+Dateutils.getDateMonth(Dateutils.getDate(item.getEndTime()))+"  第"+item.getOrderNo()+"周");
        RecyclerView rvRoseLearnDetails = helper.getView(R.id.rv_item_rose_plan_details);
        TextView tvExpand = helper.getView(R.id.tv_expand);
        if (boundWeeks.add(item)) {
            isExpand(item, rvRoseLearnDetails, tvExpand, helper);
        } else {
            rvRoseLearnDetails.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
            tvExpand.setText(item.isExpand() ? "收起 ▲" : "展开 ▼");
        }

        // The "this week" badge uses a half-open range: it shows when time1 equals the start, but
        // not when it equals the end.
        if(time1 >= Dateutils.getStringToDate(item.getStartTime())&&time1<Dateutils.getStringToDate(item.getEndTime())){
            helper.getView(R.id.tv_this_week).setVisibility(View.VISIBLE);

        }else{
            helper.getView(R.id.tv_this_week).setVisibility(View.GONE);
        }

        // The listener is set again on every bind so the click toggles the item and views of the
        // current binding, not those of a recycled row.
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExpand(item, rvRoseLearnDetails, tvExpand, helper);
            }
        });
    }

    /**
     * Flips one week's open state. Collapsing only hides the list; expanding refetches the
     * chapters every time and replaces the shared lists and detailsAdapter.
     */
    private void isExpand(RoseLearnPlanDetailsBean.DataBean item, RecyclerView rvRoseLearnDetails, TextView tvExpand, BaseViewHolder helper) {
        if (item.isExpand()) {
            rvRoseLearnDetails.setVisibility(View.GONE);
            tvExpand.setText("展开 ▼");
            item.setExpand(false);
        } else {
            rvRoseLearnDetails.setVisibility(View.VISIBLE);
            tvExpand.setText("收起 ▲");
            item.setExpand(true);
            getDatas(rvRoseLearnDetails, item.getStartTime(), item.getEndTime(), item.getObjectId(),helper);
        }
    }

    private void getDatas(RecyclerView rvRoseLearnDetails, String startTime, String endTime, String objectId, BaseViewHolder helper) {
        // beanList and playBeanList keep the last loaded week until the response, so events that
        // arrive before it still find both lists in step.
        OkGo.<String>get(Connects.GET_COURSE_BY_WEEK)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("objectId", objectId)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only status 200 is handled; any other status leaves beanList,
                        // playBeanList and detailsAdapter as they were.
                        RoseLearnPlanCourseBean planCourseBean = new Gson().fromJson(response.body(), RoseLearnPlanCourseBean.class);
                        if (planCourseBean.getStatus() == 200) {
                            Log.e("展开", "onSuccess: " + response.body());
                            List<Chapter> courseResultBeanList = planCourseBean.getData();
                            // The raw chapter list goes to subscribers before the local lists are
                            // rebuilt from it.
                            EventBus.getDefault().post(courseResultBeanList);
                            playBeanList.clear();
                            beanList = new ArrayList<>();
                            beanList.addAll(courseResultBeanList);
                            // Each PlayBean copies the chapter's id (with a fixed prefix),
                            // duration, cover path (joined to the CDN base), name, resource type
                            // and index time.
                            for (int i = 0;i < courseResultBeanList.size();i++){
                                PlayerServiceEvent.PlayBean bean = new PlayerServiceEvent.PlayBean();
                                bean.setVideoId("K?" + courseResultBeanList.get(i).getKpointId());
                                bean.setDuration((long) courseResultBeanList.get(i).getCourseDuration());
                                bean.setImage("http://cdn.example/" + courseResultBeanList.get(i).getCoverImagePath());
                                bean.setName(courseResultBeanList.get(i).getKpointName());
                                bean.setType(courseResultBeanList.get(i).getResourceType());
                                bean.setTime(courseResultBeanList.get(i).getIndexTime());
                                playBeanList.add(bean);
                            }
                            // If this row is the one saved as last played, its saved chapter is
                            // marked playing again, so the highlight survives a collapse and
                            // re-expand.
                            if(helper.getAdapterPosition() == Constant.SAVE_LEARN_PLAN_ADAPTER_POS){
                                beanList.get(Constant.SAVE_PEARN_PLAN_PLAY_POS).setPlaying(true);
                            }
                            detailsAdapter = new RoseLearnDetailsAdapter(R.layout.item_rose_learn_details, beanList, time);
                            rvRoseLearnDetails.setLayoutManager(new LinearLayoutManager(mContext));
                            rvRoseLearnDetails.setAdapter(detailsAdapter);
                            detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Chapters whose index time is after the plan time are locked,
                                    // so the tap is ignored.
                                    if(Dateutils.getStringToDate(planCourseBean.getData().get(position).getIndexTime()) > Dateutils.getStringToDate(time)){
                                        return;
                                    }
                                    // Saves the row and chapter positions before the request, so
                                    // the check at load time can restore the highlight later.
                                    Constant.SAVE_LEARN_PLAN_ADAPTER_POS = helper.getAdapterPosition();
                                    Constant.SAVE_PEARN_PLAN_PLAY_POS = position;
                                    getVideoId(planCourseBean.getData().get(position).getKpointId(), position, detailsAdapter);
                                    isClockin(planCourseBean.getData().get(position).getIndexTime());
                                }
                            });
                        }
                    }

                });
    }

    /**
     * Asks for clock-in data of type 2 for the tapped chapter's date and, on status 200, posts the
     * result.
     */
    private void isClockin(String time) {
        String date_2 = Dateutils.getDateString_2(time);
        OkGo.<String>get(Connects.VIP_PLAN_LEARN_CLOCIN)
                .params("type",2)
                .params("date",date_2)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LearnPlanClockinBean learnPlanClockinBean = new Gson().fromJson(response.body(), LearnPlanClockinBean.class);
                        if(learnPlanClockinBean.getStatus() == 200){
                            LearnPlanClockinBean.DataBean data = learnPlanClockinBean.getData();
                            // Stamps the requested date on the result so subscribers know which
                            // day it describes.
                            data.setTime(date_2);
                            EventBus.getDefault().post(data);
                        }

                    }
                });
    }



    /**
     * Asks the server whether kpointId may be played. On success it marks the chapter at
     * plistionVide as playing, redraws the given adapter and posts the index with the whole play
     * list.
     */
    private void getVideoId(String kpointId,int plistionVide,RoseLearnDetailsAdapter adapter){

        Map<String,Object> playPermission = new HashMap<>();
        playPermission.put("kpointId", kpointId);

        HttpHelper.getHttpHelper().doGet(Connects.play_permission, playPermission, new CallBack() {
            @Override
            public void success(int status, final String info) {
                // Status 2 abandons playback with no message and no state change.
                if(status == 2){
                    return;
                }
                // Returns early only when the response has a blank videoId and beanList is also
                // null; otherwise playback continues.
                if(StringUtils.isBlank(DataFactory.getValue("videoId", info)) && beanList == null){

                    return;
                }else{
                    if(beanList!=null){
                        // Other chapters keep their playing flag. An index outside the list is
                        // caught and logged, and nothing is posted.
                        try {
                            Chapter bean = beanList.get(plistionVide);
                            bean.setPlaying(true);
                            beanList.set(plistionVide, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // The position is stored only after the chapter was marked, so an out-of-range
                    // index leaves playPosition unchanged.
                    playPosition = plistionVide;
                    // The refresh goes through the activity's UI thread whatever thread delivers
                    // this callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(adapter!=null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // VideoIdEvent carries the chapter index and the full play list, so the
                    // receiver can locate the chapter within it; RefreshPostionEvent repeats the
                    // index alone.
                    EventBus.getDefault().post(new VideoIdEvent(plistionVide,playBeanList));
                    EventBus.getDefault().post(new RefreshPostionEvent(plistionVide));
                }
            }
            @Override
            public void failure(int status,String info) {
                // Any failed request shows a short "playback failed" toast and changes no state.
                ToastUtils.showShort(activity, "播放失败");
            }
        });
    }
}
