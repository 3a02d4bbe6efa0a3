/*
 * Lists either the users the current user follows or their fans, chosen by the "type" fragment
 * argument, with pull-to-refresh and load-more through BGARefreshLayout. Every load goes through
 * getData, which requests a page of 10 and, on the main thread, switches between the list and an
 * empty or error panel. It then replaces or appends to beanList and refreshes the shared
 * MyAdapter. num is the shared page counter: refreshes and visibility changes reset it to 1, each
 * successful response increments it, and load-more reuses its current value. Each row's follow
 * button calls focus, whose success path calls updataView to flip the stored follow flag and
 * redraw the row.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.FocusFans;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：关注界面
 */
public class FocusFansFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.classFansLayout)
    public LinearLayout classFansLayout;
    @BindView(R.id.bg_class_null)
    public ImageView bg_class_null;
    @BindView(R.id.tx_class_null)
    public TextView tx_class_null;
    @BindView(R.id.tx_refresh)
    public TextView tx_refresh;
    String mTitle;
    int num = 1;//用于加载更多
    private MyAdapter adapter;

    List<FocusFans> beanList = new ArrayList<>();

    /**
     * Only mTitle is set here. focusType is read in initView from the arguments key "type", so the
     * caller must supply arguments containing it before the fragment is shown.
     */
    public static FocusFansFragment getInstance(String param1) {
        FocusFansFragment fragment = new FocusFansFragment();
        fragment.mTitle = param1;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_couponlist;
    }

    private String focusType;

    @Override
    protected void initView() {
        // focusType stays null until this runs, and setUserVisibleHint relies on that to avoid
        // loading before the views exist.
        focusType = getArguments().getString("type");
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(activity, R.layout.item_focusfans, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beanList directly, so it matches the rows the adapter is
                // showing.
                RouterCenter.toUserDetail(beanList.get(position).getUserId());
            }
        });
        num = 1;
        getData(num, false);
        tx_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads the first page and hides itself; the failure path shows
                // it again if the retry fails too.
                num = 1;
                getData(num, false);
                tx_refresh.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page each time the fragment becomes visible, but only once initView
        // has set focusType.
        if (isVisibleToUser && StringUtils.isNotBlank(focusType)) {
            num = 1;
            getData(num, false);
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Reuses num as advanced by the previous success, so the next page is requested. Returning
        // true tells the layout that a load-more is under way.
        getData(num, true);
        return true;
    }

    private void getData(int start, final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        // start carries the page counter num, not an item offset.
        params.put("start", start);
        params.put("limit", 10);
        if ("focus".equals(focusType)) {
            params.put("type", 1);//1关注 2粉丝
        } else {
            params.put("type", 2);//1关注 2粉丝
        }
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/user/v1/follow/list", params, new CallBack() {
            @Override
            public void success(final int type, String result) {
                // Parsed on the callback thread before either runnable is posted. Both runnables
                // are queued in order, so panel visibility is settled before the list is updated.
                final ArrayList<FocusFans> focusFans = DataFactory.jsonToArrayList(result, FocusFans.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Callback type 2 on a first-page load shows the empty panel with the
                        // no-follows message and hides the list. Every other case, including type
                        // 2 on load-more, shows the list.
                        if (type == 2 && !isLoadMore) {
                            bg_class_null.setBackgroundResource(R.mipmap.bg_fans_null);
                            tx_class_null.setText("你还没有关注哦\n快去关注别人吧");
                            classFansLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            finishRefresh(refreshLayout, isLoadMore);
                        } else {
                            classFansLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh replaces beanList and a load-more appends to it. num advances
                        // after every success, including the type 2 case above.
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(focusFans);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        classFansLayout.setVisibility(View.VISIBLE);
                        bg_class_null.setBackgroundResource(R.mipmap.bg_class_404);
                        tx_class_null.setText("网络似乎断开了，请刷新重试~");
                        refreshLayout.setVisibility(View.GONE);
                        tx_refresh.setVisibility(View.VISIBLE);
                    }
                });
                // Ends the refresh or load-more indicator so the layout does not keep showing
                // progress after an error.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    class MyAdapter extends CommonAdapter<FocusFans> {
        /**
         * Holds the same list reference that was passed in as datas, which is beanList.
         */
        List<FocusFans> comments;

        public MyAdapter(Context context, int layoutId, List<FocusFans> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final FocusFans focusFans, final int position) {
            holder.setText(R.id.tv_item_focusfans_name, AppUtils.getNickName(focusFans.getNickname()));
            holder.setText(R.id.tv_item_focusfans_description, focusFans.getTitle());
            // The follow state is captured at bind time. After updataView changes it and notifies
            // the adapter, the row is rebound with the new value.
            final boolean follow = focusFans.isFollow();
            FocusView view = ((FocusView) holder.getView(R.id.focusview_item_focusfans_focus));
            view.setFocusView(follow);
            Glide.with(activity).load(focusFans.getAvatar()).apply(GlideUtil.getAvarOptions())
                    .into(((CircleImageView) holder.getView(R.id.civ_item_focusfans_avar)));
            holder.getView(R.id.focusview_item_focusfans_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focus(focusFans.getUserId(), position, follow);
                }
            });
        }
    }

    private void focus(String userId, final int position, boolean follow) {
        // A signed-out user is sent to LoginActivity and no request is made.
        if (!AppUtils.isLogin(activity)) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("followUserId", userId);
            String url;
            // A user already followed is removed, otherwise added. The same followUserId parameter
            // is sent to either endpoint.
            if (follow) {
                url = "https://prodapi.parentapp.example/api/user/v1/follow/remove";
            } else {
                url = "https://prodapi.parentapp.example/api/user/v1/follow/add";
            }
            HttpHelper.gethttpHelper().doGet(url, params, new CallBack() {
                @Override
                public void success(int type, String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new state is the inverse of the captured follow flag, not a
                            // value read from the response.
                            updataView(position, !follow);
                        }
                    });
                }

                @Override
                public void failure(int type, String error) {
                }
            });
        }
    }

    /**
     * Sets row posi to the given follow state in beanList and, when that row is on screen, in its
     * FocusView as well.
     */
    public void updataView(final int posi, boolean isCollect) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            // Child views are counted from the first visible row: with first visible position 4
            // and posi 6, the row is child 2.
            View view = listView.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            ((FocusView) holder.getView(R.id.focusview_item_focusfans_focus)).setFocusView(isCollect);
            FocusFans focusFans = beanList.get(posi);
            focusFans.setFollow(isCollect);
            beanList.set(posi, focusFans);
        } else {
            // Off-screen rows need only the model change, since they are rebound from beanList
            // when scrolled into view.
            FocusFans focusFans = beanList.get(posi);
            focusFans.setFollow(isCollect);
            beanList.set(posi, focusFans);
        }
        // notifyDataSetChanged rebinds every row, so each row picks up the new flag and a click
        // listener that captures it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

}
