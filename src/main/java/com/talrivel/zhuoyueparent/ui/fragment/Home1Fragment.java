/*
 * Builds the home screen as one RecyclerView whose rows all read from a single shared HomeData
 * model. initRecyclerView creates the adapter over that model, fills the tab entries locally, then
 * starts four HTTP requests. Each success callback parses the JSON result into a list, posts to
 * the UI thread, stores the list on homeData and refreshes only the adapter row that shows that
 * section. Responses can arrive in any order, because each one touches its own field and row.
 * Header taps open the search or message screens.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.HomeAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.HomeCategory;
import com.talrivel.zhuoyueparent.entity.HomeData;
import com.talrivel.zhuoyueparent.entity.HomeGuide;
import com.talrivel.zhuoyueparent.entity.Item;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.common.MessageListActivity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home1Fragment extends BaseFragment {
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    private HomeAdapter homeAdapter;
    /**
     * Shared by reference with the adapter, so every setter call below changes what the adapter
     * draws once it is notified; in this class the setters run only in initTab or inside
     * runOnUiThread.
     */
    HomeData homeData = new HomeData();

    /**
     * Parallel to icons: initTab reads icons[i] for each index of titles, so icons must be at
     * least as long as titles (both hold six entries).
     */
    String[] titles = new String[]{"分类", "最新", "最热", "会员", "关注", "直播"};
    int[] icons = new int[]{R.mipmap.home_category, R.mipmap.home_new, R.mipmap.home_hot, R.mipmap.home_member, R.mipmap.home_focus, R.mipmap.home_focus};

    @Override
    protected int getContentView() {
        return R.layout.fragment_home1;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager hLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(hLayoutManager);
        // The 10 dp gap is converted to pixels for the current screen density before being handed
        // to the divider, which is drawn in white.
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, DensityUtil.dip2px(activity, 10f), getResources().getColor(R.color.white)));
        // The adapter must exist before initTab and the loaders run, since each of them calls
        // notify on homeAdapter and would otherwise hit a null field.
        homeAdapter = new HomeAdapter(activity, homeData);
        recyclerView.setAdapter(homeAdapter);
        initTab();
        getAdData();
        getCourseData();
        getUserGuide();
        getCategoryData();
    }

    private void initTab() {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Item item = new Item();
            item.setName(titles[i]);
            item.setIcon(icons[i]);
            items.add(item);
        }
        homeData.setItems(items);
        // Row 1 shows the tab entries, so only that row is redrawn.
        homeAdapter.notifyItemChanged(1);
    }

    private void getAdData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        HttpHelper.gethttpHelper().doGet("https://api.parentapp.example/api/marketing/advert/get", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type != 2) {
                    // Parsing runs on whatever thread delivers the callback; only the model update
                    // and the notify are posted, because RecyclerView adapters must be changed on
                    // the main thread.
                    ArrayList<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeData.setAds(ads);
                            // Row 0 shows the ads.
                            homeAdapter.notifyItemChanged(0);
                        }
                    });
                }
            }

            // Errors are dropped, so the ad row keeps whatever it showed, which is nothing on the
            // first load; the other loaders handle failure the same way.
            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    private void getCategoryData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // Requests the first page with a limit of 6, the same paging as the course request.
        map.put("limit", 6);
        HttpHelper.gethttpHelper().doGet(Connects.category_home_url, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                final ArrayList<HomeCategory> homeCategories = DataFactory.jsonToArrayList(result, HomeCategory.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeData.setHomeCategories(homeCategories);
                        // The category rows follow the four fixed header rows and change the item
                        // count, so the whole list is refreshed.
                        homeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    private void getCourseData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 6);
        HttpHelper.gethttpHelper().doGet("https://api.parentapp.example/api/portal/v1/getRecomCourse", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<HomeGuide> homeGuides = DataFactory.jsonToArrayList(result, HomeGuide.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeData.setHomeGuides(homeGuides);
                        // Row 2 shows the recommended courses.
                        homeAdapter.notifyItemChanged(2);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }


    private void getUserGuide() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        // The userId parameter is added only for a logged-in user; otherwise the request goes out
        // with just the paging values.
        if (AppUtils.isLogin(activity)) {
            map.put("userId", AppUtils.getUserId(activity));
        }
        HttpHelper.gethttpHelper().doGetList("https://api.parentapp.example/api/portal/v1/recomUser", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                ArrayList<UserGuide> userGuides = DataFactory.jsonToArrayList(result, UserGuide.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeData.setUserGuides(userGuides);
                        // Row 3 shows the recommended users.
                        homeAdapter.notifyItemChanged(3);
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
            }
        });
    }

    /**
     * The search container and the search field share one case, so tapping either opens the search
     * screen.
     */
    @OnClick({R.id.ll_search, R.id.et_search, R.id.iv_home_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
            case R.id.et_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_home_message:
                startActivity(MessageListActivity.class);
                break;
        }
    }

}
