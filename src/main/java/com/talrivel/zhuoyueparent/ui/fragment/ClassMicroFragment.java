/*
 * Shows a circle's list of micro-course submissions as a paged, pull-to-refresh feed, with like,
 * comment, follow, share and review actions on each row. Loading is a chain of requests: circle
 * detail sets the viewer's admin and creator flags, then the latest task id is fetched, then pages
 * of submissions for that task are requested five at a time. The fragment and its inner adapter
 * share one list, so removals and status changes made through either are seen by both. Follow
 * changes made elsewhere arrive over EventBus and update every row by the same user.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.Event.ClassNumberFocusEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.ClassMicroEntity;
import com.talrivel.zhuoyueparent.entity.Task;
import com.talrivel.zhuoyueparent.entity.TaskEntivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CommentDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh delegate, so pull-down and load-more gestures land in the two
 * BGARefreshLayout callbacks below, which both go through getMicro.
 */
public class ClassMicroFragment extends BaseBGARefreshFragment implements BGARefreshLayout
        .BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Read from the "circleId" argument in initView and sent with every list and detail request,
     * so the fragment expects that argument to be set.
     */
    private String circleId;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    MicroCourseAdapter microCourseAdapter;
    /**
     * The same list object is passed to the adapter and kept there as its data field, so both
     * names point at one backing list.
     */
    List<ClassMicroEntity> microCourseList;
    /**
     * Created fresh on each comment click and closed by addComment on success, so it always refers
     * to the most recently opened dialog.
     */
    private CommentDialog commentDialog;

    /**
     * Set by getTask and sent as the task filter on every page request.
     */
    private String taskId;
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a page arrives: a
     * first load asks for page 1 and leaves num at 2, so load-more then asks for page 2 and leaves
     * 3.
     */
    public int num;

    /**
     * Together with isCreator this decides whether the review state label on each row is
     * clickable. Both stay false until circle detail loads.
     */
    private boolean isAdmin;
    private boolean isCreator;
    private int level;

    @Override
    protected int getContentView() {
        return R.layout.fragment_class_micro;
    }

    @Override
    protected void initView() {
        // The list and adapter are built before getDetail runs, so responses always find a list to
        // fill.
        circleId = getArguments().getString("circleId");
        microCourseList = new ArrayList<>();
        // Turns on load-more as well as pull refresh, which is what lets
        // onBGARefreshLayoutBeginLoadingMore be called.
        setRefresh(refreshLayout, true);
        microCourseAdapter = new MicroCourseAdapter(R.layout.item_class_micro, microCourseList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(microCourseAdapter);
        // Only the detail request starts here; the first page is requested later by getTask once
        // the task id is known.
        getDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so follow events are received for the
        // whole life of the fragment, including while its view is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard means unregister only runs for a subscriber that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter can be touched directly. Every row
     * whose author matches the event's user gets the new follow flag, since one user can have
     * several submissions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ClassNumberFocusEvent event) {
        for (int i = 0; i < microCourseList.size(); i++) {
            if (microCourseList.get(i).getUserId().equals(event.getUserId())) {
                microCourseList.get(i).setFollow(event.isFocus());
                microCourseAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and passes isLoadMore false, so getMicro clears the list
        // before adding the new page.
        num = 1;
        getMicro(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getMicro(num, true);
        // Returning true tells BGARefreshLayout that loading has begun; the success or failure
        // callback later ends it.
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * The user id is sent only when logged in, so a guest gets the circle detail without per-user
     * data.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        if (AppUtils.isLogin(activity)) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                TaskEntivity taskEntivity = (TaskEntivity) DataFactory.getInstanceByJson
                        (TaskEntivity.class, result);
                // With no circle info the chain stops here: no task is fetched, no page is loaded,
                // and the admin and creator flags stay false.
                if (taskEntivity.getCircleinfo() == null) {
                    return;
                }
                isAdmin = taskEntivity.isIsAdmin();
                level = taskEntivity.getCircleinfo().getLevel();
                // The viewer counts as creator when the circle's owner id equals the logged-in
                // user id.
                isCreator = taskEntivity.getCircleinfo().getUserid().equals(AppUtils.getUserId(activity));
                // Called only after the flags are set, so rows are bound with the correct
                // permission state.
                getTask();
            }

            @Override
            public void failure(int code, String msg) {
            }
        });
    }

    private void getTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        HttpHelper.getHttpHelper().doGet(Connects.task_last, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                Task task = (Task) DataFactory.getInstanceByJson(Task.class, result);
                // The task id is stored before the first page request, which sends it as a filter.
                taskId = task.getId();
                num = 1;
                getMicro(num, false);
            }

            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * page selects which block of five rows to fetch. isLoadMore decides whether the result
     * replaces the list or is appended after it, and which refresh state is closed.
     */
    public void getMicro(int page, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 5);
        map.put("page", page);
        map.put("circleId", circleId);
        map.put("type", 2);
        // The current user id is sent so the server can fill each row's like and follow state for
        // this viewer.
        map.put("userId", AppUtils.getUserId(activity));
        map.put("taskId", taskId);
        map.put("objectType", 4);
        HttpHelper.getHttpHelper().doGetList(Connects.work_micro, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // Code 2 is handled as no page to show: the refresh state is closed and neither
                // the list nor num changes, so a later load-more asks for the same page again.
                if (code == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                LogUtil.e("micro--------------------------" + result);
                ArrayList<ClassMicroEntity> microList = DataFactory.jsonToArrayList(result, ClassMicroEntity.class);
                // Clearing only on a fresh load keeps earlier pages when appending, so pages build
                // up in request order.
                if (!isLoadMore) {
                    microCourseList.clear();
                }
                // Advanced only after a successful parse, so a failed request retries the same
                // page next time.
                num++;
                microCourseList.addAll(microList);
                refreshUi(refreshLayout, isLoadMore, microCourseAdapter);
            }

            @Override
            public void failure(int code, String msg) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });

    }

    /**
     * Posts a top-level comment on a submission; callers pass "-1" as parentId. On success the
     * dialog is closed and the row's comment count at position is raised by one locally instead of
     * reloading the page.
     */
    public void addComment(String typeId, String content, String parentId, int position) {
        Map map = new HashMap();
        map.put("type", "4");
        map.put("typeId", typeId);
        map.put("content", content);
        map.put("parentId", parentId);
        HttpHelper.getHttpHelper().doPost(Connects.comment_add, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                // The callback is switched to the UI thread before touching the dialog, the list
                // and the adapter.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commentDialog.cancel();
                        showToastShort(activity, "评论成功");
                        // position was captured when the row was bound, so this relies on the list
                        // not having shifted between the comment click and the response.
                        microCourseList.get(position).setCommentNum(microCourseList.get(position).getCommentNum() + 1);
                        microCourseAdapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void failure(int code, String msg) {
                showToastUiShort(activity, "评论失败");
            }
        });
    }

    /**
     * Binds each submission row and owns the row actions. Every network result is applied on the
     * UI thread and then the affected rows are rebound.
     */
    class MicroCourseAdapter extends BaseQuickAdapter<ClassMicroEntity, BaseViewHolder> {

        /**
         * These view fields are reassigned on every bind, so at any time they hold the views of
         * whichever row was bound last.
         */
        private FocusView focusView;
        List<ClassMicroEntity> data;
        BottomDialog bottomDialog;

        MicroCourseAdapter(int layoutResId, @Nullable List<ClassMicroEntity> data) {
            super(layoutResId, data);
            // Kept so the review menu can look up and change rows by position; it is the
            // fragment's microCourseList.
            this.data = data;
        }

        TextView good;
        ImageView good_ic;
        /**
         * Written on every bind and by the like callbacks.
         */
        boolean isZan;

        @Override
        protected void convert(final BaseViewHolder holder, final ClassMicroEntity item) {
            // The follow button is looked up here and also wired by id further down.
            focusView = holder.getView(R.id.focus);
            good = holder.getView(R.id.goodcount);
            good_ic = holder.getView(R.id.goodup);

            // The position is captured at bind time and used by the click handlers below, except
            // like. After notifyDataSetChanged rebinds all rows, it is taken again.
            final int position = holder.getAdapterPosition();

            ImageView avar = holder.getView(R.id.avar);
            holder.setText(R.id.description, item.getText());
            // Name, time and avatar are filled only when the row has a user, so a row without one
            // keeps whatever a recycled view last showed there.
            if (item.getUser() != null) {
                holder.setText(R.id.name, NameIsPhone.changeName(item.getUser().getNickname
                        ()));
                holder.setText(R.id.time, item.getCreateTime());

                Glide.with(XjfApplication.context).load(item.getUser().getAvatar()).apply
                        (GlideUtil.getAvarOptions()).into(avar);
            }
            // A zero count shows the word label instead of "0"; any other count shows the number.
            if (item.getCommentNum() == 0) {
                holder.setText(R.id.commentcount, "评论");
            } else {
                holder.setText(R.id.commentcount, item.getCommentNum() + "");
            }

            avar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toUserDetail(item.getUserId());
                }
            });

            if (item.isFollow()) {
                focusView.setFocusView(true);
            } else {
                focusView.setFocusView(false);
            }
            // The follow button is hidden for the viewer's own submissions. INVISIBLE rather than
            // GONE keeps the row layout the same size.
            if (!item.getUserId().equals(AppUtils.getUserId(getContext()))) {
                focusView.setVisibility(View.VISIBLE);
            } else {
                focusView.setVisibility(View.INVISIBLE);
            }

            ImageView cover = holder.getView(R.id.cover);
            // images holds comma-separated paths; the cover is loaded from the part before a comma
            if (item.getImages().contains(",image/")) {
                // Each comma starts a new load into the same ImageView with everything before that
                // comma. For "image/a.jpg,image/b.jpg" that loads "image/a.jpg". Only the first
                // comma is used, so the cover is always the first path.
                for (int i = 0; i < item.getImages().length(); i++) {
                    // Each character is turned into a one-character string to compare it with ",".
                    String a = String.valueOf(item.getImages().charAt(i));
                    if (a.equals(",")) {
                        // For "image/a.jpg,image/b.jpg" the first comma is at index 11, so
                        // substring(0, 11) is "image/a.jpg".
                        String image_url = item.getImages().substring(0, i);

                        Glide.with(XjfApplication.context).load("http://oss.cdn.example/" +
                                image_url).apply(GlideUtil.getCenterOptions()).into(cover);
                        break;
                    }

                }
            } else {
                // Without the ",image/" pattern the whole string is appended to the CDN prefix, so
                // a single path loads as is.
                Glide.with(XjfApplication.context).load("http://oss.cdn.example/" +
                        item.getImages()).apply(GlideUtil.getCenterOptions()).into(cover);
            }
            // Liked rows show the raised icon and red count text; unliked rows show the lowered
            // icon and grey text.
            if (item.isIsZan()) {
                isZan = true;
                good_ic.setImageResource(R.mipmap.comm_good_up);
                good.setTextColor(Color.parseColor("#FC4C4C"));
            } else {
                isZan = false;
                good_ic.setImageResource(R.mipmap.comm_good_down);
                good.setTextColor(Color.parseColor("#999999"));
            }

            holder.setVisible(R.id.state, true);
            holder.setVisible(R.id.stateIcon, true);

            // The label is disabled for viewers who are neither admin nor circle creator, so only
            // they can open the review menu below.
            if (isAdmin || isCreator) {
                holder.getView(R.id.state).setEnabled(true);
            } else {
                holder.getView(R.id.state).setEnabled(false);
            }

            // Status 0, 1 and 2 map to waiting, passed and failed, each with its own colour and
            // icon. Any other value leaves the label as last bound.
            if (item.getStatus() == 0) {
                holder.setText(R.id.state, "待审核");
                holder.setTextColor(R.id.state, Color.parseColor("#FED424"));
                holder.setImageResource(R.id.stateIcon, R.mipmap.class_wait);
            } else if (item.getStatus() == 1) {
                holder.setText(R.id.state, "已通过");
                holder.setTextColor(R.id.state, Color.parseColor("#18A593"));
                holder.setImageResource(R.id.stateIcon, R.mipmap.class_pass);
            } else if (item.getStatus() == 2) {
                holder.setText(R.id.state, "未通过");
                holder.setTextColor(R.id.state, Color.parseColor("#FC4C4C"));
                holder.setImageResource(R.id.stateIcon, R.mipmap.class_fail);
            }

            // Same rule as the comment count: zero shows the word label.
            if (item.getZanNum() == 0) {
                holder.setText(R.id.goodcount, "点赞");
            } else {
                holder.setText(R.id.goodcount, item.getZanNum() + "");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the submission by its object id, not by the row's own
                    // id.
                    RouterCenter.toSmallComplete(item.getObjectId());
                }
            });

            holder.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentView commentView = new CommentView(activity);
                    // A new CommentView is passed in on each tap; the other arguments go to
                    // ShareUtils unchanged.
                    ShareUtils.share(activity, 1, 5, item.getId(), commentView, null);
                }
            });

            holder.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on each tap and stored in the fragment field, so
                    // addComment closes the one that was just opened.
                    commentDialog = new CommentDialog(activity, true);
                    commentDialog.show();
                    commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(EditText comment, String message) {
                            // "-1" marks the comment as having no parent, and the captured
                            // position tells addComment which row's count to raise.
                            addComment(item.getId(), message, "-1", position);
                        }
                    });
                }
            });
            holder.getView(R.id.good).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's own like flag decides between undo and like, so repeated taps
                    // alternate as responses arrive.
                    if (item.isIsZan()) {
                        cancel(item);
                    } else {
                        goods(item);
                    }
                }
            });
            holder.getView(R.id.focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a user can't be followed, matching the bind step that fills
                    // user fields only when a user exists.
                    if (item.getUser() == null) {
                        return;
                    }
                    // The current follow flag is passed so focus can pick between the follow and
                    // unfollow requests.
                    focus(item.getUser().getId(), item.isFollow(), position);
                }
            });
            holder.setText(R.id.pay_number, item.getPrice() + "学习币");

            holder.getView(R.id.state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Menu positions 0 to 3 match the cases in onClassClickListener; "取消" at index
                    // 3 only closes the dialog.
                    List<String> items = Arrays.asList("通过", "不通过", "删除", "取消");
                    // The row is remembered in a shared field because the menu listener is one
                    // instance shared by all rows.
                    adapterPosition = position;
                    bottomDialog = BottomDialog.showBottom(activity, items,
                            onClassClickListener, 4, "#FC4C4C");
                }
            });
        }

        /**
         * Each choice closes the dialog and then acts on the row stored in adapterPosition.
         */
        BottomDialog.OnItemClickListener onClassClickListener = new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bottomDialog.cancel();
                // Choice 0 sets status 1, shown as passed, and choice 1 sets status 2, shown as
                // failed. Choice 2 deletes the row, and any other choice does nothing more.
                switch (position) {
                    case 0:
                        verify(data.get(adapterPosition).getId(), adapterPosition, 1);
                        break;
                    case 1:
                        verify(data.get(adapterPosition).getId(), adapterPosition, 2);
                        break;
                    case 2:
                        deleteDynamic(data.get(adapterPosition).getId(), adapterPosition);
                        break;
                }
            }
        };

        /**
         * Likes the submission with type 4. On success the item's flag is set and its count raised
         * by one locally.
         */
        private void goods(final ClassMicroEntity item) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", item.getId());
            map.put("type", 4);
            HttpHelper.getHttpHelper().doGet(Connects.good, map, new CallBack() {
                @Override
                public void success(int code, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item.setIsZan(true);
                            item.setZanNum(item.getZanNum() + 1);
                            good.setText(item.getZanNum() + "");
                            isZan = true;
                            // The row is found again by indexOf rather than by bind position, so
                            // the right row is rebound even if rows moved while the request was
                            // running.
                            int index = microCourseList.indexOf(item);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {

                }
            });
        }

        /**
         * objectId is the user to follow. isFocus is the current state, so true sends the unfollow
         * request and false the follow request.
         */
        private void focus(String objectId, final boolean isFocus, final int position) {
            // Guests are sent to the login screen and no request is made.
            if (!AppUtils.isLogin(activity)) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("followUserId", objectId);
            String cancelPath = Connects.focus_cancel;
            String focusPath = Connects.focus;
            String urlPath = isFocus ? cancelPath : focusPath;
            HttpHelper.getHttpHelper().doGet(urlPath, map, new CallBack() {
                @Override
                public void success(int code, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the state is flipped, and every row by the author at
                            // position is updated, not only the tapped one.
                            updateFocusView(!isFocus, position, microCourseList.get(position)
                                    .getUserId());
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {
                }
            });
        }

        /**
         * Sets the follow flag on every row whose author id matches userId and rebinds each, so
         * all of that user's submissions show the same state.
         */
        private void updateFocusView(final boolean isFocus, int position, String
                userId) {
            for (int i = 0; i < microCourseList.size(); i++) {
                if (microCourseList.get(i).getUserId().equals(userId)) {
                    microCourseList.get(i).setFollow(isFocus);
                    notifyItemChanged(i);
                }
            }
        }

        /**
         * Undoes a like: same request shape as goods with a different path, and on success the
         * count is lowered by one.
         */
        private void cancel(final ClassMicroEntity item) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", item.getId());
            map.put("type", 4);
            HttpHelper.getHttpHelper().doGet(Connects.like_cancel, map, new CallBack() {
                @Override
                public void success(int code, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item.setIsZan(false);
                            item.setZanNum(item.getZanNum() - 1);
                            good.setText(item.getZanNum() + "");
                            isZan = false;
                            // As in goods, the row is found by identity before notifying.
                            int index = microCourseList.indexOf(item);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }
                    });
                }

                @Override
                public void failure(int code, String msg) {

                }
            });
        }

        /**
         * Row chosen in the review menu. It starts at 0 and is overwritten on each state-label
         * tap.
         */
        public int adapterPosition = 0;

        /**
         * Deletes the submission by id. On success its row is removed from the shared list and
         * every row is rebound.
         */
        public void deleteDynamic(String id, final int position) {
            Map map = new HashMap<>();
            map.put("id", id);
            HttpHelper.getHttpHelper().doGet(Connects.dynamic_delete, map, new CallBack() {
                @Override
                public void success(int code, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomDialog.cancel();
                            // data is the fragment's list, so this removal is also what the
                            // fragment's later page loads and follow updates see.
                            data.remove(position);
                            // A full rebind is used so that every row's captured position is
                            // refreshed after the shift.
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
         * Sends the review result; status is 1 or 2 from the menu. The row changes only on
         * success; failure leaves it as shown.
         */
        private void verify(String id, final int position, final int status) {
            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            map.put("id", id);
            HttpHelper.getHttpHelper().doGet(Connects.verify_task, map, new CallBack() {
                @Override
                public void success(int code, String result) {
                    // The success callback hands off to updateView, which moves to the UI thread
                    // itself.
                    updateView(position, status);
                }

                @Override
                public void failure(int code, String msg) {

                }
            });
        }

        private void updateView(final int position, final int status) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The entity is changed in place and rebound, which redraws the state label
                    // with the colour and icon for the new status.
                    ClassMicroEntity classMicroEntity = data.get(position);
                    classMicroEntity.setStatus(status);
                    data.set(position, classMicroEntity);
                    notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Takes the dialog's input field together with the entered text.
     */
    public interface OnCommitListener {
        void onCommit(EditText comment, String message);
    }

}
