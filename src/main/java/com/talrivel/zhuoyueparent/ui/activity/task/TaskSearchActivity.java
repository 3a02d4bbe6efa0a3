/*
 * Runs a task search screen. The user types a query and submits it with the keyboard's search
 * action. search() checks login and rejects blank input. It then builds three result pages that
 * share the query but differ by type id, and rebuilds the pager and the tab strip around them. The
 * tab strip is a MagicIndicator CommonNavigator whose titles come from mTitles and which is bound
 * to the ViewPager, so taps and swipes stay in step. mFragments and mTitles are read by
 * initFragment, the pager adapter and the indicator, so their order must match.
 */
package com.talrivel.zhuoyueparent.ui.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

import com.flyco.tablayout.listener.CustomTabEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchTask2Fragment;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchTaskFragment;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.apache.commons.lang.StringUtils;

public class TaskSearchActivity extends BaseActivity {

    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.et_search_content)
    public EditText etContent;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Result pages for the current query, index-aligned with mTitles. They are cleared and rebuilt
     * on every search, and MyPagerAdapter reads this list directly for its count and items.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * One tab entity per title, cleared and refilled together with mFragments in initFragment.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles. Index 0 becomes the SearchTask2Fragment page and indices 1 and 2 become
     * SearchTaskFragment pages in initFragment. The indicator uses this length as its tab count.
     */
    String[] mTitles = {"全部", "导师", "班级"};
    MyPagerAdapter myPagerAdapter;
    /**
     * Query text captured at the moment of the last search() call.
     */
    private String content;

    @Override
    public int getContentView() {
        return R.layout.activity_task_search;
    }

    @Override
    public void initView() {
        // Builds the indicator before any search so the tab strip already shows all three titles.
        // initTab builds it again after each search.
        initIndicator();
        // Puts the cursor in the search field, so the keyboard that the window mode below forces
        // open types straight into it.
        etContent.requestFocus();
        //设置为自动弹出键盘
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etContent.addTextChangedListener(new mTextWatcher());
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just closes the screen and drops any results shown.
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    class mTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String content = etContent.getText().toString();
            if (StringUtils.isBlank(content)) {
            }
        }
    }

    /**
     * Runs the search that the keyboard's search action triggers.
     */
    private void search() {
        // A user who is not logged in is sent to LoginActivity, and this screen finishes instead
        // of waiting for them to return.
        if (!AppUtils.isLogin(this)) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            content = etContent.getText().toString();
            // StringUtils.isBlank treats null, empty and whitespace-only text as blank, so "   "
            // gives the toast and no search.
            if (StringUtils.isBlank(content)) {
                showToastShort(this, "搜索内容不能为空");
            } else {
                // Order matters: initFragment must fill mFragments before initTab creates the
                // adapter that reads it.
                initFragment(content);
                initTab();
            }
        }
    }

    /**
     * Swaps the pager over to the fragments just built for the new query.
     */
    private void initTab() {
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        // A fresh adapter is set on every search. Because getItemPosition returns POSITION_NONE,
        // pages from the previous query are not reused.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 is at least the page count, so all three result pages stay alive and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // The indicator is rebuilt and bound again to the pager, which now holds the new adapter.
        initIndicator();
    }

    /**
     * Each page gets its own Bundle holding search_content and a search_typeid: 0 for the first
     * page, 2 for the second and 5 for the third. For example, the query "math" yields three
     * fragments that all carry "math", with type ids 0, 2 and 5.
     */
    private void initFragment(String content) {
        mFragments.clear();
        mTabEntities.clear();
        // Loops over mTitles, so the number of pages built always equals the number of tabs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            Bundle bundle = new Bundle();
            bundle.putString("search_content", content);
            // Only index 0 uses SearchTask2Fragment; indices 1 and 2 use SearchTaskFragment with
            // different type ids.
            if (i == 0) {
                SearchTask2Fragment searchTask2Fragment = new SearchTask2Fragment();
                bundle.putInt("search_typeid",0);
                mFragments.add(searchTask2Fragment);
                searchTask2Fragment.setArguments(bundle);
            } else if (i == 1) {
                SearchTaskFragment searchTaskFragment = new SearchTaskFragment();
                bundle.putInt("search_typeid",2);
                mFragments.add(searchTaskFragment);
                searchTaskFragment.setArguments(bundle);
            } else if (i == 2) {
                SearchTaskFragment searchTaskFragment = new SearchTaskFragment();
                bundle.putInt("search_typeid",5);
                mFragments.add(searchTaskFragment);
                searchTaskFragment.setArguments(bundle);
            }
        }
        // The result container is made visible here, after the pages exist.
        ll_search_result.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.ll_search_result)
    public LinearLayout ll_search_result;

    /**
     * Fragment-state pager for the result pages. The constructor copies the given list into
     * fragments, while getCount and getItem read the activity's mFragments.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            if (fragments != null) {
                this.fragments.clear();
                this.fragments.addAll(fragments);
            }
            // Posts notifyDataSetChanged to the UI thread, so the change notice runs after
            // construction on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // The count comes from the activity's list, so it is 0 before any search and 3 after
            // one.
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

        /**
         * POSITION_NONE makes the pager treat every existing page as removed on a data change and
         * ask getItem again. That is how a new query replaces the old pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Creates a new CommonNavigator on each call and attaches it to magicIndicator.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adapter supplies one title view per entry in mTitles, plus a line indicator.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(TaskSearchActivity.this);
                simplePagerTitleView.setText(mTitles[index]);
                // Tapping a title moves the pager to that index, and the bound pager then moves
                // the indicator.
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
                CommonLinePagerIndicator indicator = new CommonLinePagerIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager, so the pager's scroll and selection events move the
        // indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Selects a result tab from outside the activity by index.
     */
    public void jumpPage(int page) {
        // Only indices 0 to 2 are accepted. For example, 1 selects the second tab, while 3 or -1
        // are ignored.
        if (page < mTitles.length && page >= 0) {
            viewPager.setCurrentItem(page);
        }
    }
}
