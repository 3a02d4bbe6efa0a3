/*
 * Shows the paginated comment list for the item named by the "id" and "type" intent extras, 20
 * comments per page, with pull-to-refresh and load-more from SmartRefreshLayout. checkNet chooses
 * between the no-network panel and the first load. getRefresh resets or advances the shared page
 * field and calls getData. getData's callbacks update mDatas and the adapter on the UI thread.
 * Tapping a comment's praise area goes through priase. The publish button opens
 * CommentPublishActivity, and onActivityResult either refreshes the list or keeps the unsent draft
 * for the next attempt.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.SpecailCommentAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Comment;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日一说评论列表页面
 */
public class OneDayOneSpeckCommentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_one_day_one_say_comment)
    RecyclerView rvOneDayOneSayComment;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rf_one_day_one_say_comment)
    SmartRefreshLayout rfOneDayOneSayComment;
    @BindView(R.id.fl_comment_publish)
    FrameLayout flCommentPublish;
    @BindView(R.id.pb_course)
    ProgressBar pbCourse;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    /**
     * Current 1-based page. Refresh sets it to 1, load-more increments it before the request, and
     * a failed later page steps it back.
     */
    private int page = 1;
    private SpecailCommentAdapter mAdapter;
    /**
     * priase looks up comments here by adapter position, so this list must stay in step with the
     * adapter's items; page 1 clears it and each page appends to it.
     */
    private List<Comment> mDatas = new ArrayList<>();
    private String id;
    /**
     * Stays -1 when the caller passed no "type" extra; it is sent unchanged as the "type" query
     * parameter and forwarded to the publish screen.
     */
    private int type;
    //发表评论的请求码
    private static final int COMMENT_REQUEST = 0x333;
    /**
     * Draft text from a publish attempt that came back unconfirmed. It starts empty and is handed
     * back to CommentPublishActivity on the next open so the user can resume typing.
     */
    private String mLastContent = "";

    @Override
    public int getContentView() {
        return R.layout.activity_one_day_one_say_comment;
    }

    @Override
    public void initView() {
        title.setText("评论");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        mAdapter = new SpecailCommentAdapter(R.layout.item_specail_comment, mDatas, 1);
        rvOneDayOneSayComment.setLayoutManager(new LinearLayoutManager(this));
        rvOneDayOneSayComment.setAdapter(mAdapter);
        // Both gestures share getRefresh: load-more passes false (next page) and pull-to-refresh
        // passes true (back to page 1).
        rfOneDayOneSayComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        // Only the praise area of a row is handled; clicks on any other child view fall through
        // the switch and do nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_comment_good:
                        priase(position);
                        break;
                }
            }
        });
    }

    /**
     * Sends commentId with type 2 to the praise endpoint. It reads the count the server returns: a
     * lower count than the local one means the tap removed a praise, otherwise it added one.
     * Example: local 5, server 4 gives 4 and not praised; server 6 gives 6 and praised; server 5
     * keeps 5 and marks it praised.
     */
    private void priase(int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        final Comment comment = mDatas.get(position);
        map.put("commentId", comment.getCommentId());
        map.put("type", 2);
        HttpHelper.getHttpHelper().doGet(Connects.comment_good, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                JsonParser parser = new JsonParser();
                JsonElement tElement = parser.parse(result);
                // The JSON is parsed on the callback's thread; only the model and adapter changes
                // are posted to the UI thread below.
                final int code = tElement.getAsJsonObject().get("praisNum").getAsInt();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code < comment.getPraisNum()) {
                            comment.setPraisNum(comment.getPraisNum() - 1);
                            comment.setPrais(false);
                        } else {
                            comment.setPraisNum(code);
                            comment.setPrais(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the publish screen, triggers the layout's
        // refresh so page 1 is loaded again.
        rfOneDayOneSayComment.autoRefresh();
    }

    @Override
    public void initData() {
        checkNet();
    }

    /**
     * A network state of 0 hides the list, progress bar and publish button and shows the
     * no-network panel. Otherwise it loads the current page. Tapping that panel calls this again,
     * so a retry uses whatever page holds then.
     */
    private void checkNet() {
        //先判断网络状态
        if (NetworkUtils.getNetworkState(this) == 0) {
            flCommentPublish.setVisibility(View.GONE);
            pbCourse.setVisibility(View.GONE);
            rvOneDayOneSayComment.setVisibility(View.GONE);
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {//网络正常
            flCommentPublish.setVisibility(View.VISIBLE);
            pbCourse.setVisibility(View.VISIBLE);
            rlNoNetwork.setVisibility(View.GONE);
            rvOneDayOneSayComment.setVisibility(View.VISIBLE);
            getData(page, id, type);
        }
    }

    /**
     * Posted with zero delay so the work runs on a later pass of the layout's message queue.
     * Refresh re-enables load-more, which an empty page disables, and clears footers.
     * finishRefresh and finishLoadMore run right after the request is started, not when its
     * response arrives.
     */
    private void getRefresh(RefreshLayout refreshLayout, final boolean isRefresh) {
        refreshLayout.getLayout().postDelayed((new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getData(page, id, type);
                    refreshLayout.finishRefresh();
                } else {
                    page++;
                    getData(page, id, type);
                    refreshLayout.finishLoadMore();
                }
            }
        }), 0);
    }

    /**
     * The page parameter is captured per request, so the callbacks compare against the page this
     * request asked for rather than the field, which may have moved on. parentId "-1" and limit
     * "20" are sent as strings with every request.
     */
    private void getData(final int page, String typeId, int type) {
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("limit", "20");
        map.put("type", type);
        map.put("typeId", typeId);
        map.put("parentId", "-1");
        try {
            HttpHelper.getHttpHelper().doGet(Connects.comment_list_url, map, new CallBack() {
                @Override
                public void success(final int type, final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("devuser", "run: " + result);
                            pbCourse.setVisibility(View.GONE);
                            llContent.setVisibility(View.VISIBLE);
                            // A callback type of 2 is handled as "no data". On page 1 the list is
                            // cleared and the empty text shown; on later pages a toast appears.
                            // Either way load-more stays off until the next refresh turns it back
                            // on.
                            if (type == 2) {
                                if (page == 1) {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    Log.e("devuser", "run: 没有数据");
                                } else {
                                    ToastUtils.showLong(OneDayOneSpeckCommentActivity.this, "暂无更多数据~");
                                }
                                rfOneDayOneSayComment.setEnableLoadMore(false);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                                ArrayList<Comment> comments = DataFactory.jsonToArrayList(result, Comment.class);
                                // Page 1 replaces the list, so a refresh never duplicates rows;
                                // later pages are appended after the existing ones.
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                mAdapter.addData(comments);
                            }
                        }
                    });

                }

                @Override
                public void failure(int type, String error) {
                    // On failure the adapter is only redrawn; the progress bar and empty text keep
                    // their current state. A failed load-more steps page back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The second check stops a late failure from undoing a refresh. If a
                            // refresh reset the field to 1 while a page-3 request was in flight,
                            // the field no longer equals 3 and is left alone.
                            if (page > 1 && OneDayOneSpeckCommentActivity.this.page == page) {
                                OneDayOneSpeckCommentActivity.this.page = page - 1;
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is only printed; the progress bar and
            // list keep their current visibility.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless it is the publish request, finished with RESULT_OK and carrying data.
        if (requestCode == COMMENT_REQUEST && resultCode == RESULT_OK && data != null) {
            boolean isConfirmed = data.getBooleanExtra("isComfirm", false);
            String content = data.getStringExtra("conetent");
            if (isConfirmed) {
                //发表成功后刷新全部评论
                rfOneDayOneSayComment.autoRefresh();
            } else {
                // The extra may be absent, leaving null here; the value is stored as is and sent
                // back with the next publish click.
                mLastContent = content;
            }
        }
    }

    @OnClick(R.id.fl_comment_publish)
    public void onViewCommentClicked() {
        // Passes the saved draft plus the same type and id used for the list, so a new comment
        // attaches to the item being shown.
        Intent intent = new Intent(this, CommentPublishActivity.class);
        intent.putExtra("content", mLastContent);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        startActivityForResult(intent, COMMENT_REQUEST);
    }

    @OnClick(R.id.rl_no_network)
    public void onViewNoNetClicked() {
        checkNet();
    }
}
