/*
 * Shows a searchable, paged list of clock-in notes. The launching screen passes a date, a type and
 * an overdue flag through enter, and initEvent reads them back and sets up the adapter, the
 * refresh layout and the search box. Each search, pull-to-refresh or load-more asks the presenter
 * for one page filtered by keyword, type and date, and the presenter answers through
 * getDataSuccess, which replaces the list on page 1 or appends to it otherwise. The page counter,
 * the saved keyword and mDatas are shared by all these paths. Item clicks open comments, sharing
 * or a user page, and a comment event from the bus reloads one note's comments.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.Event.roseplay.CommentRefreshEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.RoseClockinAdapter;
import com.talrivel.zhuoyueparent.bean.NoteDetailsBean;
import com.talrivel.zhuoyueparent.bean.RoaseClockinBean;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.mvp.presenter.SearchClockinNotesPresenter;
import com.talrivel.zhuoyueparent.mvp.view.SearchClockinNotesView;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.hl.HlPushCommentActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.NetworkUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more and refresh listener and as the view the presenter reports to;
 * mPresenter comes from the base class, built through createPresenter.
 */
public class SearchClockinNotesActivity extends MvpBaseActivity<SearchClockinNotesView, SearchClockinNotesPresenter> implements OnLoadMoreListener, OnRefreshListener, SearchClockinNotesView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_activity_indent_update)
    RecyclerView rvActivityIndentUpdate;
    @BindView(R.id.rf_activity_indent_update)
    SmartRefreshLayout rfActivityIndentUpdate;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_buy_ground_card_history)
    TextView tvBuyGroundCardHistory;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.edt_search_content)
    EditText edtSearchContent;
    @BindView(R.id.tv_search_back)
    TextView tvSearchBack;

    /**
     * Read from the launch intent, or -1 when the extra is absent; only the value 1 switches the
     * share text to the variants chosen by isOverdue.
     */
    private int type;
    private String date;
    private boolean isOverdue;
    private RoseClockinAdapter mAdapter;
    private List<RoaseClockinBean.DataBean> mDatas = new ArrayList<>();
    /**
     * One-based page number: search and refresh reset it to 1, load-more increments it, and
     * getDataSuccess reads it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Keyword of the last submitted search, empty until one is made, so a refresh or load-more
     * before any search sends an empty keyword.
     */
    String mKeyword = "";

    /**
     * The extras use the same keys that initEvent reads back, so renaming one side breaks the
     * other; a missing isOverdue reads back as false.
     */
    public static void enter(Activity context, String date, int type, boolean isOverdue) {
        Intent intent = new Intent();
        intent.putExtra("date", date);
        intent.putExtra("type", type);
        intent.putExtra("isOverdue",isOverdue);
        intent.setClass(context, SearchClockinNotesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        type = getIntent().getIntExtra("type", -1);
        date = getIntent().getStringExtra("date");
        isOverdue = getIntent().getBooleanExtra("isOverdue",false);
        // The selected and unselected heart drawables and the screen width are passed to the
        // adapter for its rows.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_love_select);
        Drawable unSelectDrawable = getResources().getDrawable(R.mipmap.icon_love_normal);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        tvBuyGroundCardHistory.setVisibility(View.VISIBLE);
        title.setText("");
        mAdapter = new RoseClockinAdapter(R.layout.item_roase_clockin, mDatas, screenWidth, drawable, unSelectDrawable);
        rvActivityIndentUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvActivityIndentUpdate.setAdapter(mAdapter);
        initClick(mAdapter);
        rfActivityIndentUpdate.setOnLoadMoreListener(this);
        rfActivityIndentUpdate.setOnRefreshListener(this);
        // Only toggles the no-network banner; it does not load any data itself.
        checkNet();

        edtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Page goes back to 1, load-more is
                // re-enabled and any end-of-list footer is removed, so the new results start
                // fresh; returning false does not consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    rfActivityIndentUpdate.setEnableLoadMore(true);
                    mAdapter.removeAllFooterView();
                    // The keyword is saved before the request so later refresh and load-more calls
                    // reuse it.
                    mKeyword = edtSearchContent.getText().toString().trim();
                    mPresenter.getDatas(page, type, edtSearchContent.getText().toString().trim(), date);
                    hiddenSoftInput();
                }
                return false;
            }
        });
        // Registration is guarded so a repeated initEvent cannot register twice; onDestroy
        // unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hiddenSoftInput();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCommentRefresh(CommentRefreshEvent event) {
        if (event != null) {
            OkGo.<String>get(Connects.GET_NOTE_DETAILS + "?id=" + mDatas.get(Constant.COMMENT_POSTION).getId()).execute(new NomalTokenCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    NoteDetailsBean noteDetailsBean = new Gson().fromJson(response.body(), NoteDetailsBean.class);
                    // Only status 200 updates the row; any other status shows a short failure
                    // toast and leaves the list as it was.
                    if (noteDetailsBean.getStatus() == 200) {
                        NoteDetailsBean.DataBean data = noteDetailsBean.getData();
                        mDatas.get(Constant.COMMENT_POSTION).setComments(data.getComments());
                        mDatas.get(Constant.COMMENT_POSTION).setCommentCount(mDatas.get(Constant.COMMENT_POSTION).getCommentCount() + 1);
                        mAdapter.notifyDataSetChanged();
                        hiddenSoftInput();
                    } else {
                        ToastUtils.showShort(SearchClockinNotesActivity.this, "获取失败");
                    }
                }
            });
        }
    }

    private void initClick(RoseClockinAdapter mAdapter) {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        Intent intent = new Intent(SearchClockinNotesActivity.this, HlPushCommentActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("commetId", mDatas.get(position).getId());
                        intent.putExtra("userName", mDatas.get(position).getNickname());
                        startActivity(intent);
                        // Stored globally so EventCommentRefresh knows which row to reload when
                        // the comment screen reports back.
                        Constant.COMMENT_POSTION = position;
                        break;
                    // The share picture is the note's first image passed through CheckImgUtils, or
                    // a fixed default when the note has no images.
                    case R.id.tv_share:
                        //分享
                        String s = mDatas.get(position).getImagesUrl().size() > 0
                                ? CheckImgUtils.checkImg(mDatas.get(position).getImagesUrl().get(0))
                                : "http://assets.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1";
                        // The link points at the note's H5 page and carries the current user's id
                        // twice, as userId and as joinTraderId.
                        String shareUrl = Connects.baseH5Url + "explain/note/" + mDatas.get(position).getId()
                                + "?userId=" + AppUtils.getUserBean(SearchClockinNotesActivity.this).getId()
                                + "&joinTraderId=" + AppUtils.getUserBean(SearchClockinNotesActivity.this).getId();
                        CommentView commentView = new CommentView(SearchClockinNotesActivity.this);
                        // Type 1 picks one of two title and description pairs by isOverdue; any
                        // other type builds the title from the note author's nickname.
                        if (type == 1) {
                            if (isOverdue) {
                                ShareUtils.shareOneSayWeb(SearchClockinNotesActivity.this,
                                        "@我在家慧库APP《红兰解读》栏目参与打卡",
                                        "参与家慧库VIP · 《红兰解读》，与全国家人互动分享",
                                        s , shareUrl, commentView,mDatas.get(position).getId());

                            } else {
                                ShareUtils.shareOneSayWeb(SearchClockinNotesActivity.this,
                                        "@我在家慧库APP《红兰解读》栏目参与打卡，瓜分现金奖学金",
                                        "参与家慧库VIP·《红兰解读》，瓜分百万现金奖学金",
                                        s , shareUrl, commentView,mDatas.get(position).getId());

                            }
                        } else {
                            ShareUtils.shareOneSayWeb(SearchClockinNotesActivity.this,
                                    "@"+ mDatas.get(position).getNickname() +"的笔记贼有趣，希望和你分享~",
                                    "参与家慧库VIP·玫瑰园计划，瓜分百万现金奖学金",
                                    s , shareUrl, commentView,mDatas.get(position).getId());
                        }

                        break;
                    // The commenter name and the avatar both open the user detail page for the
                    // note's userId.
                    case R.id.tv_hl_comment_name:
                    case R.id.iv_hl_comment_avatar:
                        RouterCenter.toUserDetail(mDatas.get(position).getUserId());
                        break;
                }
            }
        });
    }

    private void checkNet() {
        // A network state of 0 shows the offline banner; any other value hides it.
        if (NetworkUtils.getNetworkState(this) == 0) {
            rlNoNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNoNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_notes;
    }

    @Override
    protected SearchClockinNotesPresenter createPresenter() {
        return new SearchClockinNotesPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page with the saved keyword rather than the box's current text, so
        // editing the box without searching does not change paging. The loading indicator is
        // closed right after the request is issued, not when the data arrives.
        page++;
        mPresenter.getDatas(page, type, mKeyword, date);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging like a new search but keeps mKeyword, and rechecks the network so the
        // banner matches the current state.
        page = 1;
        rfActivityIndentUpdate.setEnableLoadMore(true);
        mAdapter.removeAllFooterView();
        checkNet();
        mPresenter.getDatas(page, type, mKeyword, date);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(RoaseClockinBean bean) {
        // A non-empty result hides the empty view. On page 1 the old rows are cleared first, so a
        // search or refresh replaces the list; on page 2 with 10 rows, those rows are added after
        // the existing ones.
        if (bean.getData().size() > 0) {
            empty.setVisibility(View.GONE);
            if (page == 1) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.addData(bean.getData());
        } else {
            // An empty page turns load-more off until the next search or refresh. On page 1 the
            // list is cleared and the empty view is shown; on later pages a footer marks the end
            // of the list.
            rfActivityIndentUpdate.setEnableLoadMore(false);
            if (page == 1) {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            } else {
                mAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_normal_foot, null));
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.rl_no_network)
    public void onViewNoNetClicked() {
        // autoRefresh leads to onRefresh, which rechecks the network and reloads page 1 with the
        // saved keyword.
        rfActivityIndentUpdate.autoRefresh();
    }

    /**
     * The search bar's cancel text closes the screen, just as the back arrow does.
     */
    @OnClick(R.id.tv_search_back)
    public void onViewClicked() {
        finish();
    }
}
