/*
 * Shows one uploaded homework item, found by the "taskId" intent extra, with its author, media,
 * review state, like count and a paged comment list. The viewer can follow the author, like, share
 * and comment, and, for level-1 video items, a creator or admin can review, link or delete it.
 * initView reads the launch flags and calls getDynamicData, whose callback fills taskDetailEntity
 * and only then wires most click handlers and requests the first comment page. getComment, the
 * sort buttons, the refresh delegate and addComment all share num and sortType for paging. Network
 * callbacks post view changes through runOnUiThread, and comment like or choice results go through
 * updataView, which edits commentlist before notifying MyAdapter.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.Event.WorkUploadEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.TaskDetailEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.ShortVideoPlayActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.NameIsPhone;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.FocusView;
import com.talrivel.zhuoyueparent.view.TaskPic;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own BGARefreshLayout delegate, registered in setDelegate; pull-down is switched off
 * in initView, so in practice the delegate drives load-more paging of the comment list.
 */
public class TaskDetailActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    @BindView(R.id.avar)
    public ImageView avar;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.taskTitle)
    public TextView taskTitle;
    @BindView(R.id.taskPic)
    public TaskPic taskPic;
    @BindView(R.id.stateIcon)
    public ImageView stateIcon;
    @BindView(R.id.state)
    public TextView state;
    @BindView(R.id.workImage)
    public ImageView workImage;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.taskList)
    public GridView taskList;
    @BindView(R.id.goodLayout)
    public LinearLayout goodLayout;
    @BindView(R.id.good)
    public TextView good;
    @BindView(R.id.good_ic)
    public ImageView good_ic;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.by_time)
    public TextView by_time;
    @BindView(R.id.by_hot)
    public TextView by_hot;
    @BindView(R.id.comment)
    public TextView comment;
    @BindView(R.id.workLayout)
    public ConstraintLayout workLayout;
    @BindView(R.id.focus)
    public FocusView focusView;
    @BindView(R.id.class_icon)
    public ImageView class_icon;
    @BindView(R.id.class_title)
    public TextView class_title;
    @BindView(R.id.class_number)
    public TextView class_number;
    @BindView(R.id.class_detail)
    public RelativeLayout class_detail;



    /**
     * Chooses the layout from the intent rather than the entity: true shows the TaskPic gallery,
     * false shows workLayout with a single cover image that opens the video player.
     */
    private boolean isPic;
    /**
     * Local like state. It is flipped as soon as goodLayout is tapped, before the server answers,
     * and goods or cancel put it back if their request fails.
     */
    private boolean isZan;
    /**
     * Set each time the state label is tapped; onClassClickListener and the deleteDynamic
     * callbacks cancel it.
     */
    BottomDialog bottomDialog;
    private MyAdapter myAdapter;
    /**
     * Stays null until the detail request parses. Click handlers wired in initView return early
     * while it is null, because getComment and the routing calls read its fields.
     */
    private TaskDetailEntity taskDetailEntity;
    /**
     * The same list instance is handed to MyAdapter, so clearing, appending and setting items here
     * is what the adapter displays after a notify.
     */
    private List<Comment> commentlist = new ArrayList<>();
    /**
     * Passed unchanged to the server with each comment request; the sort buttons switch it and
     * reset paging.
     */
    private int sortType = 1;//1按热度  0按时间
    /**
     * Next comment page to request. It is reset to 1 whenever the list is rebuilt and raised by
     * one after each successful page, so after the first page loads, load-more asks for page 2.
     */
    private int num = 1;
    private CommentDialog commentDialog;
    private String taskId;
    /**
     * Local copy of the follow state, seeded from the entity and flipped on each tap by a
     * logged-in user.
     */
    private boolean isFollow;
    private boolean isAdmin = false;
    private boolean isComment = false;
    /**
     * Only level 1 shows the review state for video items; any other value hides the state label
     * and icon.
     */
    private int level;
    private boolean isCreator = false;
    @Override
    public int getContentView() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initView() {
        // The extras must be read before getDynamicData runs, because its request uses taskId and
        // its callback branches on isPic, level, isCreator, isAdmin and isComment.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        isPic = intent.getBooleanExtra("isPic", false);
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        isCreator = intent.getBooleanExtra("isCreator", false);
        isComment = intent.getBooleanExtra("isComment", false);
        level = intent.getIntExtra("level",0);
        titleBar.setTitle("成员作业");
        setRefresh(refreshLayout, true);
        myAdapter = new MyAdapter(this, R.layout.item_comment, commentlist);
        taskList.setAdapter(myAdapter);
        // With pull-down off, the list only grows through load-more, which calls
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setPullDownRefreshEnable(false);
        // The only start point for the detail request; everything else on the screen depends on
        // its callback.
        getDynamicData();

        by_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getComment reads taskDetailEntity.getId(), so a tap before the detail has loaded
                // is ignored.
                if (taskDetailEntity == null) {
                    return;
                }
                // Sort 0 means by time. Resetting num and requesting page 1 with isLoad false
                // replaces the list instead of appending to it.
                sortType = 0;
                num = 1;
                getComment(sortType, 1, false);
                // The dark colour marks the active sort tab and the grey the inactive one.
                by_time.setTextColor(Color.parseColor("#333333"));
                by_hot.setTextColor(Color.parseColor("#999999"));
            }
        });
        by_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the time tab, for the same reason.
                if (taskDetailEntity == null) {
                    return;
                }
                // Sort 1 means by popularity, which is also the starting value of sortType.
                sortType = 1;
                num = 1;
                getComment(sortType, 1, false);
                by_hot.setTextColor(Color.parseColor("#333333"));
                by_time.setTextColor(Color.parseColor("#999999"));
            }
        });
        avar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (taskDetailEntity == null) {
                                            return;
                                        }
                                        // Opens the author's profile through the router using the
                                        // id from the loaded detail.
                                        RouterCenter.toUserDetail(taskDetailEntity.getUserId());
                                    }
                                }
        );

    }

    /**
     * Fetches the detail by taskId. On success it parses the entity off the UI thread, then fills
     * every view and wires the remaining listeners on the UI thread. It finishes by requesting the
     * first comment page, so nothing comment-related happens until this returns.
     */
    private void getDynamicData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", taskId);


        HttpHelper.getHttpHelper().doGet(Connects.dynamic_detail, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A result code of 2 stops here with nothing shown, the same check getComment
                // uses.
                if (code == 2) {

                    return;
                }
                // The field is assigned before the UI runnable runs, so the runnable and every
                // listener it installs read this parsed object.
                taskDetailEntity = (TaskDetailEntity) DataFactory.getInstanceByJson(TaskDetailEntity.class, result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without a user object nothing below runs: no listeners are wired and no
                        // comments are requested.
                        if (taskDetailEntity.getUser() == null) {
                            return;
                        }
                        // The follow button is hidden for the viewer's own post; INVISIBLE keeps
                        // its space in the layout.
                        if (taskDetailEntity.getUserId().equals(AppUtils.getUserId(TaskDetailActivity.this))) {
                            focusView.setVisibility(View.INVISIBLE);
                        } else {
                            focusView.setVisibility(View.VISIBLE);
                        }
                        if (taskDetailEntity.getUser() != null) {
                            try {
                                Glide.with(XjfApplication.context).load(taskDetailEntity.getUser().getAvatar()).apply(GlideUtil.getCourseOptions().centerCrop()).into(avar);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        name.setText(NameIsPhone.changeName(taskDetailEntity.getUser().getNickname()));
                        // Keeps only the part of the create time before the first space. For a
                        // create time of "A B" and a play count of 12, the label reads "A ·
                        // 12次浏览".
                        time.setText(taskDetailEntity.getCreateTime().substring(0, taskDetailEntity.getCreateTime().indexOf(" ")) + " · " + taskDetailEntity.getPlayNum() + "次浏览");
                        // A null or empty task title is shown as a deleted-homework message
                        // instead of an empty label.
                        if (taskDetailEntity.getTaskTitle() == null || taskDetailEntity.getTaskTitle().isEmpty()) {
                            taskTitle.setText("作业已被删除");
                        } else {
                            taskTitle.setText("作业：" + taskDetailEntity.getTaskTitle());
                        }

                        if (isPic) {
                            taskPic.setVisibility(View.VISIBLE);
                            // For picture items the raw images string goes to TaskPic as is.
                            taskPic.setImageList(taskDetailEntity.getImages());
                        } else {
                            workLayout.setVisibility(View.VISIBLE);
                            // For video items the images string is treated as one relative path
                            // appended to the media base address to load the cover.
                            Glide.with(XjfApplication.context).load("http://oss.media.example/" + taskDetailEntity.getImages()).apply(GlideUtil.getCourseOptions().centerCrop()).into(workImage);
                        }
                        description.setText(taskDetailEntity.getText());
                        // The review state applies only to video items. At level 1 it is always
                        // shown, but it is enabled, and so opens the review dialog, only for the
                        // creator or an admin.
                        if (!isPic) {
                            if(level==1){
                                state.setVisibility(View.VISIBLE);
                                stateIcon.setVisibility(View.VISIBLE);
                                if(isCreator||isAdmin){
                                    state.setEnabled(true);
                                }else{
                                    state.setEnabled(false);
                                }
                            }else{
                                state.setVisibility(View.GONE);
                                stateIcon.setVisibility(View.GONE);
                            }

                        }
                        // Status 0, 1 and 2 map to pending, passed and failed. Any other value
                        // leaves the label and icon as the layout set them.
                        if (taskDetailEntity.getStatus() == 0) {
                            state.setText("待审核");
                            stateIcon.setImageResource(R.mipmap.class_wait);
                            state.setTextColor(Color.parseColor("#FED424"));
                        } else if (taskDetailEntity.getStatus() == 1) {
                            state.setText("已通过");
                            stateIcon.setImageResource(R.mipmap.class_pass);
                            state.setTextColor(Color.parseColor("#18A593"));
                        } else if (taskDetailEntity.getStatus() == 2) {
                            state.setText("未通过");
                            stateIcon.setImageResource(R.mipmap.class_fail);
                            state.setTextColor(Color.parseColor("#FC4C4C"));
                        }

                        if(taskDetailEntity.isFollow()){
                            focusView.setFocusView(true);
                        }else{
                            focusView.setFocusView(false);
                        }
                        // Seeds the local flag that the follow click listener toggles.
                        isFollow = taskDetailEntity.isFollow();
                        focusView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // focus gets the state from before the tap, so it chooses follow
                                // or unfollow. It redirects to login when needed, and the flag is
                                // flipped only for a logged-in user.
                                focus(taskDetailEntity.getUserId(),isFollow);
                                if(!AppUtils.isLogin(TaskDetailActivity.this)){
                                    return;
                                }
                                if(isFollow){
                                    isFollow = false;
                                }else{
                                    isFollow = true;
                                }
                            }
                        });
                        // Concatenating with an empty string turns the int count into text.
                        good.setText(""+taskDetailEntity.getZanNum() );
                        if(taskDetailEntity.isIsZan()){
                            good.setTextColor(Color.parseColor("#FC4C4C"));
                            good_ic.setImageResource(R.mipmap.comm_good_up);
                        }else{
                            good.setTextColor(Color.parseColor("#999999"));
                            good_ic.setImageResource(R.mipmap.comm_good_down);
                        }
                        // Seeds isZan from the server. The listener below decides between like and
                        // unlike from this flag, not from the icon.
                        isZan = taskDetailEntity.isIsZan();
                        goodLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle is applied immediately; the count and icon change
                                // only when the request succeeds.
                                if(isZan){
                                    cancel(taskDetailEntity.getId());
                                    isZan = false;
                                }else{
                                    goods(taskDetailEntity.getId());
                                    isZan = true;
                                }
                            }
                        });
                        share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sharing requires login; without it the login screen opens and
                                // nothing is shared.
                                if(!AppUtils.isLogin(TaskDetailActivity.this)){
                                    Intent intent = new Intent(TaskDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                                CommentView view = new CommentView(TaskDetailActivity.this);
                                // A picture item whose images string contains ",image/" holds
                                // several paths. Only the text before the first comma is shared as
                                // the thumbnail, so "image/a.jpg,image/b.jpg" shares
                                // "image/a.jpg".
                                if (isPic && taskDetailEntity.getImages().contains(",image/")) {
                                    for (int i = 0; i < taskDetailEntity.getImages().length(); i++) {
                                        if (String.valueOf(taskDetailEntity.getImages().charAt(i)).equals(",")) {
                                            String imagePath = taskDetailEntity.getImages().substring(0, i);
                                            ShareUtils.shareTask(TaskDetailActivity.this, 7, 5, taskDetailEntity.getId(), view, taskDetailEntity.getTaskTitle(), taskDetailEntity.getText(), "http://oss.media.example/" + imagePath, null);
                                            break;
                                        }
                                    }
                                }else{
                                    // Single-path items, and all video items, share the whole
                                    // images string as the thumbnail path.
                                    ShareUtils.shareTask(TaskDetailActivity.this, 7, 5, taskDetailEntity.getId(), view, taskDetailEntity.getTaskTitle(), taskDetailEntity.getText(), "http://oss.media.example/" + taskDetailEntity.getImages(), null);
                                }
                            }
                        });
                        state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index of each option here is the position
                                // onClassClickListener switches on. "取消" at index 5 falls to the
                                // default branch, which only closes the dialog.
                                List<String> data = Arrays.asList(new String[]{"通过", "不通过","关联精品课","关联微课", "删除", "取消"});
                                bottomDialog = BottomDialog.showBottom(TaskDetailActivity.this, data, onClassClickListener, 4, "#FC4C4C");
                            }
                        });
                        workLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the player for this item, passing the task id as
                                // "dynamic_id" and the fixed category "100".
                                Intent intent = new Intent(TaskDetailActivity.this, ShortVideoPlayActivity.class);
                                intent.putExtra("category_id","100");
                                intent.putExtra("dynamic_id",taskId);
                                startActivity(intent);
                            }
                        });
                        comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCommentDialog();
                            }
                        });
                        // The first comment page is requested only here, once the entity exists,
                        // because the request needs its id.
                        getComment(sortType, num, false);

                        // When launched with isComment, the comment input opens straight after the
                        // detail loads.
                        if(isComment){
                            showCommentDialog();
                        }

                        // The linked course card appears only when the detail carries a course;
                        // otherwise it keeps its layout visibility.
                        if(taskDetailEntity.getCourse()!=null){
                            class_detail.setVisibility(View.VISIBLE);

                            Glide.with(XjfApplication.context).load("http://oss.media.example/" + taskDetailEntity.getCourse().getCoverImagePath()).apply(GlideUtil.getAvarOptions()).into(class_icon);
                            class_title.setText(taskDetailEntity.getCourse().getCourseName());
                            // Joins the course's play count and the item's comment count into one
                            // line.
                            class_number.setText(taskDetailEntity.getCourse().getPlayNum()+"人已参与    "+taskDetailEntity.getCommentNum()+"条动态");

                            class_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Routes to the linked course by its id.
                                    RouterCenter.toCourseComplete(taskDetailEntity.getCourse().getCourseId());
                                }
                            });
                        }

                    }
                });
            }

            @Override
            public void failure(int errorCode, String error) {

            }
        });
    }

    /**
     * Makes a new dialog on each call and keeps it in commentDialog so the addComment callbacks
     * can close it. Submitted text is posted as a top-level comment with parent "-1", the same
     * parent getComment filters on.
     */
    public void showCommentDialog() {
        commentDialog = new CommentDialog(this, false);
        commentDialog.show();
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(EditText editText, String content) {
                addComment(taskDetailEntity.getId(), content, "-1");
            }
        });
    }

    /**
     * Follows or unfollows the user by id. isFocus true calls the cancel endpoint and false calls
     * the follow endpoint. A viewer who is not logged in is sent to login and no request is made.
     */
    private void focus(String id,boolean isFocus) {
        if(!AppUtils.isLogin(this)){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", id);
        String url;
        if(isFocus){
            url = Connects.focus_cancel;
        }else{
            url = Connects.focus;
        }
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the button shows the opposite of the state captured at call
                        // time; on failure it is left unchanged.
                        if(isFocus){
                            focusView.setFocusView(false);
                        }else {
                            focusView.setFocusView(true);
                        }
                    }
                });
            }

            @Override
            public void failure(int errorCode, String error) {

            }
        });
    }

    /**
     * Likes the item with like type 4, the same type cancel uses. On success the count is raised
     * by one locally instead of reloading the detail.
     */
    private void goods(String objectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", objectId);
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.good, map, new CallBack() {
            @Override
            public void success(int code, String result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        good.setTextColor(Color.parseColor("#FC4C4C"));
                        good_ic.setImageResource(R.mipmap.comm_good_up);

                        // The entity keeps the running count, so a later cancel subtracts from the
                        // updated value; for example, 7 becomes 8 here and back to 7 after an
                        // unlike.
                        taskDetailEntity.setZanNum(taskDetailEntity.getZanNum()+1);
                        good.setText(""+taskDetailEntity.getZanNum() );

                    }

                });
            }

            @Override
            public void failure(int errorCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the flag that goodLayout set to true before the request.
                        isZan = false;
                    }
                });
            }
        });
    }

    /**
     * Mirror of goods: removes the like, lowers the local count by one on success, and restores
     * isZan to true on failure.
     */
    private void cancel(String objectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectId", objectId);
        map.put("type", 4);
        HttpHelper.getHttpHelper().doGet(Connects.like_cancel, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        good.setTextColor(Color.parseColor("#999999"));
                        good_ic.setImageResource(R.mipmap.comm_good_down);

                        taskDetailEntity.setZanNum(taskDetailEntity.getZanNum()-1);
                        good.setText(""+taskDetailEntity.getZanNum() );
                    }

                });

            }

            @Override
            public void failure(int errorCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isZan = true;
                    }
                });
            }
        });
    }

    /**
     * Sends a review result for the item: 1 passes, 2 fails, 0 returns it to pending. On success
     * it updates the state label and posts a WorkUploadEvent on the default EventBus whose code
     * uses a different numbering; for example, status 1 posts 2. A failure changes nothing.
     */
    private void verify(String id,int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status",status);
        map.put("id",id);
        HttpHelper.getHttpHelper().doGet(Connects.verify_task, map, new CallBack() {
            @Override
            public void success(int code, String result) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                      if(status==1){
                          state.setText("已通过");
                          stateIcon.setImageResource(R.mipmap.class_pass);
                          state.setTextColor(Color.parseColor("#18A593"));
                          //2 已完成 3 未通过 4 待审核
                          EventBus.getDefault().post(new WorkUploadEvent(2));
                      }else if(status==0){
                          state.setText("待审核");
                          stateIcon.setImageResource(R.mipmap.class_wait);
                          state.setTextColor(Color.parseColor("#FED424"));
                          EventBus.getDefault().post(new WorkUploadEvent(4));
                      }else  if(status==2){
                          state.setText("未通过");
                          stateIcon.setImageResource(R.mipmap.class_fail);
                          state.setTextColor(Color.parseColor("#FC4C4C"));
                          EventBus.getDefault().post(new WorkUploadEvent(3));
                      }
                   }

               });
            }

            @Override
            public void failure(int errorCode, String error) {

            }
        });
    }

    /**
     * Handles the review dialog choices. It closes the dialog first, then acts on the option's
     * position in the list built by the state listener.
     */
    BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int itemPositon) {
            bottomDialog.cancel();
            switch (itemPositon) {
                case 0://通过
                    // "Pass" sends status 1 and "fail" below sends status 2; pending (0) is never
                    // sent from this dialog.
                    verify(taskId,1);
                    break;
                case 1://未通过
                    verify(taskId,2);
                    break;
                case 4://删除
                    // Deletes the whole item; its callbacks close the screen on success.
                    deleteDynamic(taskId);
                    break;

                case 2:
                    // Positions 2 and 3 open the linking screens for a featured course or a micro
                    // course, passing the item id as "task_id".
                    Intent intent=new Intent(TaskDetailActivity.this,RelatedCourseActivity.class);
                    intent.putExtra("task_id", taskId);
                    startActivity(intent);
                    break;
                case 3:
                    Intent intent1=new Intent(TaskDetailActivity.this,RelatedSmallcourseActivity.class);
                    intent1.putExtra("task_id", taskId);
                    startActivity(intent1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Deletes the item by id. On success it shows a toast and finishes the activity; on failure it
     * only shows a toast, so the screen stays open.
     */
    public void deleteDynamic(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);


        HttpHelper.getHttpHelper().doGet(Connects.dynamic_delete, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialog.cancel();
                        Toast.makeText(TaskDetailActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void failure(int errorCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomDialog.cancel();
                        Toast.makeText(TaskDetailActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Requests one page of 10 top-level homework comments (type "2", parent "-1") for the loaded
     * item in the given sort order. isLoad false replaces the list and true appends to it, and
     * both paths end the refresh indicator through finishRefresh or refreshUi.
     */
    private void getComment(int sortType, int page, boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("type", "2");  //2作业
        // Reads the entity's id, so every caller must run after the detail has loaded.
        map.put("typeId", taskDetailEntity.getId());
        map.put("parentId", "-1");
        map.put("sortType", sortType);


        HttpHelper.getHttpHelper().doGetList(Connects.comment_circle_list, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A result code of 2 only stops the indicator; the list and num stay as they were.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoad);
                    return;
                }

                ArrayList<Comment> object = DataFactory.jsonToArrayList(result, Comment.class);
                // Clearing only on a fresh load lets load-more append to what is already shown.
                if (!isLoad) {
                    commentlist.clear();
                }
                commentlist.addAll(object);
                // Raised after every successful page, whatever its size. By-hot resets num to 1,
                // asks for page 1, and a success leaves num at 2 for the next load-more.
                num += 1;
                refreshUi(refreshLayout, isLoad, myAdapter);
            }

            @Override
            public void failure(int errorCode, String error) {
                finishRefresh(refreshLayout, isLoad);
            }
        });

    }


    /**
     * Posts a comment of type 2 on the given item. On success it closes the dialog, shows a toast
     * and reloads page 1 in the current sort so the new comment appears; on failure it only closes
     * the dialog with an error toast.
     */
    public void addComment(String taskId, String content, String parentId) {
        Map map = new HashMap();
        map.put("type", 2);
        map.put("typeId", taskId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(TaskDetailActivity.this, "评论成功");
                    }
                });
                // The reset and reload run on the callback thread right away, not inside the UI
                // runnable.
                num = 1;
                getComment(sortType, 1, false);
            }

            @Override
            public void failure(int errorCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastUiShort(TaskDetailActivity.this, "网络错误，稍后再试");
                    }
                });
            }
        });

    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Rebuilds the list from page 1 in the current sort.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getComment(sortType, num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Asks for the page held in num and appends it. Returning true keeps the load-more
        // indicator until the callback ends it.
        getComment(sortType, num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout layout) {
        layout.setDelegate(this);
    }

    /**
     * Toggles the viewer's like on a comment. The server replies with the new "praisNum", and
     * updataView works out from that count whether this was a like or an unlike.
     */
    private void commentGood(String commentId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("type", 2);

        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                JsonParser jp = new JsonParser();
                JsonElement je = jp.parse(result);
                JsonObject jsonObject = je.getAsJsonObject();
                int code1 = jsonObject.get("praisNum").getAsInt();
                // The count is copied into a final local so the UI runnable can use it.
                final int finalCode = code1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, finalCode);
                    }
                });
            }

            @Override
            public void failure(int errorCode, String error) {

            }
        });
    }

    /**
     * Marks a comment as chosen (status 2). The -1 passed to updataView is the signal for "set
     * status" rather than a like count.
     */
    private void choice(String id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", 2);

        HttpHelper.getHttpHelper().doGet(Connects.comment_choice, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updataView(position, -1);
                    }
                });
            }

            @Override
            public void failure(int errorCode, String error) {

            }
        });
    }

    /**
     * Writes a server result into commentlist[position] and then notifies the adapter. goodCount
     * -1 sets status 2; any other value is a new like count, compared with the old one to set
     * prais. For visible rows the old count is read from the row's text, which avoids relying on
     * the stored item.
     */
    public void updataView(int position, int goodCount) {
        int postion = position;
        int visiblePosition = taskList.getFirstVisiblePosition();
        int lastVisiblePosition = taskList.getLastVisiblePosition();
        if (postion >= visiblePosition && postion <= lastVisiblePosition) {
            // Child views are indexed from the first visible row, so the list position is shifted
            // by getFirstVisiblePosition.
            View view = taskList.getChildAt(postion - visiblePosition);
            ViewHolder holder = (ViewHolder) view.getTag();
            Comment item = commentlist.get(position);
            if (goodCount == -1) {
                item.setStatus(2);
            } else {
                String goodCount1 = ((TextView) holder.getView(R.id.tv_item_comment_goodcount)).getText().toString();
                item.setPraisNum(goodCount);
                // If the row showed 5 and the server returns 6, then 5 equals 6 - 1 and this is a
                // like; a return of 4 matches 4 + 1 and is an unlike. Any other gap leaves prais
                // unchanged.
                if (goodCount1.equals("" + (goodCount - 1))) {
                    item.setPrais(true);
                } else if (goodCount1.equals("" + (goodCount + 1))) {
                    item.setPrais(false);
                }
            }
            // The item is edited in place, so setting it back keeps the same object at the same
            // index.
            commentlist.set(position, item);
        } else {
            // Off screen the stored count is compared with goodCount in the same way to tell a
            // like from an unlike.
            Comment item = commentlist.get(position);
            if (goodCount == -1) {
                item.setStatus(2);
            } else {
                if (goodCount == item.getPraisNum() + 1) {
                    item.setPrais(true);
                } else if (goodCount == item.getPraisNum() - 1) {
                    item.setPrais(false);
                }
                // The stored count is replaced only after the comparison above has used the old
                // value.
                item.setPraisNum(goodCount);
            }
            commentlist.set(position, item);

        }
        // The adapter is notified on the UI thread so the row redraws from the edited list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds each Comment to an item_comment row and wires its like and choice taps. Each click
     * handler captures the row's position, which updataView later uses as an index into
     * commentlist.
     */
    class MyAdapter extends CommonAdapter<Comment> {
        private Context context;

        public MyAdapter(Context context, int id, List<Comment> commentlist) {
            super(context, id, commentlist);
            this.context = context;
        }

        @Override
        protected void convert(ViewHolder holder, final Comment item, final int position) {
            Glide.with(XjfApplication.context).load(item.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.cir_item_comment_avar));
            holder.setText(R.id.tv_item_comment_name, AppUtils.getNickName(item.getUserName()));
            holder.setText(R.id.tv_item_comment_comment, item.getContent());
            // The create time is formatted by Dateutils as a recent-time label rather than shown
            // raw.
            holder.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(item.getCreateTime()));
            // prais decides both the icon and the count colour, so updataView only needs to set
            // the flag and count.
            if (item.isPrais()) {
                holder.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_up);
                holder.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#FC4C4C"));
            } else {
                holder.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_down);
                holder.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#999999"));
            }
            holder.setText(R.id.tv_item_comment_goodcount, "" + item.getPraisNum());

            // Logs the audit flag of each row as it is bound.
            LogUtil.e("isAudit" + "----------------------------------------" + item.isAudit());

            holder.setOnClickListener(R.id.ll_item_comment_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the comment id and row position, and the server result flows back
                    // through updataView.
                    commentGood(item.getCommentId(), position);
                }
            });
            holder.setOnClickListener(R.id.iv_item_comment_choice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing works only on audited comments with status 1. After a successful
                    // choice the status becomes 2, so further taps on the same row do nothing.
                    if (item.isAudit() && item.getStatus() == 1) {
                        choice(item.getCommentId(), position);
                    }
                }
            });
        }
    }
}
