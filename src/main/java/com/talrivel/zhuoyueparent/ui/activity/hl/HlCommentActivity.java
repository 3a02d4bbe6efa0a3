/*
 * Shows a paged list of comments for one object, fetched 10 rows per request with OkGo and parsed
 * with Gson into mDatas, which backs the adapter. A pull to refresh reloads page 1 and a load more
 * asks for the next page, both through getRefresh and getDatas, which share the page field. Row
 * taps praise a comment, open a user's detail screen, or open HlPushCommentActivity to reply.
 * EventBus events trigger a reload or briefly block content taps, and the registration made in
 * initView is removed in onDestroy.
 */
package com.talrivel.zhuoyueparent.ui.activity.hl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.PostHlCommentEvent;
import com.talrivel.zhuoyueparent.Event.StopClickEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.HlCommentAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.HlCommentListBean;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlCommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_hl_comment)
    RecyclerView rvHlComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classFansLayout)
    RelativeLayout classFansLayout;
    @BindView(R.id.pb_card)
    ProgressBar pbCard;
    @BindView(R.id.fl_comment_publish)
    FrameLayout flCommentPublish;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_push_comment)
    TextView tvPushComment;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    private Gson mGson;
    /**
     * Sent as objectType on every list request; it is -1 when the launching intent has no "type"
     * extra.
     */
    private int type;
    private String courseId;
    /**
     * The 1-based number of the page asked for last. Refresh resets it to 1, load more increments
     * it, and a failed request steps it back.
     */
    private int page = 1;
    private HlCommentAdapter mAdapter;
    /**
     * Adapter positions from the click handlers index this list directly, so it has to match the
     * rows on screen.
     */
    private List<HlCommentListBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    private User user;
    /**
     * Gates replies started by tapping a comment's text; StopClickEvent turns it off for 500 ms.
     */
    private boolean isClick = true;

    @Override
    public int getContentView() {
        return R.layout.activity_hl_comment;
    }

    @Override
    public void initView() {
        Drawable drawableSelect = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable drawableNormal = getResources().getDrawable(R.mipmap.icon_love_normal);
        // Screen width in pixels, passed to the adapter together with the two praise icons.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mGson = new Gson();
        type = getIntent().getIntExtra("type", -1);
        courseId = getIntent().getStringExtra("id");

        mAdapter = new HlCommentAdapter(R.layout.item_hl_comment, mDatas, drawableNormal, drawableSelect, width, courseId);
        rvHlComment.setLayoutManager(new LinearLayoutManager(this));
        rvHlComment.setAdapter(mAdapter);
        // The first page is requested directly, not through autoRefresh, so this load does not go
        // through the refresh listener.
        getDatas(type, courseId, page);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh(refreshLayout, true);
            }
        });
        initClick(mAdapter);
        // The two @Subscribe methods receive events only from here until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends a GET to the user info URL with type=APP and stores the parsed User in the user field;
     * a failure leaves user as it was.
     */
    private void getUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "APP");
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, params, new CallBack() {
            @Override
            public void success(int whichHttpCode, String result) {
                user = (User) DataFactory.getInstanceByJson(User.class, (result));
            }

            @Override
            public void failure(int whichHttpCode, String result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister is called only on an instance EventBus has registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Constant.HL_COMMENT = "";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Each event clears isClick and posts its own reset 500 ms later on the main thread. With
     * events at 0 ms and 300 ms, clicks come back at 500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopClickEvent stopClickEvent) {
        if (stopClickEvent != null) {
            isClick = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isClick = true;
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PostHlCommentEvent postHlCommentEvent) {
        if (postHlCommentEvent != null) {
            // Types 0, 1 and 2 all call autoRefresh, which reloads page 1 through the refresh
            // listener. Any other type is ignored.
            switch (postHlCommentEvent.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
                case 1:
                    refreshLayout.autoRefresh();
                    break;
                case 2:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    private void initClick(HlCommentAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view. position is the adapter position
                // and is used as an index into mDatas.
                switch (view.getId()) {
                    case R.id.tv_hl_comment_praise://点赞
                        praise(position);
                        break;
                    case R.id.tv_hl_comment_name:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.iv_hl_comment_avatar:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                    case R.id.tv_hl_comment_content:
                        // Only a tap on the comment text is gated by isClick; the reply button
                        // below always opens the reply screen.
                        if (isClick) {
                            initPush(position);
                        } else {
                            return;
                        }
                        break;
                    case R.id.tv_item_hl_comment://发评论
                        initPush(position);
                        break;
                }
            }
        });
    }

    /**
     * Starts the reply screen for the row's comment, passing its comment id as parentId, the
     * course id as objectId, the row position and the author's nickname.
     */
    private void initPush(int position) {
        Intent intent = new Intent(this, HlPushCommentActivity.class);
        intent.putExtra("parentId", mDatas.get(position).getCommentId());
        intent.putExtra("objectId", courseId);
        intent.putExtra("pos", position);
        intent.putExtra("name", mDatas.get(position).getUserNickname());
        startActivity(intent);
    }

    /**
     * Appends the row's comment id to the praise URL. On status 200 the row is marked praised and
     * its count is raised locally without a reload, so a count of 4 shows as 5.
     */
    private void praise(final int position) {
        OkGo.<String>get(Connects.HL_COMMENT_PRAISE + mDatas.get(position).getCommentId())
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SuccessBean successBean = mGson.fromJson(response.body(), SuccessBean.class);
                        if (successBean.getStatus() == 200) {
                            mDatas.get(position).setZan(true);
                            mDatas.get(position).setZanCount(mDatas.get(position).getZanCount() + 1.0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * page is the page this call requests. It is kept apart from the field so the callback can
     * check whether the field has moved on since.
     */
    private void getDatas(int type, String courseId, final int page) {
        OkGo.<String>get(Connects.GET_HL_COMMENT)
                .params("objectType", type)
                .params("objectId", courseId)
                .params("page", page)
                .params("limit", 10)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("lixiaofei", "onSuccess: " + response.body());
                        HlCommentListBean hlCommentListBean = mGson.fromJson(response.body(), HlCommentListBean.class);
                        if (hlCommentListBean.getStatus() == 200) {
                            List<HlCommentListBean.PageDataBean.RowsBean> rows = hlCommentListBean.getPageData().getRows();
                            pbCard.setVisibility(View.GONE);
                            rvHlComment.setVisibility(View.VISIBLE);
                            rlNoNetwork.setVisibility(View.GONE);
                            flCommentPublish.setVisibility(View.VISIBLE);
                            // Total arrives as a string and is parsed to an int. A total of 1500
                            // shows as (999+), while 42 shows as (42).
                            if (Integer.parseInt(hlCommentListBean.getPageData().getTotal()) > 999) {
                                title.setText("全部评论" + "(999+)");
                            } else {
                                title.setText("全部评论" + "(" + hlCommentListBean.getPageData().getTotal() + ")");
                            }
                            // An empty page 1 means there are no comments, so the list is cleared
                            // and the empty view shown. An empty later page marks the end with a
                            // footer. In both cases load more stays off until a refresh turns it
                            // back on.
                            if (rows.size() == 0) {
                                if (page == 1) {
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mAdapter.setEmptyView(LayoutInflater.from(HlCommentActivity.this).inflate(R.layout.layout_empty, null));
                                } else {
                                    mAdapter.addFooterView(LayoutInflater.from(HlCommentActivity.this).inflate(R.layout.item_no_more_foot, null));
                                }
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // Page 1 replaces the whole list, and later pages are appended
                                // through the adapter's addData.
                                if (page == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(rows);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.addData(rows);
                                }
                            }
                        } else {
                            ToastUtils.showShort(HlCommentActivity.this, hlCommentListBean.getMessage());
                            // The field is stepped back only if it still equals the failed page,
                            // and only above page 1. If page 3 fails, page returns to 2, so the
                            // next load more asks for 3 again.
                            if (page > 1 && HlCommentActivity.this.page == page) {
                                HlCommentActivity.this.page = page - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the content is swapped for the retry view and the
                        // publish bar is hidden. Tapping the retry view calls autoRefresh.
                        rlNoNetwork.setVisibility(View.VISIBLE);
                        pbCard.setVisibility(View.GONE);
                        flCommentPublish.setVisibility(View.GONE);
                        if (page > 1 && HlCommentActivity.this.page == page) {
                            HlCommentActivity.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * b true means refresh and false means load more. The work is posted to the layout's queue
     * with no delay, and finishRefresh or finishLoadMore runs right after the request is sent, so
     * the indicator stops before the response arrives.
     */
    private void getRefresh(final RefreshLayout refreshLayout, final boolean b) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    page = 1;
                    // Undoes what an empty page did: the end-of-list footer is removed and load
                    // more is turned back on.
                    mAdapter.removeAllFooterView();
                    refreshLayout.setEnableLoadMore(true);
                    getDatas(type, courseId, page);
                    refreshLayout.finishRefresh();
                } else {
                    // Advances the page before requesting it, so page holds the number last asked
                    // for; a failed request steps it back.
                    page++;
                    getDatas(type, courseId, page);
                    refreshLayout.finishLoadMore();
                }
            }
        }, 0);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires up the @OnClick methods for this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_push_comment)//主动发评论
    public void onPushViewClicked() {
        Intent intent = new Intent(this, HlPushCommentActivity.class);
        // Uses -1 for parentId and pos in place of a row's comment id and position, and sends no
        // name extra.
        intent.putExtra("parentId", "-1");
        intent.putExtra("objectId", courseId);
        intent.putExtra("pos", -1);
        startActivity(intent);
    }

    @OnClick(R.id.rl_no_network)
    public void onNetViewClicked() {
        refreshLayout.autoRefresh();
    }
}
