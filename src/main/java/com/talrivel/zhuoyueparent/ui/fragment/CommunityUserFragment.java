/*
 * Lists the current user's students with pull-to-refresh and paging. initView first requests the
 * student count. A count of "0" reveals the empty-state message; any other count loads page 1.
 * Refresh resets to page 1 and replaces the rows, while load-more moves to the next page and
 * appends. Rows live in one shared list that the adapter reads by position, choosing a layout and
 * icon from each row's validate status. Tapping a row opens the dialer with its number. The admin
 * button fetches an image path and shows it in CodeDialog.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Community;
import com.talrivel.zhuoyueparent.entity.StudentLists;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.AffirmActivity;
import com.talrivel.zhuoyueparent.ui.dialog.CodeDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityUserFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.messageLayout)
    public LinearLayout messageLayout;

    StudentLists studentLists;
    /**
     * The next page to request, counted from 1; onBGARefreshLayoutBeginRefreshing resets it.
     */
    int page = 1;
    /**
     * Rows requested per page.
     */
    int LIMIT = 20;
    String code_img;

    List<StudentLists.PageDataBean.RowsBean> rows;
    ListAdapter listAdapter;
    CodeDialog codeDialog;

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_user;
    }

    @Override
    protected void initView() {
        studentAmount();
        // The empty-state message stays hidden until the count comes back as zero.
        messageLayout.setVisibility(View.INVISIBLE);
        rows = new ArrayList<>();
        setRefresh(refreshLayout, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the same list object as rows, so changes to rows show up once the
        // adapter is refreshed.
        listAdapter = new ListAdapter(activity, rows);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.admin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin:
                getCode();
                break;
        }
    }


    public void studentAmount() {
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/user/v1/getMyStudentsCnt" , null, new CallBack() {
            @Override
            public void success(int type, String result) {
                String s = DataFactory.getValue("cnt", result);
                // If the reply has no count, nothing changes: the list is not loaded and the
                // message stays hidden.
                if (s != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            amount.setText(s);
                            // The count is compared as text, so only the exact string "0" counts
                            // as empty.
                            if (s.equals("0")) {
                                messageLayout.setVisibility(View.VISIBLE);
                            } else {
                                // page is still 1 here, so the first screen loads page 1 as a
                                // replacement, not an append.
                                studentsList(page, false);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(getActivity(), msg);
            }
        });

    }

    public void studentsList(int page, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("createTime", "3");
        map.put("page", page);
        map.put("limit", LIMIT);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/user/v1/getMyStudents", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                studentLists = DataFactory.getInstanceByJson(StudentLists.class, result);
                // The new rows are read before switching threads, and rows itself is changed only
                // inside the UI-thread runnable.
                final List<StudentLists.PageDataBean.RowsBean> newRows = studentLists.getPageData().getRows();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh clears the old rows first, while load-more appends; for
                        // example, 20 rows plus a second page of 20 gives 40.
                        if (!isLoadMore) {
                            rows.clear();
                        }
                        rows.addAll(newRows);
                        // String.valueOf of an empty list is "[]", so this branch means no rows at
                        // all; it only stops the refresh indicator and does not refresh the
                        // adapter.
                        if (String.valueOf(rows).equals("[]")) {
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            refreshUi(refreshLayout, isLoadMore, listAdapter);
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                // On failure the refresh or load-more indicator is stopped; page is not moved
                // back.
                finishRefresh(refreshLayout, isLoadMore);
                showToastUiShort(getActivity(), "获取失败");
            }

        });
    }

    private void getCode() {
        HttpHelper.gethttpHelper().doGetM("https://prodapi.parentapp.example/api/user/v1/getLinkUrl", null, new CallBack() {

            @Override
            public void success(int type, String result) {
                 // Drops the first and last characters of the reply; for example, a quoted
                 // "img/a.png" becomes img/a.png. A reply shorter than two characters throws here.
                 String r = result.substring(1, result.length() - 1);
                // The path is appended to the image host, and the dialog shows the full URL.
                code_img = "http://oss.parentapp.example/" + r;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        codeDialog = new CodeDialog(getActivity(), code_img);
                        codeDialog.show();
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                showToastUiShort(getActivity(), msg);
            }
        });
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always starts again from page 1 and replaces the list.
        page = 1;
        studentsList(page, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is advanced before the request, and returning true tells the layout that loading
        // more has begun.
        page++;
        studentsList(page, true);
        return true;
    }

    /**
     * Fetches the poster list and opens AffirmActivity for the first product, with isGift set to
     * true; an empty list throws at get(0).
     */
    private void getPoster() {
        HttpHelper.gethttpHelper().doGet(Connects.user_poster, null, new CallBack() {

            @Override
            public void success(int type, String result) {
                ArrayList<Community> community = DataFactory.jsonToArrayList(result, Community.class);
                String productId = community.get(0).getId();
                Double price = community.get(0).getPrice();

                Intent intent = new Intent(activity, AffirmActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("price", price);
                intent.putExtra("isGift", true);
                activity.startActivity(intent);
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * The adapter is declared over Object, but it keeps the same list typed as student rows and
     * reads rows from it by position.
     */
    class ListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        Context context;
        private List<StudentLists.PageDataBean.RowsBean> list;

        public ListAdapter(Context context, List data) {
            super(data);
            this.context = context;
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The item argument is not used; the row is read from list at the holder's layout
            // position.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.name, list.get(position).getNickname());
            helper.setText(R.id.time, list.get(position).getCreateTime());
            String mobile = list.get(position).getMobile();
            helper.setText(R.id.phone, "手机号：" + mobile);
            // Status 10 shows the vip icon and 12 the parent icon; any other status sets no icon
            // and gets the plain layout.
            if (list.get(position).getValidateStatus() == 10) {
                helper.setImageResource(R.id.community_user, R.mipmap.vip_ico);
            } else if (list.get(position).getValidateStatus() == 12) {
                helper.setImageResource(R.id.community_user, R.mipmap.parent_ico);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions) {
            super.onBindViewHolder(holder, positions);
            // The position is read once at bind time and captured by the click listener.
            final int position = holder.getLayoutPosition();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).getMobile()));
                    startActivity(dialIntent);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Status 10 or 12 selects view type 2, the user layout; every other status selects
            // type 1, the plain student layout.
            if (list.get(position).getValidateStatus() == 10 || list.get(position).getValidateStatus() == 12) return 2;
            return 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new NumberHolder(LayoutInflater.from(context).inflate(R.layout.item_community_students, parent, false));
            } else {
                return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_community_students_user, parent, false));
            }
        }

        /**
         * The two holder classes add nothing to BaseViewHolder; each only goes with one of the two
         * layouts.
         */
        class NumberHolder extends BaseViewHolder {

            public NumberHolder(View view) {
                super(view);
            }
        }

        class UserHolder extends BaseViewHolder {

            public UserHolder(View view) {
                super(view);
            }
        }

    }

}
