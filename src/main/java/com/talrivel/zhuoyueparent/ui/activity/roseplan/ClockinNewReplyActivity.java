/*
 * Shows a paged list of new replies and marks them read when the user leaves. initView picks the
 * endpoint and a type number from the "type" extra, loads page 1, and wires pull-to-refresh and
 * load-more to getRefresh, which calls getDatas. getDatas fetches 10 items per page, replaces the
 * list on page 1, appends on later pages, and advances the page field only when items arrive.
 * Leaving by the title's back area or the Back key calls seeMsg.
 */
package com.talrivel.zhuoyueparent.ui.activity.roseplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talrivel.zhuoyueparent.Event.RefreshHomeMsgEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.roseplan.NewReplyAdapter;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.NewReplyBean;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.ToastUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新回复列表
 */
public class ClockinNewReplyActivity extends BaseActivity {


  @BindView(R.id.title_activity_learn_history)
  TitleBar titleActivityLearnHistory;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.pb_card)
  ProgressBar pbCard;//正在加载中
  @BindView(R.id.classFansLayout)
  RelativeLayout classFansLayout;//无数据布局
  private NewReplyAdapter mAdapter;
  /**
   * Backing list for the adapter's rows. Item clicks index it by position, so it must stay in step
   * with what the adapter shows.
   */
  private List<NewReplyBean.DataBean> mDatas = new ArrayList<>();
  /**
   * Last page that returned items. It starts at 1.
   */
  private int page = 1;
  private String url;
  /**
   * Appended to SEE_MSG by seeMsg. It is set only in initView.
   */
  private int type;//1:佳绩 2：华联


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_clockin_new_reply;
  }


  @Override
  public void initView() {
    // Only an extra of 0 selects the HL endpoint with type 2. A missing extra reads as -1 and,
    // like any other value, selects type 1.
    if (getIntent().getIntExtra("type", -1) == 0) {//0华联  其他佳绩
      url = Connects.GET_HL_NEW_MESSAGE; //新回复列表（华联）
      type = 2;
    } else {
      url = Connects.GET_NEW_MESSAGE;//新回复列表（佳绩）
      type = 1;
    }
    titleActivityLearnHistory.setTitle("新回复");
    mAdapter = new NewReplyAdapter(R.layout.item_new_reply, mDatas);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getRefresh(refreshlayout, false);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getRefresh(refreshlayout, true);
      }
    });
    // Initial load of page 1. If that page has no items, the no-data layout appears.
    getDatas(page);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ClockinNewReplyActivity.this, NoteDetailsActivity.class);
        intent.putExtra("id", mDatas.get(position).getObjectId());
        startActivity(intent);
      }
    });
    //返回
    titleActivityLearnHistory.getLeftLayout().setOnClickListener(v -> {
      seeMsg();
      finish();
    });
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back sends the mark-read request and then closes the page as usual, whatever the request's
    // result.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      seeMsg();
    }
    return super.onKeyDown(keyCode, event);
  }

  //将消息改为已读状态
  private void seeMsg() {
    // For type 2 this requests SEE_MSG + "2". On success it posts RefreshHomeMsgEvent(1); the
    // callers close the page themselves.
    OkGo.<String>get(Connects.SEE_MSG + type).execute(new NomalTokenCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        EventBus.getDefault().post(new RefreshHomeMsgEvent(1));
      }
    });
  }

  private void getDatas(int page) {
    OkGo.<String>get(url)
        .params("page", page)
        .params("limit", 10)
        .execute(new NomalTokenCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            NewReplyBean newReplyBean = new Gson().fromJson(response.body(), NewReplyBean.class);
            // A status other than 200 shows only a toast and leaves the views and data unchanged.
            if (newReplyBean.getStatus() == 200) {
              pbCard.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
              List<NewReplyBean.DataBean> data = newReplyBean.getData();
              // An empty page 1 shows the no-data layout. An empty later page adds the end footer
              // and turns load-more off, and the page field stays unchanged.
              if (data.size() == 0) {
                Log.e("NewReplyLog", "onSuccess: "+data.size());
                if (page == 1) {
                  classFansLayout.setVisibility(View.VISIBLE);//显示无数据布局
                } else {
                  mAdapter.addFooterView(LayoutInflater.from(ClockinNewReplyActivity.this).inflate(R.layout.layout_normal_foot, null));
                  refreshLayout.setEnableLoadMore(false);
                }
              } else {
                classFansLayout.setVisibility(View.GONE);//隐藏无数据布局
                // The parameter shadows the field. For example, with the field at 3, load-more
                // requests 4, and only a non-empty reply moves the field to 4.
                ClockinNewReplyActivity.this.page = page;
                if (page == 1) {
                  // Page 1 replaces the rows, so a refresh does not repeat earlier pages.
                  mDatas.clear();
                  mDatas.addAll(data);
                  mAdapter.notifyDataSetChanged();
                } else {
                  mAdapter.addData(data);
                }
              }
            } else {
              ToastUtils.showShort(ClockinNewReplyActivity.this, "获取失败");
            }
          }
        });
  }

  //下拉刷新、上拉加载
  private void getRefresh(RefreshLayout refreshlayout, boolean isRefresh) {
    // Posting with zero delay runs the work from the layout's message queue after the current
    // callback returns.
    refreshlayout.getLayout().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isRefresh) {
          page = 1;
          // Refresh reverses what an empty later page did: the footer is removed and load-more is
          // enabled again.
          mAdapter.removeAllFooterView();
          refreshlayout.setEnableLoadMore(true);
          getDatas(page);
          // The indicator is finished right after the request is sent, not when its reply comes
          // back.
          refreshlayout.finishRefresh();
        } else {
          // The field is advanced only when the next page arrives, so page names the last loaded page.
          getDatas(page + 1);
          refreshlayout.finishLoadMore();
        }
      }
    }, 0);
  }

}
