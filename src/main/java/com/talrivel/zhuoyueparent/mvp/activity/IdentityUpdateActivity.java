/*
 * Lists invitation-ranking rows page by page: SmartRefreshLayout's refresh and load-more callbacks
 * set page and ask the presenter for it, and the presenter reports back through getDataSuccess.
 * That callback fills the header's invite count, shows a completion badge at eight invites and
 * appends rows to mDatas, the adapter's backing list. The confirm button shares an invitation web
 * page built from the current user's id.
 */
package com.talrivel.zhuoyueparent.mvp.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.IndentityUpdateAdapter;
import com.talrivel.zhuoyueparent.commom.Constant;
import com.talrivel.zhuoyueparent.mvp.moudle.IdentityUpdateBean;
import com.talrivel.zhuoyueparent.mvp.presenter.IndentifyUpdatePresenter;
import com.talrivel.zhuoyueparent.mvp.view.IndentifyUpdateView;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.ArrayList;
import java.util.List;

public class IdentityUpdateActivity extends MvpBaseActivity<IndentifyUpdateView, IndentifyUpdatePresenter> implements OnLoadMoreListener, OnRefreshListener, IndentifyUpdateView {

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
    @BindView(R.id.tv_activity_indent_update_comfirm)
    TextView tvActivityIndentUpdateComfirm;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * Looked up by hand in initHeadView, because these views live in a header inflated separately
     * from the bound layout.
     */
    private ImageView ivTaskFinish;
    private IndentityUpdateAdapter mAdadpter;
    /**
     * Passed to the adapter's constructor, so clearing it and calling notifyDataSetChanged empties
     * the visible list.
     */
    private List<IdentityUpdateBean.PageDataBean.RowsBean> mDatas = new ArrayList<>();
    private int page = 1;
    private TextView tvInviteNum;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected void initEvent() {
        title.setText("排行榜");
        mAdadpter = new IndentityUpdateAdapter(R.layout.item_indentity_update, mDatas);
        rvActivityIndentUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvActivityIndentUpdate.setAdapter(mAdadpter);
        View view = LayoutInflater.from(this).inflate(R.layout.item_identity_update_head, null);
        initHeadView(view);
        mAdadpter.addHeaderView(view);
        rfActivityIndentUpdate.setOnLoadMoreListener(this);
        rfActivityIndentUpdate.setOnRefreshListener(this);
        // autoRefresh runs onRefresh, so the first page is loaded through the same path as a
        // pull-to-refresh.
        rfActivityIndentUpdate.autoRefresh();
    }

    private void initHeadView(View view) {
        tvInviteNum = (TextView) view.findViewById(R.id.tv_invite_num);
        ivTaskFinish = (ImageView) view.findViewById(R.id.iv_finish);
    }

    @Override
    protected IndentifyUpdatePresenter createPresenter() {
        return new IndentifyUpdatePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_indentity_update;
    }


    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_activity_indent_update_comfirm)
    public void onTvActivityIndentUpdateComfirmClicked() {
        // The share link carries the current user's id both as userId and as joinTraderId.
        String url = Connects.baseH5Url + "growUp/invitation/1?userId=" + Constant.USER.getId() + "&joinTraderId=" + Constant.USER.getId();

        CommentView commentView = new CommentView(this);
        ShareUtils.shareWeb(this, "@我在知行课堂 APP《名师解读》栏目参与打卡，瓜分百万现金...", "邀约您和您的家人共同参与", Constant.SHARE_URL, url, commentView);


    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request and is not rolled back here if it fails; the
        // indicator is closed at once.
        page++;
        mPresenter.getDatas(page);
        refreshLayout.finishLoadMore();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Load-more stays off until getDataSuccess sees a non-empty page and turns it back on.
        rfActivityIndentUpdate.setEnableLoadMore(false);
        mPresenter.getDatas(page);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(IdentityUpdateBean.PageDataBean pageData) {
        tvInviteNum.setText("已邀约：" + pageData.getTotal() + "人");
        // getTotal is a string; a value Integer.parseInt cannot read throws here. Example: "8"
        // shows the badge, "7" leaves it as it was; nothing here hides it again.
        if (Integer.parseInt(pageData.getTotal()) >= 8) {
            ivTaskFinish.setVisibility(View.VISIBLE);
        }
        if (pageData.getRows().size() > 0) {
            empty.setVisibility(View.GONE);
            rfActivityIndentUpdate.setEnableLoadMore(true);
            // The field page decides whether to replace or append, so page 1 clears the old rows
            // before the new ones are added.
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
            }
            mAdadpter.addData(pageData.getRows());
        } else {
            rfActivityIndentUpdate.setEnableLoadMore(false);
            // An empty first page clears the list and shows the empty layout; an empty later page
            // adds a footer instead.
            if (page == 1) {
                mDatas.clear();
                mAdadpter.notifyDataSetChanged();
                empty.setVisibility(View.VISIBLE);
            } else {
                mAdadpter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_normal_foot, null));
            }
        }

    }
    @Override
    public Context getContext() {
        return this;
    }
}
