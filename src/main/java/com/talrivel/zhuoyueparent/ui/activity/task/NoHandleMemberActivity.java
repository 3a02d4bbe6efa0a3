/*
 * Lists the members of one class that are still awaiting review, in a pull-to-refresh ListView fed
 * in pages of 10, and lets the user approve or delete each one. initView reads class_id, attaches
 * an adapter over beanList and loads page 1. Pulling to refresh reloads page 1 and load-more
 * requests page num. Tapping a row's verify view opens a bottom dialog and stores that row's
 * member id and position in fields. The dialog listener reads those fields back, and both approve
 * and delete remove the row from beanList on the UI thread once the server call succeeds.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.ClassMember;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.VerifyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoHandleMemberActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private boolean search;
    private String searchKey;
    List<ClassMember> beanList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Next page to request. It starts at 1 and rises only after a page that returned rows.
     * Example: page 1 gives 10 rows so num becomes 2, and if page 2 then comes back empty num
     * stays 2, so the next load-more asks for page 2 again.
     */
    int num = 1;
    private String classId;
    private BottomDialog bottomDialog;
    /**
     * userId and adapterPosition hold a single pending choice. They are set when the dialog opens
     * and read when an item in it is tapped, so opening the dialog again overwrites them.
     */
    private String userId;
    private int adapterPosition;

    /**
     * Item 0 approves and item 1 deletes. Any other index, such as the third item, only closes the
     * dialog, which is cancelled first in every case.
     */
    BottomDialog.OnItemClickListener onVerifyDialogItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            bottomDialog.cancel();
            if (pos == 0) {
                verify(userId, adapterPosition);
            } else if (pos == 1) {
                deleteUser(userId, adapterPosition);
            }
        }
    };

    @Override
    protected void setDelegate(BGARefreshLayout layout) {
        layout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes a refresh start again from the first page rather than the next
        // unread one.
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout a load is under way. The getData callbacks end it.
        getData(num, true);
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_no_handle_member;
    }


    @Override
    public void initView() {
        titleBar.setTitle("未审核成员");
        classId = getIntent().getStringExtra("class_id");
        setRefresh(refreshLayout, true);

        // The adapter is built over beanList itself, so getData and updateDeleteView change what
        // it shows by editing that list and then notifying.
        adapter = new MyAdapter(this, R.layout.item_handle_classmember, beanList);
        listView.setAdapter(adapter);
        num = 1;
        getData(num, false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    class MyAdapter extends CommonAdapter<ClassMember> {

        List<ClassMember> comments;

        public MyAdapter(Context context, int layoutId, List<ClassMember> datas) {
            super(context, layoutId, datas);
            this.comments = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final ClassMember user, final int position) {
            holder.setText(R.id.tv_item_classmember_nickname, AppUtils.getNickName(user.getNickname()));
            VerifyView verifyView = holder.getView(R.id.verifyview_item_classmember_verify);
            verifyView.setVerifyView(true, user.getEnterType());

            Glide.with(XjfApplication.context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) holder.getView(R.id.civ_item_classmember_avar));

            holder.setOnClickListener(R.id.verifyview_item_classmember_verify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The circle member id, not a user id, is what verify and deleteUser later
                    // send to the server.
                    showVerifyBottomDialog(user.getCircleMemberId(), position);
                }
            });
        }
    }

    private void getData(final int page, final boolean isLoadMore) {
        // With no login the screen opens the login page and sends no request, so the list and num
        // stay as they were.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // page and limit are sent together, so each response holds at most 10 members of circleId.
        map.put("page", page);
        map.put("limit", 10);
        map.put("circleId", classId);

        String url = Connects.wait_classmemeber_list;

        HttpHelper.getHttpHelper().doGetList(url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                ArrayList<ClassMember> tempList = DataFactory.jsonToArrayList(result, ClassMember.class);
                // Only a refresh clears the list, an empty one too; a load-more appends. Clearing
                // waits for an answer, so a refresh that fails keeps the old rows.
                if (!isLoadMore) {
                    beanList.clear();
                }
                // A null or empty page adds nothing and leaves num as it is. A refresh that
                // returns nothing therefore shows an empty list.
                if (tempList != null && tempList.size() > 0) {
                    beanList.addAll(tempList);
                    num++;
                }
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String error) {
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    private void showVerifyBottomDialog(String id, int position) {
        List<String> items = new ArrayList<>();
        items.add("审核通过");
        items.add("删除");
        items.add("取消");
        // The listener only runs on a later tap, so the id and position stored just below are in
        // place by then.
        bottomDialog = BottomDialog.showBottom(this, items, onVerifyDialogItemClickListener);
        this.userId = id;
        this.adapterPosition = position;
    }

    private void deleteUser(String userId, final int posi) {
        // The member id goes in as the last path segment of a GET with no parameters.
        String url = Connects.delete_member + "/" + userId;

        HttpHelper.getHttpHelper().doGet(url, null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // updateDeleteView posts its own work to the UI thread, so it is safe to call from
                // this callback.
                updateDeleteView(posi);
            }

            @Override
            public void failure(int type, String error) {
                // The row stays, since the member was not deleted.
            }
        });
    }

    private void verify(String userId, final int posi) {
        Map<String, Object> map = new HashMap<String, Object>();

        // status 1 together with the member id is the body of the approval request.
        map.put("status", 1);
        map.put("id", userId);

        HttpHelper.getHttpHelper().doPost(Connects.verify_member, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An approved member no longer belongs on this unreviewed list, so the row
                        // is removed rather than relabelled.
                        updateDeleteView(posi);
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                // The row stays, since the member was not approved.
            }
        });
    }

    /**
     * Marks the row at posi as approved in place. If the row is on screen its VerifyView is
     * switched at once, and in every case the item's type is set to 1 and the adapter redrawn.
     */
    public void updateView(final int posi) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int visiblePosition = listView.getFirstVisiblePosition();
                int lastPosition = listView.getLastVisiblePosition();

                if (posi >= visiblePosition && posi <= lastPosition) {
                    // Child views exist only for visible rows and are indexed from the first
                    // visible one. Example: first visible 5 and posi 7 gives child 2.
                    View view = listView.getChildAt(posi - visiblePosition);

                    ViewHolder holder = (ViewHolder) view.getTag();

                    VerifyView verifyView = (VerifyView) holder.getView(R.id.verifyview_item_classmember_verify);
                    verifyView.setVerifyView(true, 1);
                }

                ClassMember classMember = beanList.get(posi);
                classMember.setType(1);
                beanList.set(posi, classMember);

                adapter.notifyDataSetChanged();
            }
        });

    }

    public void updateDeleteView(final int posi) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // posi is the index captured when the dialog opened, so it points to the intended
                // row only while beanList keeps that order.
                beanList.remove(posi);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
