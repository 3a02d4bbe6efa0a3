/*
 * Shows a paged grid of short courses fetched from the server, with pull-to-refresh, load-more,
 * and one overlay reused for the empty, logged-out and network-failure states. initView reads the
 * category and user ids from the fragment arguments, installs the adapter and the item-click
 * routing, then requests page 1. Refresh and the retry text reset the page counter num to 1 and
 * reload, while load-more requests the current num. getData picks the endpoint from categoryId,
 * and its callback moves to the UI thread to toggle the overlay views, replace or extend beanList,
 * advance num and call refreshUi. MicroAdapter reads beanList directly, so the list, the counter
 * and the adapter share state through the fragment's fields.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SmallCourseCatalogFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.gridView)
    public GridView gridView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.classNullLayout)
    public LinearLayout classNullLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    String mTitle;

    /**
     * Next page index to request: set to 1 before every full reload and incremented once after
     * each successful page has been merged, so after page 1 loads it is 2 and load-more asks for
     * page 2.
     */
    int num = 1;
    /**
     * Backing list that MicroAdapter reads on every call; setAdapter replaces it with a fresh list
     * before the first request.
     */
    List<MicroCourse> beanList = new ArrayList<>();
    private MicroAdapter microAdapter;
    private String categoryId;
    private String taUserId;

    /**
     * Only the title is stored here; initView calls getArguments() and reads "category_id" and
     * "userid" from it, so the caller must also set an arguments Bundle or initView throws a
     * NullPointerException.
     */
    public static SmallCourseCatalogFragment getInstance(String title) {
        SmallCourseCatalogFragment sf = new SmallCourseCatalogFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_micro_course;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        categoryId = arguments.getString("category_id");
        taUserId = arguments.getString("userid");
        setRefresh(refreshLayout, true);
        // The adapter and fresh list must exist before getData runs, because the success callback
        // writes to beanList and passes microAdapter to refreshUi.
        setAdapter();
        num = 1;
        getData(num, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks open the login screen for logged-out users; otherwise the position
                // indexes beanList directly, which matches the grid because getCount is
                // beanList.size().
                if (!AppUtils.isLogin(activity)) {
                    startActivity(LoginActivity.class);
                } else {
                    RouterCenter.toSmallComplete(beanList.get(position).getId());
                }
            }
        });
    }

    private void setAdapter() {
        // Reassigns the field rather than clearing it; MicroAdapter reads the field on each call,
        // so it sees this new list.
        beanList = new ArrayList<>();
        microAdapter = new MicroAdapter();
        gridView.setAdapter(microAdapter);
        // The retry text, shown only after a network failure, reloads from page 1 and hides itself
        // straight away.
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                getData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * Pull-to-refresh restarts from page 1, so the callback clears beanList before adding; the
     * catch only covers exceptions thrown while the request is being started, since request
     * failures arrive through the callback.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        try {
            num = 1;
            getData(num, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load-more keeps num as advanced by the last success and appends that page; it returns true
     * to the refresh layout.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //小课堂上拉加载
        getData(num, true);
        return true;
    }

    /**
     * Builds a request for 10 items per page and posts the result handling to the UI thread;
     * isLoadMore decides between replacing and appending.
     */
    public void getData(int pageIndex, boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("limit", 10);
        String url;
        // A categoryId of "101" selects the per-user list endpoint and sends TaUserId; any other
        // value uses the general list, adding a categoryId filter unless it is blank or "100". For
        // example, "7" sends categoryId=7, while "100" sends no filter.
        if (StringUtils.isNotBlank(categoryId) && "101".equals(categoryId)) {
            map.put("TaUserId", taUserId);
            url = Connects.user_small_course_list;
        } else {
            url = Connects.small_course_list;
            if (StringUtils.isNotBlank(categoryId) && !"100".equals(categoryId)) {
                map.put("categoryId", categoryId);
            }
        }
        map.put("userId", AppUtils.getUserId(activity));
        HttpHelper.gethttpHelper().doGetList(url, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 2 on a fresh load shows the empty overlay, hides the grid and ends
                        // the refresh; any other case, including type 2 during load-more, shows
                        // the grid. The parsing below still runs in every success case.
                        if (type == 2 && !isLoadMore) {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_null);
                            tx_class_null.setText("内容空空如也~");
                            classNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            tx_refresh.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            classNullLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Parsing happens on the callback's own thread, before the list is touched on the
                // UI thread.
                final List<MicroCourse> microCourses = DataFactory.jsonToArrayList(result, MicroCourse.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh load replaces the list and load-more appends to it; num then
                        // advances. For example, after two pages num is 3, and a pull-down resets
                        // it to 1, clears the list, loads page 1 and leaves num at 2.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(microCourses);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, microAdapter);
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                // With no login the overlay shows the login prompt without the retry text; when
                // logged in it shows the network-error image and makes the retry text visible.
                // Both paths end the refresh or load-more.
                if (!AppUtils.isLogin(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_circle_null);
                            tx_class_null.setText("暂未登录~\n赶快去登录吧");
                            classNullLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    });
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            classNullLayout.setVisibility(View.VISIBLE);
                            bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                            tx_class_null.setText("网络似乎断开了，请刷新重试~");
                            refreshLayout.setVisibility(View.GONE);
                            tx_refresh.setVisibility(View.VISIBLE);
                        }
                    });
                    finishRefresh(refreshLayout, isLoadMore);
                }
            }
        });
    }


    /**
     * Renders one grid cell per entry of beanList; getView inflates a new cell on each call
     * instead of reusing convertView.
     */
    private class MicroAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_base_smallcourse, null);
            ImageView micro_ic = itemView.findViewById(R.id.micro_ic);
            TextView micro_title = itemView.findViewById(R.id.micro_title);
            TextView micro_user = itemView.findViewById(R.id.micro_user);
            TextView micro_price = itemView.findViewById(R.id.micro_price);
            ImageView typeIcon = itemView.findViewById(R.id.iv_item_other_rescoursetype);
            micro_title.setText(beanList.get(position).getTitle());
            micro_user.setText(beanList.get(position).getUserName());
            // A discount price of exactly 0.0 shows the free label; any other price is shown after
            // the currency sign, so 9.9 becomes "¥  9.9".
            if (beanList.get(position).getDiscountPrice() == 0.0) {
                micro_price.setText("免费");
            } else {
                micro_price.setText("¥  " + beanList.get(position).getDiscountPrice());
            }
            // The cover path from the course is appended to a fixed media base address and loaded
            // into the cell image with Glide.
            Glide.with(activity).load("http://media.example/" + beanList.get(position).getCoverImage()).into(micro_ic);
            //加载图标类型
            if (beanList.get(position).getResourceType() == 1) {
                // Resource type 1 gets the video icon and type 2 the voice icon; any other type
                // leaves the icon with no background set.
                typeIcon.setBackgroundResource(R.mipmap.course_type_video);
            } else if (beanList.get(position).getResourceType() == 2) {
                typeIcon.setBackgroundResource(R.mipmap.course_type_voice);
            }
            return itemView;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
