/*
 * Shows a course's top-level comments in a paged list and lets the user like a comment or mark it
 * as featured. initView reads the course id and Course from the arguments, wires the adapter to
 * beanList and loads page 1. Load-more then requests the page held in num, which only advances
 * after a response that returned comments. beanList is the one list shared by the adapter, the
 * click handler and every network callback, and every change to it runs inside runOnUiThread. The
 * fragment is registered with EventBus from onCreate to onDestroy, so a GoodCommentEvent reloads
 * from page 1; pull-to-refresh is passed on as a TabRefreshEvent.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.Event.CourseEvent;
import com.talrivel.zhuoyueparent.Event.GoodCommentEvent;
import com.talrivel.zhuoyueparent.Event.TabRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.entity.CourseDetail;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论
 */

public class CourseCommentFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerview)
    public RecyclerView listView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Read from the "course_id" argument in initView and sent as typeId on every list request.
     */
    private String courseId;
    private List<Comment> data;
    private Course course;
    private CourseDetail courseDetail;
    private CommentAdaptrer commentAdapter;
    /**
     * Handed to the adapter by reference, so clearing or adding here and then calling
     * notifyDataSetChanged is how the list on screen changes.
     */
    private List<Comment> beanList = new ArrayList<Comment>();
    /**
     * Next page to request, starting at 1; reset to 1 for a full reload and incremented after each
     * page that returned comments. Example: after the first load num is 2, so the first load-more
     * asks for page 2.
     */
    private int num = 1;
    private int pageSize = 50;

    @Override
    protected int getContentView() {
        return R.layout.fragment_comment_course;
    }


    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
    }


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Both values come from the arguments bundle; Course may be absent, which the null check
        // at the end of this method allows.
        courseId = bundle.getString("course_id");
        course = bundle.getParcelable("Course");
        commentAdapter = new CommentAdaptrer(R.layout.item_comment, beanList);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(commentAdapter);
        listView.setHasFixedSize(false);
        listView.setNestedScrollingEnabled(false);
        //子项的点击
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the two child views registered with addOnClickListener in convert reach
                // this switch; position indexes beanList directly.
                switch (view.getId()) {
                    case R.id.ll_item_comment_good://点赞
                        goods(beanList.get(position).getCommentId(), position);
                        break;
                    case R.id.iv_item_comment_choice://设为精选
                        // Featuring is only requested for an audited comment still at status 1;
                        // once choice sets it to 2, further taps send nothing.
                        if (beanList.get(position).isAudit()) {
                            if (beanList.get(position).getStatus() == 1) {
                                choice(beanList.get(position).getCommentId(), position);
                            }
                        }

                        break;
                }
            }
        });

        // Initial load: page 1 with isLoadMore false, so the list is replaced rather than appended
        // to.
        num = 1;
        getData(num, false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh does not reload the list here; it only posts TabRefreshEvent(1)
                // on the bus.
                EventBus.getDefault().post(new TabRefreshEvent(1));
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore runs right away, before the response arrives, so the footer stops
                // spinning whether or not the request succeeds.
                getData(num, true);
                refreshLayout.finishLoadMore();
            }
        });
        // Copies the auth and buy flags from the Course onto its nested CourseDetail when both
        // exist.
        if (course != null) {
            courseDetail = course.getCourseData();
            if (courseDetail != null) {
                courseDetail.setAuth(course.isAuth());
                courseDetail.setBuy(course.isBuy());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, which is guarded by isRegistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The BGA delegate callbacks are left empty; paging is driven by the SmartRefreshLayout
     * listeners set in initView.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    /**
     * Fetches one page of top-level comments for this course (type "0", parentId "-1") and applies
     * it on the UI thread. A full load replaces beanList and a load-more appends to it. A callback
     * type of 2 is handled as no data: a full load clears the list and shows the empty view and
     * llParent, while a load-more only shows a toast. Any other type is parsed as a Comment array
     * and advances num.
     */
    private void getData(final int page, final boolean isLoadMore) {
        Map<String, Object> pm = new HashMap<>();
        pm.put("page", page + "");
        pm.put("limit", pageSize + "");
        pm.put("type", "0");//课程评论
        pm.put("typeId", courseId);//课程评论
        pm.put("parentId", "-1");
        HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, pm, new CallBack() {
            @Override
            public void success(final int type, final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("testdev", "run: " + result);
                        // Drops a load-more response whose page no longer matches num. Example:
                        // two load-mores both ask for page 2; the first success sets num to 3, so
                        // the second (2 != 3) is dropped instead of adding page 2 twice.
                        if (isLoadMore && page != num) {
                            return;
                        }
                        if (type == 2) {
                            if (!isLoadMore) {
                                beanList.clear();
                                commentAdapter.notifyDataSetChanged();
                                commentAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.layout_empty, null));
                                llParent.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showLong(activity, "暂无更多数据~");
                            }
                        } else {
                            llParent.setVisibility(View.GONE);
                            ArrayList<Comment> list = DataFactory.jsonToArrayList(result, Comment.class);
                            if (!isLoadMore) {
                                beanList.clear();
                            }
                            beanList.addAll(list);
                            // num only advances here, so a failed or empty response leaves it
                            // unchanged and the next load-more asks for the same page again.
                            num = num + 1;
                            if (commentAdapter != null) {
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                // Failure only re-notifies the adapter; beanList and num stay as they were.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CourseEvent event) {
        CourseDetail courseDetail = event.getCourseDetail();
        if (courseDetail != null) {
            CommentBean commentBean = new CommentBean();
            commentBean.setId(courseDetail.getCourseId());
            commentBean.setType(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodCommentEvent event) {
        // Any GoodCommentEvent resets paging and reloads page 1, replacing beanList.
        num = 1;
        getData(num, false);
    }

    /**
     * 评论列表
     */
    private static class CommentAdaptrer extends BaseQuickAdapter<Comment, BaseViewHolder> {
        public CommentAdaptrer(int layoutResId, @Nullable List<Comment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            Glide.with(XjfApplication.context).load(item.getUserPhoto()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) helper.getView(R.id.cir_item_comment_avar));
            helper.setText(R.id.tv_item_comment_name, AppUtils.getNickName(item.getUserName()));
            helper.setText(R.id.tv_item_comment_comment, item.getContent());
            helper.setText(R.id.tv_item_comment_time, Dateutils.getRencentTime(item.getCreateTime()));
            // isPrais chooses between the liked and not-liked icon and between two colours for the
            // count.
            if (item.isPrais()) {
                helper.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_up);
                helper.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#FC4C4C"));
            } else {
                helper.setImageResource(R.id.iv_item_comment_good, R.mipmap.comm_good_down);
                helper.setTextColor(R.id.tv_item_comment_goodcount, Color.parseColor("#999999"));
            }
            helper.setText(R.id.tv_item_comment_goodcount, item.getPraisNum() + "");
            // The feature icon is shown only when isAudit is true; status 1 gets the normal icon,
            // which the click handler lets the user tap to feature, and status 2 gets the featured
            // icon.
            if (item.isAudit()) {
                helper.getView(R.id.iv_item_comment_choice).setVisibility(View.VISIBLE);
                if (item.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_item_comment_choice, R.mipmap.comment_choice_normal);
                } else if (item.getStatus() == 2) {
                    helper.setImageResource(R.id.iv_item_comment_choice, R.mipmap.comment_choice_true);
                }
            } else {
                helper.setVisible(R.id.iv_item_comment_choice, false);
            }
            // Registering these ids is what sends taps on them to the OnItemChildClickListener set
            // in initView.
            helper.addOnClickListener(R.id.ll_item_comment_good);
            helper.addOnClickListener(R.id.iv_item_comment_choice);
        }
    }

    /**
     * Sends status 2 for the comment id; on success the local item is set to status 2, so its row
     * shows the featured icon and the status check in the click handler ignores further taps. A
     * failure changes nothing.
     */
    private void choice(String id, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_choice, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                beanList.get(position).setStatus(2);
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    /**
     * Sends the comment id with type 2 and reads praisNum from the JSON response. A server count
     * below the local one is treated as an unlike: the local count drops by one and isPrais is
     * cleared. Otherwise the server count is stored and isPrais is set. Example: local 5 and
     * server 4 gives 4, not liked; local 5 and server 6 gives 6, liked.
     */
    private void goods(String commentId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, params, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonParser jsonParser = new JsonParser();
                // Parsed on the callback's thread before switching to the UI thread; only the
                // resulting int is carried into the Runnable.
                final int code = jsonParser.parse(result).getAsJsonObject().get("praisNum").getAsInt();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code < beanList.get(position).getPraisNum()) {
                            beanList.get(position).setPraisNum(beanList.get(position).getPraisNum() - 1);
                            beanList.get(position).setPrais(false);
                        } else {
                            beanList.get(position).setPraisNum(code);
                            beanList.get(position).setPrais(true);
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }


}
