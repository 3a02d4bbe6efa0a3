/*
 * Lists a class's homework page by page, with pull-to-refresh and load-more. getWork asks the
 * server for five rows per page. On page 1 the first row fills the header block and the rest go to
 * the grid; later pages append all their rows. num holds the next page to fetch: each resume,
 * refresh or delete resets it to 1, and each reply with data advances it. Creators get edit
 * buttons that open a bottom menu to edit the chosen homework in TaskAddActivity or delete it and
 * reload page 1. Opening any homework starts WorkDetailActivity and closes this screen.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.WorkAllEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级全部作业界面
 */

public class AllWorkActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.allTask)
    public GridView alltask;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.work_name)
    public TextView work_name;
    @BindView(R.id.workIcon)
    public ImageView workIcon;
    @BindView(R.id.work_title)
    public TextView work_title;
    @BindView(R.id.work_number)
    public TextView work_number;
    @BindView(R.id.edit_work)
    public TextView edit_work;
    @BindView(R.id.workLayout1)
    public LinearLayout workLayout1;
    WorkAdapter workAdapter;
    /**
     * Next page to request; it starts at 0 but onResume sets it to 1 before the first fetch. After
     * page 1 loads it becomes 2, so load-more asks for page 2.
     */
    int num = 0;
    private String circleId;
    private WorkAllEntity workAllEntity;
    List<WorkAllEntity.PageDataBean.RowsBean> taskList = new ArrayList<>();
    /**
     * Set from the intent in initView, defaulting to false when the extra is missing; it decides
     * whether edit buttons are shown in the header and the rows.
     */
    private boolean isCreator = true;//是否是创建者，默认为true
    /**
     * Set by whichever edit button was tapped, just before the menu opens, and read by the menu
     * handler, so the menu acts on that row.
     */
    private String chooseTaskId;//选择修改的作业的id
    private BottomDialog bottomDialog;
    /**
     * The row shown in the header. It is null until page 1 arrives and again after clearWork; both
     * header click handlers check it first.
     */
    private WorkAllEntity.PageDataBean.RowsBean rowsBean;

    @Override
    public int getContentView() {
        return R.layout.activity_all_work;
    }

    @Override
    public void initView() {
        titleBar.setTitle("全部作业");
        setRefresh(refreshLayout, true);
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        isCreator = intent.getBooleanExtra("isCreator", false);
        workAdapter = new WorkAdapter(this, R.layout.item_task_all, taskList);
        alltask.setAdapter(workAdapter);
        refreshLayout.setPullDownRefreshEnable(true);

        workLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before data loads, or after an empty reply, do nothing.
                if (rowsBean == null) {
                    return;
                }
                Intent intent = new Intent(AllWorkActivity.this, WorkDetailActivity.class);
                intent.putExtra("circleId", circleId);
                intent.putExtra("taskId", rowsBean.getId());
                startActivity(intent);
                // Closing here means the back button from the detail screen does not return to
                // this list.
                finish();
            }
        });

        alltask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllWorkActivity.this, WorkDetailActivity.class);
                intent.putExtra("circleId", circleId);
                // Positions index taskList, which leaves out the header row, so position 0 is the
                // second row of page 1.
                intent.putExtra("taskId", taskList.get(position).getId());
                startActivity(intent);
                finish();
            }
        });

        //编辑作业
        if (isCreator) {
            // The button is only made visible here for creators; the listener below is attached
            // either way.
            edit_work.setVisibility(View.VISIBLE);
        }
        edit_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header shows the first row of page 1, so that row is the one edited.
                if (rowsBean == null) {
                    return;
                }
                chooseTaskId = rowsBean.getId();
                // Menu indices are 0 edit, 1 delete and 2 cancel, matching the switch in
                // onItemClickListener.
                List<String> list = Arrays.asList("修改作业内容", "删除作业", "取消");
                bottomDialog = BottomDialog.showBottom(AllWorkActivity.this, list, onItemClickListener, 1, "#FC4C4C");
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
     * The dialog is dismissed before acting; index 2 (cancel) matches no case and does nothing.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int which) {
            bottomDialog.cancel();
            switch (which) {
                case 0://修改作业
                    Intent intent = new Intent(AllWorkActivity.this, TaskAddActivity.class);
                    intent.putExtra("taskId", chooseTaskId);
                    startActivity(intent);
                    break;
                case 1:
                    deleteWork(chooseTaskId);//删除作业
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume picks up changes made in the edit screen.
        num = 1;
        getWork(num, false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getWork(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num as last advanced, so the following page is requested; returning true tells the
        // layout that loading has begun, and finishRefresh or refreshUi ends it.
        getWork(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    //获取班级作业信息
    private void getWork(int number, boolean isLoadMore) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("circleId", circleId);
        // Five rows per page, so on page 1 the grid gets at most four, since one goes to the
        // header.
        maps.put("limit", 5);
        maps.put("page", number);
        HttpHelper.getHttpHelper().doGet(Connects.class_work_all, maps, new CallBack() {
            @Override
            public void success(int code, String message) {
                //code为2的时候未请求到数据
                // A refresh with no data empties the list and the header; a load-more has nothing
                // to add.
                if (code == 2) {
                    if (!isLoadMore) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                taskList.clear();
                                clearWork();
                                workAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Called in both modes so the refresh or load-more indicator stops even when
                    // no data came back.
                    finishRefresh(refreshLayout, isLoadMore);
                    return;
                }
                workAllEntity = DataFactory.getInstanceByJson(WorkAllEntity.class, message);
                // A final local copy lets the Runnable use this reply's data even if a later reply
                // reassigns workAllEntity first.
                final WorkAllEntity entity = workAllEntity;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            taskList.clear();
                        }
                        //第一页的第一条作业显示在顶部，其余作业放入列表
                        for (int a = number == 1 ? 1 : 0; a < entity.getPageData().getRows().size(); a++) {
                            taskList.add(entity.getPageData().getRows().get(a));
                        }
                        if (number == 1) {
                            try {
                                //加上try和catch，防止返回的数据为空
                                rowsBean = entity.getPageData().getRows().get(0);
                                work_name.setText(rowsBean.getTitle());
                                work_title.setText(rowsBean.getContent());
                                // Shows only the text before the first space of the creation time,
                                // such as the date part of a "date time" string; without a space
                                // the field is left unchanged.
                                if (rowsBean.getCreatetime() != null && rowsBean.getCreatetime().contains(" ")) {
                                    work_number.setText(rowsBean.getCreatetime().substring(0, rowsBean.getCreatetime().indexOf(" ")));
                                }
                                Glide.with(XjfApplication.context).load("http://cdn.example/" + rowsBean.getCoverImage())
                                        .apply(GlideUtil.getAvarOptions()).into(workIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An empty row list makes get(0) throw, so the header is reset
                                // rather than left showing old data.
                                clearWork();
                            }
                        }
                        refreshUi(refreshLayout, isLoadMore, workAdapter);
                    }
                });
                // Advanced on the callback thread after the UI work is queued, for refresh and
                // load-more alike; a code-2 reply returns earlier and leaves num unchanged.
                num = num + 1;
            }

            @Override
            public void failure(int code, String message) {
                // A failure only stops the indicator; the list, header and num stay as they were.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    //清空顶部作业
    private void clearWork() {
        // With rowsBean null, both header click handlers return early.
        rowsBean = null;
        work_name.setText("");
        work_title.setText("");
        work_number.setText("");
        Glide.with(XjfApplication.context).clear(workIcon);
    }

    //删除作业
    private void deleteWork(String id) {
        // The id is added as a path segment to the delete address, and the request goes out as a
        // GET.
        String deleteUrl = Connects.delete_work + "/" + id;
        HttpHelper.getHttpHelper().doGet(deleteUrl, null, new CallBack() {
            @Override
            public void success(int code, String message) {
                // Reloading page 1 after a delete redraws the header and grid without the deleted
                // row; delete failures are ignored.
                num = 1;
                getWork(num, false);
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    //作业列表适配器
    class WorkAdapter extends CommonAdapter<WorkAllEntity.PageDataBean.RowsBean> {
        public WorkAdapter(Context context, int layoutId, List<WorkAllEntity.PageDataBean.RowsBean> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, final WorkAllEntity.PageDataBean.RowsBean item, int position) {
            ImageView work_icon = holder.getView(R.id.workIcon);
            holder.setText(R.id.work_name, item.getTitle());
            if (item.getCreatetime() != null && item.getCreatetime().contains(" ")) {
                // Same trimming as the header: only the part before the first space of the
                // creation time is shown.
                holder.setText(R.id.work_number, item.getCreatetime().substring(0, item.getCreatetime().indexOf(" ")));
            }
            holder.setText(R.id.work_title, item.getContent());
            Glide.with(XjfApplication.context).load("http://cdn.example/" + item.getCoverImage())
                    .apply(GlideUtil.getAvarOptions()).into(work_icon);
            // Shown only for creators; the listener is set on every bind so it captures this row's
            // item.
            if (isCreator) {
                holder.getView(R.id.edit_work).setVisibility(View.VISIBLE);
            }
            holder.getView(R.id.edit_work).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseTaskId = item.getId();
                    List<String> list = Arrays.asList("修改作业内容", "删除作业", "取消");
                    bottomDialog = BottomDialog.showBottom(AllWorkActivity.this, list, onItemClickListener, 1, "#FC4C4C");
                }
            });
        }
    }
}
