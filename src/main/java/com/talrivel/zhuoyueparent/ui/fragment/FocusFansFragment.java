/*
 * Lists users in one of two follow relations, chosen by the "type" argument, with pull-to-refresh,
 * paged load-more and a follow/unfollow button on each row. Every load goes through getData, which
 * sends a page number and a page size of 10. On success it replaces the shared beanList for a
 * first page or appends to it for load-more, then advances the page counter. The adapter renders
 * beanList directly, so the list and the adapter change together. A button tap goes through focus,
 * which calls the follow or unfollow endpoint and, on success, flips that row through updataView.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.FocusFans;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FocusFansFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    String mTitle;

    public FocusFansFragment() {
    }

    public static FocusFansFragment getInstance(String title) {
        FocusFansFragment fragment = new FocusFansFragment();
        fragment.mTitle = title;
        return fragment;
    }

    /**
     * Read from the fragment arguments in initView. "focus" makes getData send type 1, and any
     * other value, including null, makes it send type 2.
     */
    private String focusType;


    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private MyAdapter adapter;


    /**
     * Next page to request. A refresh resets it to 1 and each successful load adds one, so
     * load-more asks for the page after the last one received.
     */
    int num = 1;
    /**
     * Backing list shared with MyAdapter; the ListView's row positions index straight into it.
     */
    List<FocusFans> beanList = new ArrayList<>();

    Unbinder unbinder;

    @Override
    protected int getContentView() {
        return R.layout.activity_earnings_list;
    }

    @Override
    protected void initView() {
        // Must be set before the first getData call. setUserVisibleHint also waits for a non-blank
        // value, because that hint can arrive before initView runs.
        focusType = getArguments().getString("type");
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(activity, R.layout.item_focusfans, beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RouterCenter.toUserDetail(beanList.get(position).getUserId());
            }
        });
        num = 1;
        getData(num, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the first page each time the page becomes visible, but only once initView has
        // stored focusType. Earlier hints are ignored.
        if (isVisibleToUser && StringUtils.isNotBlank(focusType)) {
            num = 1;
            getData(num, false);
        }
    }

    @Override
    protected void setDelegate(BGARefreshLayout bgaRefreshLayout) {
        bgaRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Uses the current counter without resetting it: after the first page succeeds num is 2,
        // so this requests start=2.
        getData(num, true);
        return true;
    }

    /**
     * The num parameter hides the field. The page sent is the parameter, while the increment after
     * success targets the field through FocusFansFragment.this.
     */
    private void getData(final int num, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("start", num);
        map.put("limit", 10);
        if ("focus".equals(focusType)) {
            //我关注的
            map.put("type", 1);
        } else {
            //关注我的
            map.put("type", 2);
        }
        HttpHelper.getHttpHelper().doGet(Connects.focus_list, map, new CallBack() {
            @Override
            public void success(final int type, String result) {
                final ArrayList list = DataFactory.jsonToArrayList(result, FocusFans.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A callback type of 2 on a first-page load ends the refresh and shows the
                        // empty view; any other first-page result hides it again. The list update
                        // below still runs afterwards.
                        if (type == 2 && !isLoadMore) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else if (!isLoadMore) {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                });
                // A first-page result clears beanList before adding, so a refresh replaces rows
                // rather than duplicating them. The counter then moves on, for example from 1 to
                // 2.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoadMore) {
                            beanList.clear();
                        }
                        beanList.addAll(list);
                        FocusFansFragment.this.num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    }
                });
            }

            @Override
            public void failure(int type, String result) {
                // Ends the loading indicator and leaves beanList and num unchanged, so a retry
                // asks for the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view and keeps the Unbinder so onDestroyView
        // can release those references.
        unbinder =ButterKnife.bind(this,inflate);
        return inflate;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class MyAdapter extends CommonAdapter<FocusFans> {

        List<FocusFans> comments;

        public MyAdapter(Context context, int layoutId, List<FocusFans> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final FocusFans focusFans, final int position) {

            holder.setText(R.id.tv_item_focusfans_name, AppUtils.getNickName(focusFans.getNickname()));
            holder.setText(R.id.tv_item_focusfans_description, focusFans.getTitle());
            // The follow state is read at bind time and captured by the click listener, so a click
            // sends the request matching what the button showed when the row was last bound.
            final boolean isFollow = focusFans.isFollow();
            FocusView focusView = holder.getView(R.id.focusview_item_focusfans_focus);
            focusView.setFocusView(isFollow);
            CircleImageView imageView = holder.getView(R.id.civ_item_focusfans_avar);
            Glide.with(XjfApplication.context).load(focusFans.getAvatar()).apply(GlideUtil.getAvarOptions()).into(imageView);
            holder.getView(R.id.focusview_item_focusfans_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focus(focusFans.getUserId(), position, isFollow);
                }
            });
        }
    }

    /**
     * When not logged in, this opens the login screen and sends nothing. Otherwise isFocus picks
     * the endpoint: true calls unfollow and false calls follow, both with the target user id.
     */
    private void focus(String userId, final int position, final boolean isFocus) {
        if (!AppUtils.isLogin(activity)) {
            startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        String url = null;
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", userId);
        if (isFocus) {
            url = Connects.focus_cancel;
        } else {
            url = Connects.focus;
        }
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the row takes the opposite of the state the click started
                        // from; a failure changes nothing.
                        updataView(position, !isFocus);
                    }
                });
            }

            @Override
            public void failure(int type, String result) {

            }
        });
    }

    /**
     * Updates the on-screen button if its row is visible, always updates the model item, then
     * rebinds. Example: with rows 5 to 12 visible, position 7 is child index 2. The model must
     * change too, or the next rebind would restore the old state and the next click would send the
     * wrong request.
     */
    public void updataView(int position, boolean isFollow) {

        //得到第一个课人之看到的位置
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        //得到最后一个课人之看到的位置
        int lastVisiblePosition = listView.getLastVisiblePosition();

        //判断应postion是否在这两个值之间，如果，则需要修改当前可见View
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // The cast requires each row view to carry its ViewHolder as its tag.
            ViewHolder holder = (ViewHolder) listView.getChildAt(position - firstVisiblePosition).getTag();
            FocusView focusView = holder.getView(R.id.focusview_item_focusfans_focus);
            focusView.setFocusView(isFollow);
            FocusFans focusFans = beanList.get(position);
            focusFans.setFollow(isFollow);
            beanList.set(position, focusFans);
        }
        //不在这两个之间，则需要手动修改集合中数据
        else {
            FocusFans focusFans = beanList.get(position);
            focusFans.setFollow(isFollow);
            beanList.set(position, focusFans);
        }
        // Rebinding lets convert capture the new follow state in the row's click listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
