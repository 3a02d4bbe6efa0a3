/*
 * Lists the current user's classes in a pull-to-refresh ListView, fetching them from
 * Connects.class_my_list ten at a time. initView binds an adapter over myClassList and loads page
 * 1. A pull-down resets num to 1 and replaces the list, while load-more requests page num and
 * appends to it. Results arrive in a CallBack and are applied on the UI thread through
 * activity.runOnUiThread, where num advances after each applied page. Tapping a row opens the
 * class detail by id, and a row's latest-task strip opens WorkDetailActivity.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.MyClass;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.imgview.TaskImage;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.task.WorkDetailActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br> ClassName:   TaskMyClassFragment
 */

public class TaskMyClassFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.classList)
    public ListView classList;
    /**
     * The backing list is shared by the adapter and the click handlers. Rows read it by position,
     * so its order is the row order.
     */
    List<MyClass> myClassList;
    private MyClassAdapter myClassAdapter;
    /**
     * The next page to request. It is reset to 1 on refresh and incremented after each applied
     * page; for example, after pages 1 and 2 load it is 3.
     */
    private int num;


    @Override
    protected int getContentView() {
        return R.layout.fragment_task_my_class;
    }


    @Override
    protected void initView() {

        //班级列表
        myClassList = new ArrayList<>();
        // The adapter receives myClassList itself. Later loads change that list in place rather
        // than replacing it.
        myClassAdapter = new MyClassAdapter(activity, R.layout.item_task_myclass, myClassList);
        classList.setAdapter(myClassAdapter);

        //班级列表的点击事件
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // position maps straight to myClassList, so the tapped row's class id is what gets
                // routed.
                RouterCenter.toClassDetail(myClassList.get(position).getId());

            }
        });


        // The first load asks for page 1 as a refresh, not a load-more, so it replaces any rows.
        setRefresh(refreshLayout, true);
        num = 1;
        getMyClass(num, false);

    }

    /**
     * Requests one page with a limit of 10. userId is added only when a user is logged in, so an
     * anonymous request leaves it out.
     */
    private void getMyClass(int page, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        if (AppUtils.isLogin(activity)) {
            params.put("userId", AppUtils.getUserId(activity));
        }

        String netUrl = Connects.class_my_list;
        HttpHelper.getHttpHelper().doGet(netUrl, params, new CallBack() {
            @Override
            public void success(int code, String json) {

                // For code 2 on a refresh, only finishRefresh is posted and the method returns,
                // leaving myClassList as it was.
                if (code == 2 && !isLoadMore) {
                    /** 没有要刷新的数据--关闭下拉刷新 */
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishRefresh(refreshLayout, isLoadMore);
                        }
                    });
                    return;
                }

                // The JSON is parsed inside the callback before posting, so only the list change
                // and the UI update run in the posted Runnable.
                final List<MyClass> myClasses = DataFactory.jsonToArrayList(json, MyClass.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces the rows and a load-more appends them. For example,
                        // page 1 gives 10 rows and page 2 adds up to 10 more, for up to 20.
                        if (!isLoadMore) {
                            myClassList.clear();
                        }
                        myClassList.addAll(myClasses);
                        /** 下拉获取正常 */
                        refreshUi(refreshLayout, isLoadMore, myClassAdapter);
                        // num advances only after a page is applied, so a request that ends in
                        // failure leaves num unchanged and the next load-more asks for the same
                        // page.
                        num++;
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                // On failure the refresh state is closed first. If the message contains "User
                // Token", the stored user becomes an empty User, the token is blanked, is_login
                // becomes false and LoginActivity opens.
                finishRefresh(refreshLayout, isLoadMore);
                if (message.contains("User Token")) {
                    //清空一下用户信息
                    User user = new User();
                    PreferencesUtils.putBean(activity, "user_info", user);
                    PreferencesUtils.setStringPreferences(activity, "token", "");
                    PreferencesUtils.setBooleanPreferences(activity, "is_login", false);
                    startActivity(LoginActivity.class);
                }

            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down restarts from page 1 and replaces the list.
        num = 1;
        getMyClass(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // This asks for the current num and appends. Returning true tells BGARefreshLayout that a
        // load is under way.
        getMyClass(num, true);
        return true;
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registering this fragment as the delegate routes the pull and load-more callbacks above
        // to it.
        refreshLayout.setDelegate(this);
    }

    /**
     * Binds each row from myClassList by position rather than from the item argument.
     */
    class MyClassAdapter extends CommonAdapter {

        MyClassAdapter(Context context, int resLayout, List entities) {
            super(context, resLayout, entities);
        }

        @Override
        protected void convert(final ViewHolder holder, Object item, final int position) {
            if (myClassList == null) {
                return;
            }
            try {
                // The cover is loaded only while the activity is not destroyed, and its URL is a
                // fixed prefix plus getCoverImage. Any exception from the lookup, cast or load is
                // printed, and the rest of the row still binds.
                TaskImage roundiv = (TaskImage) holder.getConvertView().findViewById(R.id.roundiv_item_taskclass);
                if (!activity.isDestroyed()) {
                    Glide.with(activity).load("http://oss.images.example/" + myClassList.get(position).getCoverImage()).apply(GlideUtil.getClassCoverOptions()).into(roundiv);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.setText(R.id.tv_item_taskclass_title, myClassList.get(position).getName());
            // A null or empty description hides the introduce view, so a recycled row does not
            // keep the previous class's text.
            if (myClassList.get(position).getDescription() != null && !myClassList.get(position).getDescription().isEmpty()) {
                holder.setText(R.id.introduce, myClassList.get(position).getDescription());
                holder.setVisible(R.id.introduce, true);
            } else {
                holder.setText(R.id.introduce, "");
                holder.setVisible(R.id.introduce, false);
            }
            holder.setText(R.id.join_number, myClassList.get(position).getJoinSum() + "人已参与");
            // Identities 0 to 3 each show userState with their own text. Identities 2 and 3 share
            // bg_task_creater, and any other value leaves userState as it was.
            switch (myClassList.get(position).getIdentity()) {

                case 0:

                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "成员");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_number);
                    break;
                case 1:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "班长");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_monitor);
                    break;
                case 2:

                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "创建人");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                    break;
                case 3:
                    holder.setVisible(R.id.userState, true);
                    holder.setText(R.id.userState, "导师");
                    holder.setBackgroundRes(R.id.userState, R.drawable.bg_task_creater);
                    break;

                default:
                    break;
            }

            // The latest-task strip appears only when getLatestTask is non-null. The listener is
            // set again on each bind, so a recycled row opens the task for its current position
            // and passes that class's id as circleId.
            if (myClassList.get(position).getLatestTask() != null) {
                holder.setVisible(R.id.work_touch, true);
                holder.setText(R.id.work_notification, "最新作业：" + myClassList.get(position).getLatestTask().getTitle());
                holder.setOnClickListener(R.id.work_touch, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, WorkDetailActivity.class);
                        intent.putExtra("taskId", myClassList.get(position).getLatestTask().getId());
                        intent.putExtra("circleId", myClassList.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else {
                holder.setVisible(R.id.work_touch, false);
            }


        }


    }
}
