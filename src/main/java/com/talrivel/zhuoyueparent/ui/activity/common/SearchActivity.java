/*
 * Runs a search screen that first shows a panel of history and hot-search tags, then switches to a
 * tabbed results panel once a query is submitted. During setup, three network requests fill the
 * input hint, the history tags and the hot tags. Tapping a tag copies its text into the input and
 * runs the same search() as the keyboard search action. Each search rebuilds seven result
 * fragments, each carrying the query and a type id, and hands them to a fresh pager adapter tied
 * to a title indicator. Blanking the input or tapping the search-bar button returns to the tag
 * panel, and an EventBus event can switch the visible result tab.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.GoMoreSearchCheckTabEvent;
import com.talrivel.zhuoyueparent.Event.SearchJumpEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.bean.HotSearchBean;
import com.talrivel.zhuoyueparent.entity.SearchHistory;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.fragment.search.MicroCourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchAllFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchCourseFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchLiveFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchShortVideoFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchSpeacilGroundFragment;
import com.talrivel.zhuoyueparent.ui.fragment.search.SearchUserFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.TagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tagLayout_history)
    public TagLayout tagHistory;
    @BindView(R.id.tagLayout_hot)
    public TagLayout tagHot;
    @BindView(R.id.tv_search_search)
    public TextView tvSearch;
    @BindView(R.id.et_search_content)
    public EditText etContent;
    @BindView(R.id.ll_search_result)
    public LinearLayout llResult;
    @BindView(R.id.ll_search_hothis)
    public LinearLayout llHothis;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    /**
     * Last trimmed query accepted by search(); a blank query is rejected before it is stored here.
     */
    private String content;
    private int selectionpositon;
    /**
     * Hot terms from SEARCH_HOT, appended in response order and rendered into tagHot by
     * setHistoryView with type 2.
     */
    private List<String> mHots;
    /**
     * Past queries from SEARCH_HISTORY, appended in response order and rendered into tagHistory
     * with type 1.
     */
    private List<String> mHistory;

    /**
     * One fragment per entry of mTitles, in the same order. initFragment rebuilds it on each
     * search, and the pager adapter reads it by position.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * The order of these titles fixes the fragment order in initFragment and the valid index range
     * 0 to 6 that jumpPage checks.
     */
    String[] mTitles = {"综合", "精品课","微课", "直播", "特训营", "短视频", "用户"};
    /**
     * initFragment clears it and then adds one TabEntity per title on each search, so repeated
     * searches don't make it grow.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public SearchActivity() {
        mHots = new ArrayList<>();
        mHistory = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Registration is guarded here and again in initView, so whichever path runs first
        // registers and the other does not register a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If no user is logged in, setHistoryData opens the login screen and finishes this
        // activity. The hint request has already started by then, and setHotData is still called
        // on the next line.
        setHotSearchHint();
        setHistoryData();
        setHotData();
        etContent.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etContent.addTextChangedListener(new mTextWatcher());
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索逻辑
                    search();
                }
                // Returning false marks the action as not consumed, so the editor's default
                // handling of the action still runs after search().
                return false;
            }
        });
    }

    /**
     * 获取输入框热框提语
     */
    private void setHotSearchHint() {
        // Asks for the first page of 10 hot entries. Only the content of the first entry is used,
        // as the input hint after a fixed prefix. The hint is left unchanged when parsing yields
        // null or the list is empty.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGetList(Connects.search_hot_url, map, new CallBack() {
            @Override
            public void success(int code, String body) {
                final ArrayList<SearchHistory> arrayList = DataFactory.jsonToArrayList(body, SearchHistory.class);
                if (arrayList != null) {
                    // The hint is set on the main thread through runOnUiThread, because the view
                    // can only be changed from that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (0 != arrayList.size()) {
                                etContent.setHint("人人都在搜：" + arrayList.get(0).getContent());
                            }
                        }
                    });
                }
            }

            // On failure nothing happens, so the input keeps its default hint.
            @Override
            public void failure(int code, String body) {

            }
        });
    }

    private void setHotData() {
        OkGo.<String>get(Connects.SEARCH_HOT).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Entries are added only when the status is 200. Each entry is turned into text
                // with toString and trimmed before it is shown.
                HotSearchBean hotSearchBean = new Gson().fromJson(response.body(), HotSearchBean.class);
                if (hotSearchBean.getStatus() == 200) {
                    for (int i = 0; i < hotSearchBean.getData().size(); i++) {
                        mHots.add(hotSearchBean.getData().get(i).toString().trim());
                    }
                    // Type 2 sends these tags to tagHot, each with the hot icon on its left.
                    setHistoryView(mHots, 2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoMoreSearchCheckTabEvent event) {
        if (event != null) {
            // Switches the result pager to the tab index carried by the event; for example, 3
            // shows the fourth tab.
            viewPager.setCurrentItem(event.getIndex());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchJumpEvent event) {
    }


    /**
     * 跳转到指定position的页面
     *
     * @param index
     */
    public void jumpPage(int index) {
        // Valid indexes run from 0 to mTitles.length - 1. For example, 7 or -1 returns early and
        // the current page stays.
        if (index >= mTitles.length || index < 0) {
            return;
        } else {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void setHistoryData() {
        // Loading history requires a logged-in user. Without one, the login screen opens and this
        // activity finishes before any request is sent.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        OkGo.<String>get(Connects.SEARCH_HISTORY).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HotSearchBean hotSearchBean = new Gson().fromJson(response.body(), HotSearchBean.class);
                if (hotSearchBean.getStatus() == 200) {
                    for (int i = 0; i < hotSearchBean.getData().size(); i++) {
                        mHistory.add(hotSearchBean.getData().get(i).toString().trim());
                    }
                    setHistoryView(mHistory, 1);
                }
            }
        });
    }

    /**
     * Type 1 adds the tags to tagHistory and type 2 adds them to tagHot with an icon; other values
     * build views but attach them nowhere. A null list empties only tagHistory, which is what
     * clearHistory uses it for. Existing tags are never removed before adding, so every call
     * appends.
     */
    private void setHistoryView(final List<String> searchHistories, final int type) {
        // Called from network callbacks, so all view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == searchHistories) {
                    tagHistory.removeAllViews();
                    return;
                }
                for (int i = 0; i < searchHistories.size(); i++) {
                    final TextView textView = new TextView(SearchActivity.this);
                    // The margins are raw pixel values (10 px on each side), while the icon
                    // padding below is converted from dip.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(searchHistories.get(i));
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setBackgroundResource(R.drawable.bg_text_search);
                    if (type == 2) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.search_hot);
                        // Bounds must be set, because setCompoundDrawables draws a drawable only
                        // at the bounds it already has.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        textView.setCompoundDrawablePadding(DensityUtil.dip2px(SearchActivity.this, 5));
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                        // Non-hot tags get no icon and zero padding.
                        textView.setCompoundDrawablePadding(DensityUtil.dip2px(SearchActivity.this, 0));
                    }
                    if (type == 1) {
                        tagHistory.addView(textView);
                    } else if (type == 2) {
                        tagHot.addView(textView);
                    }
                    // The loop index is copied into a final local, so the click listener, which
                    // runs later, reads this tag's own entry.
                    final int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting non-blank text leaves mTextWatcher idle; search() then reads
                            // this text and switches to the results panel.
                            etContent.setText(searchHistories.get(finalI));
                            search();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back from another activity, the input no longer holds focus.
        etContent.clearFocus();
    }

    private void clearHistory() {
        // Only a successful delete empties tagHistory and shows the toast. mHistory itself is left
        // as it was.
        OkGo.<String>delete(Connects.DELETE_SEARCH).execute(new NomalTokenCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showToastUiShort(SearchActivity.this, "清除成功");
                setHistoryView(null, 1);
            }
        });
    }

    private void initFragment(String content) {
        // Hides the tag panel and shows the results panel before the pages are built.
        llHothis.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        // Both lists are cleared so that a new search replaces the previous seven pages instead of
        // adding to them.
        mFragments.clear();
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            bundle.putString("search_content", content);
            // Each index maps to a fixed fragment class and search_typeid. For example, index 1
            // gets SearchCourseFragment with type id 2, and index 6 gets SearchUserFragment with
            // type id 4. Each fragment gets its own Bundle, all holding the same query.
            if (i == 0) {
                SearchAllFragment fragment = new SearchAllFragment();
                bundle.putInt("search_typeid", 0);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 1) {
                SearchCourseFragment fragment = new SearchCourseFragment();
                bundle.putInt("search_typeid", 2);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 2) {
                MicroCourseFragment fragment = new MicroCourseFragment();
                bundle.putInt("search_typeid", 5);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 3) {
                SearchLiveFragment fragment = new SearchLiveFragment();
                bundle.putInt("search_typeid", 3);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 4) {
                SearchSpeacilGroundFragment fragment = new SearchSpeacilGroundFragment();
                bundle.putInt("search_typeid", 6);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 5) {
                SearchShortVideoFragment fragment = new SearchShortVideoFragment();
                bundle.putInt("search_typeid", 8);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            } else if (i == 6) {
                SearchUserFragment fragment = new SearchUserFragment();
                bundle.putInt("search_typeid", 4);
                mFragments.add(fragment);
                fragment.setArguments(bundle);
            }
        }
        hiddenSoftInput();
    }


    private void initTab() {
        // Removes the pager's current child views before a fresh adapter for the new fragment list
        // is attached.
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myPagerAdapter);
        // Every search starts on the first tab, and at most one page on each side of the current
        // one stays loaded.
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);
        initIndicator();
    }

    /**
     * Builds a title strip with one clickable title per entry of mTitles; tapping a title moves
     * the pager to that index. ViewPagerHelper.bind keeps the indicator in step when the pager is
     * swiped.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(SearchActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new CommonLinePagerIndicator(context);
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    @OnClick({R.id.tv_search_search, R.id.tv_search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_search:
                // The button works as a back control. From the results panel it returns to the tag
                // panel and keeps the input text; from the tag panel it closes the activity.
                if (llResult.getVisibility() == View.VISIBLE) {
                    llHothis.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.GONE);
                } else {
                    finish();

                }
                break;
            case R.id.tv_search_clear:
                clearHistory();
                break;
        }
    }

    /**
     * 根据搜索内容搜索
     */
    private void search() {
        // Searching needs a logged-in user, the same as loading history.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        content = etContent.getText().toString().trim();
        // isBlank treats whitespace-only input as empty, so "   " shows the toast and no search
        // runs.
        if (StringUtils.isBlank(content)) {
            showToastShort(SearchActivity.this, "搜索内容不能为空");
            return;
        }
        // initFragment must fill mFragments before initTab, because the new adapter counts and
        // serves pages from that list.
        initFragment(content);
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A FragmentStatePagerAdapter that takes its page count and pages by position from the
     * activity's mFragments and its titles from mTitles.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            if (null != list) {
                fragments.clear();
                fragments.addAll(list);
            }
            // notifyDataSetChanged is posted to the UI thread after construction. Because
            // getItemPosition returns POSITION_NONE, this makes the pager rebuild every page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyPagerAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，刷新时所有页面都会重新创建
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Watches the search input. Typing never starts a search here; only when the text becomes
     * blank, for example after the query is deleted, does it return to the tag panel.
     */
    class mTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isBlank(etContent.getText().toString())) {
                llHothis.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
            }
        }
    }

}
