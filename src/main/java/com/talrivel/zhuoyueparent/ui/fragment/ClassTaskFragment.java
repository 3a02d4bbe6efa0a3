/*
 * Shows a paged list of work posts, either pictures or videos, for one class, optionally narrowed
 * to one task. Each row has like, follow, share, review and delete actions. initView reads the
 * arguments, gives the adapter the fragment's own list and calls getDetail, which fetches the
 * viewer's role and the class level before getWork loads page one. Pull-to-refresh and load-more
 * call getWork again, using the page counter num. The adapter holds the same list object as the
 * fragment, so callbacks and EventBus handlers change rows in place and then notify the adapter by
 * position.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.ClassNumberFocusEvent;
import com.talrivel.zhuoyueparent.Event.TaskUpdate;
import com.talrivel.zhuoyueparent.Event.WorkUploadEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.entity.VideoWorkEntivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ImageViewActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.RelatedCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.RelatedSmallcourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.TaskDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NameIsPhone;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专门用来加载数据的Fragment
 */
public class ClassTaskFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Bound by ButterKnife from the layout returned by getContentView, so these views are only
     * usable after the base class has inflated and bound that layout.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Read from the fragment arguments in initView and sent as circleId to both the detail request
     * and the list request.
     */
    String classId;
    String taskId;
    boolean isTask;
    MyAdapter adapter;
    private boolean isCreator;
    private boolean isAdmin;
    /**
     * Row that last opened TaskDetailActivity, set by the task-layout and comment click handlers;
     * WorkUploadEvent updates with status 2, 3 or 4 are applied to this row.
     */
    private int choosePositon;
    int workType;//1是图片作品，其他是视频作品
    /**
     * Class level from the detail response; when it is 1 and the list shows videos, rows show the
     * review state label and icon.
     */
    private int level;
    /**
     * Single backing list shared with MyAdapter, whose data field holds this same object, so
     * adding, clearing or editing rows here is what the adapter shows.
     */
    List<VideoWorkEntivity> list = new ArrayList<>();
    /**
     * Pull-to-refresh restarts paging: num is reset to 1 and getWork replaces the list instead of
     * appending.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout){
        num = 1;
        getWork(num,false);
    }

    /**
     * Load-more asks for the page num currently points at; getWork advances num only on a
     * successful, non-empty response. Returning true tells the refresh layout that loading has
     * started, and finishRefresh or refreshUi ends it later.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getWork(num,true);
        return true;
    }

    /**
     * Next page to request, starting at 1. Every successful getWork adds one, so after the first
     * page loads, a load-more asks for page 2.
     */
    public int num = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in initView when the view is recreated, so the two subscribers
        // below receive posts on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus with the view, so neither subscriber touches the adapter after the
     * view is gone; initView registers again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Applies the outcome reported by TaskDetailActivity. Type 1 reloads from page one. Types 2, 3
     * and 4 set the status of the row at choosePositon to 1, 2 or 0, which convert shows as
     * passed, failed or pending. Any exception is caught and only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkUploadEvent event){
        try {
            // choosePositon can point past the end if the list shrank after that row was opened,
            // so the row is only read when the index is still in range.
            VideoWorkEntivity taskEntivity = choosePositon < list.size() ? list.get(choosePositon) : null;
            switch (event.getUploadType()) {
                case 1:
                    num = 1;
                    getWork(num, false);
                    break;
                case 2://验证成功
                    taskEntivity.setStatus(1);
                    list.set(choosePositon, taskEntivity);
                    adapter.notifyItemChanged(choosePositon);
                    break;
                case 3://验证失败
                    taskEntivity.setStatus(2);
                    list.set(choosePositon, taskEntivity);
                    adapter.notifyItemChanged(choosePositon);
                    break;
                case 4://打回
                    taskEntivity.setStatus(0);
                    list.set(choosePositon, taskEntivity);
                    adapter.notifyItemChanged(choosePositon);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Another screen reports that the viewer followed or unfollowed a user. Every row posted by
     * that user gets the new flag and is redrawn, because the same author can appear in several
     * rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClassNumberFocusEvent event){
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId().equals(event.getUserId())) {
                list.get(i).setFollow(event.isFocus());
                adapter.notifyItemChanged(i);
            }
        }
    }


    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        //设置BaseRefresh的代理
        refreshLayout.setDelegate(this);
    }

    /**
     * Runs once the view is bound. Arguments must contain classId and workType; isTask and taskId
     * are optional, and taskId stays null when absent. The list itself is loaded by getDetail, not
     * directly here.
     */
    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        classId = bundle.getString("classId");
        workType = bundle.getInt("workType");
        isTask = bundle.getBoolean("isTask",false);
        taskId = bundle.getString("taskId");
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setRefresh(refreshLayout,true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
         // The adapter receives the fragment's list object itself, not a copy, so later list.clear
         // and list.addAll in getWork change what it shows.
         adapter = new MyAdapter(activity,list );
        recyclerView.setAdapter(adapter);
        getDetail();
    }

    /**
     * Fetches the class details to learn whether the viewer is an admin or the creator, and the
     * class level. It then starts the first page load. If the response has no circleinfo, it
     * returns early and getWork is never called, so the list stays empty.
     */
    private void getDetail(){
        Map<String,Object> parameters = new HashMap<>();
        parameters.put("circleId",classId);
        // userId is only sent when logged in, so the server can report the viewer's role;
        // anonymous viewers get the detail without it.
        if (AppUtils.isLogin(activity)){
            parameters.put("userId",AppUtils.getUserId(activity));
        }
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, parameters, new CallBack() {
            @Override
            public void success(int code, String json) {
                TaskEntivity taskEntivity = (TaskEntivity) DataFactory.getInstanceByJson(TaskEntivity.class,json);
                if (taskEntivity.getCircleinfo() == null) {
                    return;
                }
                isAdmin = taskEntivity.isIsAdmin();
                level = taskEntivity.getCircleinfo().getLevel();
                // The viewer is the creator when the class owner's user id equals the logged-in
                // user id; for an anonymous viewer the comparison uses whatever getUserId returns.
                isCreator = taskEntivity.getCircleinfo().getUserid().equals(AppUtils.getUserId(activity));
                LogUtil.e("isAdmin----------------------------------"+isAdmin);
                num = 1;
                getWork(num,false);
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_class_task;
    }


    /**
     * Requests one page of works, five per page, for this class and work type, and for one task
     * when taskId is set. The num parameter is the page to fetch, but on success the field
     * ClassTaskFragment.this.num is what advances. With isLoadMore false, the list is cleared
     * before the new rows are added.
     */
    public void getWork(int num,boolean isLoadMore){
        Map<String,Object> map = new HashMap<>();
        map.put("page",num);
        map.put("limit",5);
        if (taskId != null){
            map.put("taskId",taskId);
        }
        map.put("type",workType);
        map.put("circleId",classId);
        // userId is only included for a logged-in user with a non-blank id, which lets the server
        // fill per-viewer fields such as isZan and isFollow.
        if (AppUtils.isLogin(activity) && StringUtils.isNotBlank(AppUtils.getUserId(activity))){
            map.put("userId",AppUtils.getUserId(activity));
        }
        HttpHelper.getHttpHelper().doGetList(Connects.dynamic_class_list, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // Code 2 means there is nothing more to load. The spinner is stopped, the list is
                // left untouched and num is not advanced, so a further load-more asks for the same
                // page again.
                if (code == 2){//没有啦
                    finishRefresh(refreshLayout,isLoadMore);
                    return;
                }
                List<VideoWorkEntivity> w = DataFactory.jsonToArrayList(json, VideoWorkEntivity.class);
                // Clearing only on refresh, right before addAll, keeps the old rows on screen
                // until the new page has actually arrived.
                if (!isLoadMore){
                    list.clear();
                }
                list.addAll(w);
                // Advances the page counter only after rows have been added. For example, after a
                // refresh loads page 1, num becomes 2, and the next load-more fetches page 2.
                ClassTaskFragment.this.num ++;
                refreshUi(refreshLayout,isLoadMore,adapter);
            }

            @Override
            public void failure(int code, String msg) {
                // On failure the spinner is stopped but num and the list are unchanged, so the
                // same page is asked for again next time.
                finishRefresh(refreshLayout,isLoadMore);
            }
        });

    }





    /**
     * Binds one work post per row. In picture mode (workType 1) the view type is the number of
     * images, which picks a layout with that many image slots; otherwise every row uses the video
     * layout. Click handlers capture the bound position, and network actions update the shared
     * list at that position.
     */
    class MyAdapter extends BaseQuickAdapter<VideoWorkEntivity, BaseViewHolder>{
        Context context;
        private List<VideoWorkEntivity> data;
        MyAdapter(Context context, List<VideoWorkEntivity> data){
            super(data);
            this.context = context;
            this.data = data;
        }
        /**
         * Overwritten on every bind with the current row's follow button and used later in the
         * same convert call, so it only ever refers to the row being bound.
         */
        private FocusView focusView;

        @Override
        protected void convert(BaseViewHolder helper, VideoWorkEntivity item) {
            // Captured once per bind and used by every click handler and callback below, so they
            // act on the index the row had when it was bound.
            int position = helper.getAdapterPosition();
           // A row whose user is missing is left unbound, keeping whatever a recycled view showed
           // before.
           if (item.getUser() == null){
                return;
            }
            helper.setText(R.id.name, NameIsPhone.changeName(item.getUser().getNickname()));
            focusView = helper.getView(R.id.focus);
            ImageView iv = helper.getView(R.id.avar);
            helper.getView(R.id.avar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toUserDetail(item.getUserId());
                }
            });
            // Picture mode loads each image URL into slot i+1 of the row layout. Tapping a slot
            // opens ImageViewActivity with the full list and the tapped index, so the viewer can
            // start on that image.
            if (workType == 1){
            // 照片的集合,需要传递给下一个activity
            final ArrayList<String> imgList = getImageList(data.get(position).getImages());
            // 设置图片
                int length = imgList.size();
                for (int i = 0; i < length; i++) {
                    ImageView imageView = whichImage(i+1,helper);
                    Glide.with(XjfApplication.context).load(imgList.get(i))
                            .apply(GlideUtil.getCourseOptions().centerCrop())
                            .into(imageView);
                    // The loop index is copied into a final local because the click listener below
                    // needs a fixed value per image.
                    final int imgPosition = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ImageViewActivity.class);
                            intent.putStringArrayListExtra("images", imgList);
                            intent.putExtra("clickedIndex",imgPosition);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
            // Video mode shows the post's image path, with the storage prefix added, as a
            // thumbnail. Tapping the work layout opens ShortVideoPlayActivity for this post's id.
            ImageView imageView = helper.getView(R.id.workImage);
            Glide.with(XjfApplication.context).load("http://oss.media.example/"+item.getImages())
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            if (position == 1){
                                EventBus.getDefault().post(new TaskUpdate(true));
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (position == 1){
                                EventBus.getDefault().post(new TaskUpdate(true));
                            }
                            return false;
                        }
                    })
                    .into(imageView);
                helper.getView(R.id.workLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ShortVideoPlayActivity.class);
                        intent.putExtra("category_id","100");
                        intent.putExtra("dynamic_id",item.getId());
                        activity.startActivity(intent);
                    }
                });
            }
            helper.setText(R.id.description, item.getText());
            Glide.with(XjfApplication.context).load(item.getUser().getAvatar())
                    .apply(GlideUtil.getCourseOptions().centerCrop())
                    .into(iv);
            // Keeps only the part of createTime before its first space, then adds the play count.
            // For example, "A B" with 12 plays shows as "A · 12次浏览". createTime must contain a
            // space for indexOf to find one.
            helper.setText(R.id.time, item.getCreateTime().substring(0,item.getCreateTime().indexOf(" ")) +" · "+item.getPlayNum()+"次浏览");
            // A missing or empty task title is shown as the task having been deleted.
            if (item.getTaskTitle()!=null&&!item.getTaskTitle().isEmpty()){
                helper.setText(R.id.work_name, "作业：" + item.getTaskTitle());
            } else {
                helper.setText(R.id.work_name,"作业已被删除");
            }


            if (item.isFollow()){
                focusView.setFocusView(true);
            } else {
                focusView.setFocusView(false);
            }

            // Hidden on the viewer's own posts so nobody can follow themselves. INVISIBLE, rather
            // than GONE, keeps the row layout the same size.
            if (!item.getUserId().equals(AppUtils.getUserId(getContext()))){
                focusView.setVisibility(View.VISIBLE);
            } else {
                focusView.setVisibility(View.INVISIBLE);
            }
            if (item.isIsZan()){
                helper.setImageResource(R.id.goodup,R.mipmap.comm_good_up);
                helper.setTextColor(R.id.goodcount, Color.parseColor("#FC4C4C"));
            } else {
                helper.setImageResource(R.id.goodup,R.mipmap.comm_good_down);
                helper.setTextColor(R.id.goodcount, Color.parseColor("#999999"));
            }
            if (item.getZanNum()>0){
                helper.setText(R.id.goodcount,""+item.getZanNum());
            } else {
                helper.setText(R.id.goodcount,"点赞");
            }
            if(item.getCommentNum()>0){
                helper.setText(R.id.commentcount,""+item.getCommentNum());
            } else {
                helper.setText(R.id.commentcount,"评论");
            }
            // Only video rows change the review label's visibility. At level 1 the label is shown
            // but only accepts clicks for an admin or the creator; at other levels it is hidden.
            // Picture rows keep the visibility from their layout.
            if (workType != 1){
                if (level == 1) {
                    helper.setVisible(R.id.state, true);
                    helper.setVisible(R.id.stateIcon,true);
                    if (isAdmin || isCreator){
                        helper.getView(R.id.state).setEnabled(true);
                    }
                    else {
                        helper.getView(R.id.state).setEnabled(false);
                    }

                } else {
                    helper.setVisible(R.id.state, false);
                    helper.setVisible(R.id.stateIcon,false);
                }
            }
            // Status 0, 1 and 2 show as pending, passed and failed. Any other value leaves the
            // label as it was, which on a recycled view may belong to an earlier row.
            if (item.getStatus() == 0) {
                helper.setText(R.id.state, "待审核");
                helper.setTextColor(R.id.state, Color.parseColor("#FED424"));
                helper.setImageResource(R.id.stateIcon, R.mipmap.class_wait);
            }
            else if (item.getStatus() == 1) {
                helper.setText(R.id.state, "已通过");
                helper.setTextColor(R.id.state, Color.parseColor("#18A593"));
                helper.setImageResource(R.id.stateIcon,R.mipmap.class_pass);
            }
            else if (item.getStatus() == 2) {
                helper.setText(R.id.state, "未通过");
                helper.setTextColor(R.id.state, Color.parseColor("#FC4C4C"));
                helper.setImageResource(R.id.stateIcon,R.mipmap.class_fail);
            }
            // Follow toggling is keyed by the author's user id and the row's current isFollow, so
            // the request chosen depends on the state this row was bound with.
            helper.getView(R.id.focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    focus(item.getUser().getId(),item.isFollow(),position);
                }
            });
            // Opens the review menu. The option index chosen is handled by onClassClickListener,
            // which needs to know which row was tapped, so the position is stored in
            // adapterPosition before the dialog shows.
            helper.getView(R.id.state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = Arrays.asList("通过", "不通过", "关联精品课","关联微课", "删除", "取消");
                    adapterPosition = position;
                    bottomDialog = BottomDialog.showBottom(activity,list,onClassClickListener,4,"#FC4C4C");

                }
            });
            helper.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isLogin(activity)) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    // Share requires login; anonymous users are sent to LoginActivity instead of
                    // sharing.
                    CommentView view = new CommentView(activity);

                // For a picture post with several images, the share image is the part before the
                // first comma. For example, "image/a,image/b" shares the prefix plus "image/a". A
                // single-image post or a video post shares its whole images value.
                if (workType == 1 && item.getImages().contains(",image/")) {
                    for (int i = 0; i < item.getImages().length(); i++) {
                        String s = String.valueOf(item.getImages().charAt(i));
                        if (s.equals(",")){
                            String substring = item.getImages().substring(0, i);
                            ShareUtils.shareTask(activity, 7, 5, item.getId(), view, item.getText(),
                                    item.getUser().getNickname(), "http://oss.media.example/" + substring, null);
                            break;
                        }
                    }
                } else {
                        ShareUtils.shareTask(activity, 7, 5,  item.getId(), view, item.getText(),
                                item.getUser().getNickname(), "http://oss.media.example/" + item.getImages(), null);
                    }

                }
            });
            helper.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            helper.getView(R.id.good).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Likes are toggled by the row's isZan flag: not liked sends a like, liked
                    // sends a cancel. The count and icon change only after the server succeeds.
                    if (!item.isIsZan()) {
                        goods(item,position);
                    } else {
                        cancel(item,position);
                    }
                }
            });


            helper.getView(R.id.videoTaskLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen for result, passing the viewer's role and the class
                    // level so it can offer review actions. Exceptions while building or starting
                    // the intent are caught and only printed.
                    if (list == null ){
                        return;
                    }
                    try {
                        Intent intent = new Intent(activity, TaskDetailActivity.class);
                        intent.putExtra("taskId", list.get(position).getId());
                        if (workType == 1) {
                            intent.putExtra("isPic", true);
                        } else {
                            intent.putExtra("isPic", false);
                        }
                        intent.putExtra("isAdmin", isAdmin);
                        intent.putExtra("isCreator", isCreator);
                        intent.putExtra("level",level);
                        ClassTaskFragment.this.startActivityForResult(intent,1);
                        // Recorded so that a later WorkUploadEvent knows which row to update. The
                        // comment button below opens the same screen and sets it too.
                        choosePositon = position;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // This replaces the empty comment listener set earlier, since a view keeps only its
            // latest click listener. It opens the same detail screen with isComment set, and it
            // also records choosePositon.
            helper.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, TaskDetailActivity.class);
                    intent.putExtra("taskId", list.get(position).getId());
                    intent.putExtra("isComment", true);
                    if (workType == 1) {
                        intent.putExtra("isPic", true);
                    } else {
                        intent.putExtra("isPic", false);
                    }
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("isCreator", isCreator);
                    intent.putExtra("level",level);
                    ClassTaskFragment.this.startActivityForResult(intent,1);
                    choosePositon = position;
                }
            });
        }


        /**
         * In picture mode the view type equals the image count: for example, "image/a,image/b"
         * gives 2 and selects item_task_pic2. Video mode always gives 0.
         */
        @Override
        public int getItemViewType(int position) {
            ArrayList<String> list = getImageList(data.get(position).getImages());
            if (workType==1){
                return list.size();
            }
            return 0;
        }
        /**
         * View types 1 to 9 inflate the matching picture layout. Any other value, including 0 from
         * video mode, falls to the default video layout.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 1:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic1,parent,false));
                case 2:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic2,parent,false));
                case 3:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic3,parent,false));
                case 4:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic4,parent,false));
                case 5:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic5,parent,false));
                case 6:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic6,parent,false));
                case 7:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic7,parent,false));
                case 8:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic8,parent,false));
                case 9:
                    return new PictureHolder(LayoutInflater.from(context).inflate(R.layout.item_task_pic9,parent,false));


                default:
                    return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_class_task,parent,false));
            }
        }
        /**
         * The review dialog currently shown; kept so the click listener and deleteDynamic can
         * dismiss it.
         */
        BottomDialog bottomDialog;

        /**
         * Row whose review label opened the dialog; every dialog option reads data at this index.
         */
        public int adapterPosition = 0;
        /**
         * Maps the menu options in order: 0 passes the work (status 1), 1 fails it (status 2), 2
         * and 3 open the course-linking screens with the work's id, and 4 deletes the post. Index
         * 5, the cancel option, only dismisses the dialog.
         */
        BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomDialog.cancel();
                switch (position){
                    case 0:
                        verify(data.get(adapterPosition).getId(),adapterPosition,1);
                        break;
                    case 1:
                        verify(data.get(adapterPosition).getId(),adapterPosition,2);
                        break;
                    case 2:
                        Intent intent =  new Intent(activity, RelatedCourseActivity.class);
                        intent.putExtra("task_id",data.get(adapterPosition).getId());
                        activity.startActivity(intent);
                        break;
                    case 3:
                        Intent intent2 = new Intent(activity, RelatedSmallcourseActivity.class);
                        intent2.putExtra("task_id",data.get(adapterPosition).getId());
                        activity.startActivity(intent2);
                        break;
                    case 4:
                        deleteDynamic(data.get(adapterPosition).getId(),adapterPosition);
                        break;
                }
            }
        };


        /**
         * Sends a like for the post with type 4. On success it bumps the local count on the UI
         * thread; on failure nothing changes.
         */
        private void goods(VideoWorkEntivity item, int positon) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("objectId", item.getId());
            parameters.put("type", 4);
            HttpHelper.getHttpHelper().doGet(Connects.good, parameters, new CallBack() {
                @Override
                public void success(int code, String json) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateGoodView(positon);
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {
                }
            });

        }

        /**
         * Maps a 1-based slot number to that slot's ImageView in a picture layout; numbers outside
         * 1 to 9 give null.
         */
        ImageView whichImage(int i,BaseViewHolder helper){
            switch (i){
                case 1:
                    return helper.getView(R.id.workImage1);
                case 2:
                    return helper.getView(R.id.workImage2);
                case 3:
                    return helper.getView(R.id.workImage3);
                case 4:
                    return helper.getView(R.id.workImage4);
                case 5:
                    return helper.getView(R.id.workImage5);
                case 6:
                    return helper.getView(R.id.workImage6);
                case 7:
                    return helper.getView(R.id.workImage7);
                case 8:
                    return helper.getView(R.id.workImage8);
                case 9:
                    return helper.getView(R.id.workImage9);
            }
            return null;
        }

        /**
         * Withdraws the like with type 4. On success it lowers the local count by one on the UI
         * thread; a failure is ignored.
         */
        private void cancel(VideoWorkEntivity item, int positon) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("objectId", item.getId());
            parameters.put("type", 4);
            HttpHelper.getHttpHelper().doGet(Connects.like_cancel, parameters, new CallBack() {
                @Override
                public void success(int code, String json) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCancelView(positon);
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {
                }
            });

        }

        /**
         * Follows or unfollows the given user. b is the current follow state, so true sends the
         * cancel request and false sends the follow request. Anonymous users are sent to login
         * instead.
         */
        private void focus(String userId, boolean b, int position) {
            if (!AppUtils.isLogin(activity)){
                Intent intent2 = new Intent(activity,LoginActivity.class);
                activity.startActivity(intent2);
                return;
            }
            Map<String,Object> map = new HashMap<>();
            map.put("followUserId",userId);
            String url ;
            if (b){
                url = Connects.focus_cancel;
            } else {
                url = Connects.focus;
            }
            HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int code, String json) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the inverted state, so every row by the same author flips
                            // together, not just the tapped one.
                            updateFocusView(!b,position,list.get(position).getUserId());
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {

                }
            });
        }

        /**
         * Applies a successful like locally: count plus one and isZan set, so a count of 3 becomes
         * 4. Then only that row is redrawn.
         */
        private void updateGoodView(int position) {
            VideoWorkEntivity workEntivity= data.get(position);
            int newNum = workEntivity.getZanNum()+1;
            workEntivity.setZanNum(newNum);
            workEntivity.setIsZan(true);
            data.set(position,workEntivity);
            notifyItemChanged(position);
        }


        /**
         * Applies a successful unlike locally: count minus one and isZan cleared, so 4 becomes 3.
         * Then only that row is redrawn.
         */
        private void updateCancelView(int position) {
            VideoWorkEntivity workEntivity = data.get(position);
            int newNum = workEntivity.getZanNum()-1;
            workEntivity.setZanNum(newNum);
            workEntivity.setIsZan(false);
            data.set(position,workEntivity);
            notifyItemChanged(position);
        }
        /**
         * Sets the follow flag on every row whose author matches userId and redraws each one. The
         * position argument is not used for matching.
         */
        private void updateFocusView( boolean isFollow, int position, String userId) {
            for (int index= 0;index<list.size();index++) {
                if (list.get(index).getUserId().equals(userId)){
                    list.get(index).setFollow(isFollow);
                    notifyItemChanged(index);
                }
            }
        }

        /**
         * Sends the review result: status 1 for pass or 2 for fail. On success updateView stores
         * the new status in the row so the label changes.
         */
        private void verify(String id,int position,int status){
            Map<String,Object> parameters = new HashMap<>();
            parameters.put("status",status);
            parameters.put("id",id);
            HttpHelper.getHttpHelper().doGet(Connects.verify_task, parameters, new CallBack() {
                @Override
                public void success(int code, String json) {
                    updateView(position,status);
                }

                @Override
                public void failure(int code, String msg) {

                }
            });
        }

        /**
         * The list change and redraw are posted to the UI thread through runOnUiThread before the
         * adapter is touched.
         */
        private void updateView(int position, int status) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoWorkEntivity entivity = data.get(position);
                    entivity.setStatus(status);
                    data.set(position,entivity);
                    notifyItemChanged(position);
                }
            });

        }

        /**
         * Holder for the picture layouts; it adds nothing to BaseViewHolder, and the separate
         * class only marks which layout family created the view.
         */
        class PictureHolder extends BaseViewHolder{


            public PictureHolder(View view) {
                super(view);

            }
        }
        class VideoHolder extends BaseViewHolder{
            public VideoHolder(View view) {
                super(view);

            }
        }
        /**
         * Deletes the post on the server. On success it removes the row at the stored position and
         * redraws the whole list, because every later row shifts up by one. On failure it only
         * dismisses the dialog and shows a toast.
         */
        public void deleteDynamic(String id,final int position) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("id",id);
            HttpHelper.getHttpHelper().doGet(Connects.dynamic_delete, parameters, new CallBack() {
                @Override
                public void success(int code, String json) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomDialog.cancel();
                            // Removing from data also removes from the fragment's list, since both
                            // refer to the same object.
                            data.remove(position);
                            notifyDataSetChanged();
                            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomDialog.cancel();
                            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
        /**
         * Splits a comma-separated images value into full URLs, each with the storage prefix
         * added. Only values containing ",image/" are split; anything else becomes a single URL. A
         * null input gives null rather than an empty list.
         */
        private ArrayList<String> getImageList(String images){

            if (images == null) {
                return null;
            }
            String substring = null;
            ArrayList<String> list = new ArrayList<>();
            if (images.contains(",image/")){

            int start = 0;
            for (int i = 0; i < images.length(); i++) {
                String s = String.valueOf(images.charAt(i));
                if (s.equals(",")){
                    // The first piece starts at index 0; later pieces start one past the previous
                    // comma, skipping it. For "image/a,image/b", the comma at index 7 yields
                    // "image/a" and start becomes 7.
                    if (start!=0){
                        substring = images.substring(start + 1, i);
                    } else {
                        substring = images.substring(start, i);
                    }
                    list.add("http://oss.media.example/"+substring);
                    start = i;
                } else if (i == images.length() - 1){
                    substring = images.substring(start + 1, i + 1);
                    list.add("http://oss.media.example/"+substring);
                }
            }
        } else {
                list.add("http://oss.media.example/"+images);
            }
            return list;
        }
    }


}
