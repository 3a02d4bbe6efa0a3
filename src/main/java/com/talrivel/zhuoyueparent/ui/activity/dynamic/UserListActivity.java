/*
 * Lets the user pick one account from a paged list and hands it back to the calling screen.
 * initView reads the intent extras and connects the adapter to beanList. The initial load and
 * pull-to-refresh request page 1, while load-more requests the current counter, and getData's
 * callback fills beanList and advances the counter. Tapping an entry's select icon marks it,
 * returns a UserModel with the nickname and user id as the RESULT_OK extra under DATA, and
 * finishes the activity.
 */
package com.talrivel.zhuoyueparent.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.shuyu.textutillib.model.UserModel;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.FocusFans;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择用户列表
 */
public class UserListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Value sent as start in the next request; it is reset to 1 on refresh and incremented after
     * every successful response.
     */
    int num = 1;
    private String courseId;
    private String categoryId;
    private String price;
    /**
     * Intent extra key under which the picked UserModel is returned to the caller.
     */
    public static final String DATA = "data";

    @BindView(R.id.lv_userlist)
    public ListView listView;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    /**
     * Shared with the adapter, so adding to or clearing this list is what the list view shows
     * after refreshUi.
     */
    List<FocusFans> beanList = new ArrayList<>();
    private MyAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initView() {
        titleBar.setTitle("用户列表");
        Intent intent = getIntent();
        // Extras are read as strings; any extra the starting intent did not set comes back null.
        courseId = intent.getStringExtra("course_id");
        categoryId = intent.getStringExtra("category_id");
        price = intent.getStringExtra("price");

        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(this, R.layout.item_userlist, beanList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void initData() {
        // The initial load starts at 1 and replaces any existing rows, the same as a
        // pull-to-refresh.
        num = 1;
        getData(num, false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        // Registers this activity so the two BGARefreshLayout callbacks below receive refresh and
        // load-more gestures.
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        getData(num, false);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the current counter without resetting it, so the new rows are appended after those
        // already loaded.
        getData(num, true);
        // Returning true tells BGARefreshLayout that loading more has started, so it keeps its
        // loading footer until the load is finished.
        return true;
    }

    private void getData(int num, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Sends num as start, with 10 rows per request and type 1.
        map.put("start", num);
        map.put("limit", 10);
        map.put("type", 1);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/user/v1/follow/list", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The parsed list may be null, so the rows are cleared first and only a non-null
                // result is added.
                ArrayList<FocusFans> focusFans = DataFactory.jsonToArrayList(result, FocusFans.class);
                if (!isLoadMore) {
                    beanList.clear();
                }
                if (focusFans != null) {
                    beanList.addAll(focusFans);
                }
                // Unlike the topic list, the counter advances even when nothing was parsed; a
                // refresh at num 1 that returns nothing still clears the rows and leaves num at 2.
                UserListActivity.this.num++;
                refreshUi(refreshLayout, isLoadMore, adapter);
            }

            @Override
            public void failure(int type, String msg) {
                // On failure the rows and the counter stay as they were, and only the refresh or
                // load-more indicator is stopped.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    class MyAdapter extends CommonAdapter<FocusFans> {
        List<FocusFans> comments;

        public MyAdapter(Context context, int layoutId, List<FocusFans> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(final ViewHolder viewHolder, final FocusFans focusFans, final int position) {
            // The nickname goes through AppUtils.getNickName for display, while the returned model
            // below uses the raw nickname.
            viewHolder.setText(R.id.tv_item_userlist_name, AppUtils.getNickName(focusFans.getNickname()));
            viewHolder.setText(R.id.tv_item_userlist_description, focusFans.getTitle());
            Glide.with(UserListActivity.this)
                    .load(focusFans.getAvatar())
                    .apply(GlideUtil.getAvarOptions())
                    .into((CircleImageView) viewHolder.getView(R.id.civ_item_userlist_avar));
            viewHolder.getView(R.id.iv_item_focusfans_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkmark image is set just before the activity finishes, as visual
                    // feedback for the tap.
                    viewHolder.setImageResource(R.id.iv_item_focusfans_select, R.mipmap.authentication_success);
                    UserModel model = new UserModel(focusFans.getNickname(), focusFans.getUserId());
                    Intent intent = new Intent();
                    intent.putExtra(DATA, model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }
}
