/*
 * Shows a paged list of classes fetched from the server, ten rows per request, and can switch to a
 * keyword search. Pull-to-refresh restarts at page 1 and replaces the list, and load-more appends
 * the next page. The page counter num, the search flag, the search key and beanList are shared
 * between the refresh callbacks, the keyboard search action and getData. Each row can send a join
 * request, and on success updateFocusView flips that row's joined flag in beanList and redraws the
 * row.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.Classes;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.FocusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ClassListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.lv_classlist)
    public RecyclerView listView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_classlist_title)
    public TextView tvTitle;
    private MyAdapter adapter;
    /**
     * getData reads this flag to choose the search endpoint and parameters over the plain class
     * list. Only the keyboard search action sets it to true, and a refresh with an empty box sets
     * it back to false.
     */
    private boolean isSearch = false;//是否是搜索状态
    private String classId;
    private String searchKey;
    /**
     * Backing list handed to MyAdapter in initView, so getData and updateFocusView change the rows
     * the adapter shows.
     */
    List<Classes> beanList = new ArrayList<>();
    /**
     * Next page to request. It goes up only after a successful response, so after the first load
     * num is 2 and load-more asks for page 2.
     */
    int num = 1;

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    /**
     * Refresh starts again at page 1. If the box holds text but search was never submitted,
     * isSearch stays false and the default list is fetched.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        num = 1;
        searchKey = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(searchKey)) isSearch = false;
        getData(num, false);
    }

    /**
     * Always returns true, so every pull starts a request for page num, even after a short last
     * page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getData(num, true);
        return true;
    }

    @Override
    public void initView() {
        getData(num, false);
        tvTitle.setText("更多班级");
        etSearch.setHint("搜索班级");
        // classId is read only by getDetail, where it is sent as circleId.
        classId = getIntent().getStringExtra("class_id");
        setRefresh(refreshLayout, true);
        adapter = new MyAdapter(R.layout.item_class, beanList);
        listView.setLayoutManager(new LinearLayoutManager(ClassListActivity.this));
        listView.setAdapter(adapter);
        num = 1;

        etSearch.requestFocus();
        // The soft keyboard stays hidden on entry even though the search field has just requested
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etSearch.addTextChangedListener(new mTextWatcher());
        //editText监听回车键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank query shows a toast and returns false, leaving the search mode
                // unchanged. Any other query switches to search mode and loads page 1, which
                // replaces the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString().trim();
                    if (StringUtils.isBlank(searchKey)) {
                        showToastShort(ClassListActivity.this, "搜索内容不能为空");
                        return false;
                    }
                    num = 1;
                    isSearch = true;
                    getData(num, false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the search area only makes the field focusable; a search starts only from
            // the keyboard action.
            case R.id.ll_search:
                etSearch.setFocusable(true);
                break;
        }
    }

    /**
     * Search mode sends type 7 and the key as data to the search URL; otherwise it sends status 0,
     * plus userid when logged in. On success, a non-load-more call clears the list first. For
     * example, a refresh gives 10 rows and num 2, and a load-more then appends page 2 for 20 rows
     * and num 3. Failure leaves num as it was, so the next load-more asks for the same page again.
     */
    private void getData(final int page, final boolean loadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        if (isSearch) {
            map.put("type", 7);
            map.put("data", searchKey);
        } else {
            map.put("status", 0);
            if (AppUtils.isLogin(this)) {
                map.put("userid", AppUtils.getUserId(this));
            }
        }
        String url = isSearch ? Connects.search_result_url : Connects.class_list;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                List<Classes> list = DataFactory.jsonToArrayList(message, Classes.class);
                if (!loadMore) beanList.clear();
                beanList.addAll(list);
                num++;
                refreshUi(refreshLayout, loadMore, adapter);
            }

            @Override
            public void failure(int code, String message) {
                finishRefresh(refreshLayout, loadMore);
            }
        });
    }

    class mTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            StringUtils.isBlank(etSearch.getText().toString());
        }
    }

    /**
     * Binds each Classes row: its title, its join count with a suffix, its cover image (the stored
     * path is joined to a fixed host), a FocusView for the joined state and two click handlers.
     */
    class MyAdapter extends BaseQuickAdapter<Classes, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<Classes> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Classes item) {
            // The position is captured at bind time and passed on to joinClass.
            final int position = helper.getAdapterPosition();
            helper.setText(R.id.tv_item_class_title, item.getName());
            helper.setText(R.id.tv_item_class_numcount, item.getJoinSum() + "人已参与");

            Glide.with(XjfApplication.context).load("http://oss.example/" + item.getCoverImage())
                    .apply(GlideUtil.getClassCoverOptions())
                    .into((RoundedImageView) helper.getView(R.id.riv_item_class_icon));

            FocusView focusView = (FocusView) helper.getView(R.id.focusview_item_class);
            // Which of the two labels the FocusView shows depends on item.isIsjoin().
            focusView.setFocusView(item.isIsjoin(), "加入", "待审核");
            focusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an already joined row's FocusView does nothing.
                    if (!item.isIsjoin()) joinClass(item, position);
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a class needs a login; without one the row tap opens LoginActivity.
                    if (AppUtils.isLogin(ClassListActivity.this)) {
                        RouterCenter.toClassDetail(item.getId());
                    } else startActivity(LoginActivity.class);
                }
            });
        }
    }

    /**
     * Sends circleId, userId and type 0. On success the item is found again with indexOf instead
     * of the bound position, since the list may have been reloaded meanwhile; a result of -1 skips
     * the update.
     */
    private void joinClass(final Classes classes, final int position) {
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            return;
        }
        Map map = new HashMap();
        map.put("circleId", classes.getId());
        map.put("userId", AppUtils.getUserId(this));
        map.put("type", 0);
        HttpHelper.getHttpHelper().doPost(Connects.class_member_add, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                int current = beanList.indexOf(classes);
                if (current >= 0) updateFocusView(!classes.isIsjoin(), current);
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Requests details for classId, with userId only when logged in; both callbacks leave the
     * response unused.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", classId);
        if (AppUtils.isLogin(this)) map.put("userId", AppUtils.getUserId(this));
        HttpHelper.getHttpHelper().doGet(Connects.class_detail, map, new CallBack() {
            @Override
            public void success(int code, String message) {

            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Sends circleId and userId with no login check and, on success, flips the item's joined flag
     * in the same way as joinClass.
     */
    private void quitClass(final Classes classes, final int position) {
        Map map = new HashMap();
        map.put("circleId", classes.getId());
        map.put("userId", AppUtils.getUserId(this));
        HttpHelper.getHttpHelper().doPost(Connects.class_member_quit, map, new CallBack() {
            @Override
            public void success(int code, String message) {
                int current = beanList.indexOf(classes);
                if (current >= 0) updateFocusView(!classes.isIsjoin(), current);
            }

            @Override
            public void failure(int code, String message) {

            }
        });
    }

    /**
     * Runs on the UI thread so the network callbacks can call it. It sets the flag in beanList,
     * notifies the adapter, and also updates the FocusView directly when the row is on screen.
     */
    public void updateFocusView(final boolean isFocus, final int posi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int first_item = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
                int last_item = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();

                Classes bean = beanList.get(posi);
                bean.setIsjoin(isFocus);
                beanList.set(posi, bean);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

                if (posi >= first_item && posi <= last_item) {
                    // Child views are indexed from the first visible row. For posi 7 with
                    // first_item 5, the row is child 2.
                    FocusView focusView = (FocusView) listView.getChildAt(posi - first_item).findViewById(R.id.focusview_item_class);
                    focusView.setFocusView(isFocus, "加入", "待审核");
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_class_member_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
