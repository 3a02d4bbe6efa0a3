/*
 * Shows community members in three tabs (all, VIP, ordinary users), each a
 * CommunityUserListFragment given its tab index as "type". initView sends a count request, and
 * only when it succeeds does initTab build the titles with counts, the fragments, the ViewPager
 * adapter and the MagicIndicator, so mFragments stays empty until then. The search box's IME
 * search action jumps to the first tab and asks its list to reload with the trimmed keyword.
 * Tapping the administrator row fetches a QR image path and shows it in CodeDialog, or shows a
 * toast that no administrator exists.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.CommunityAmountEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.dialog.CodeDialog;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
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

public class CommunityUser2Fragment extends BaseFragment {
    /**
     * Filled once by initTab in tab order, so list index, tab position and the "type" argument all
     * match; the adapter and the search action read it.
     */
    private List<CommunityUserListFragment> mFragments = new ArrayList<>();
    @BindView(R.id.et_search)
    public EditText etContent;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.administrator)
    public LinearLayout administrator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    private List<String> titleLists;
    /**
     * Tracks the selected tab through the page listener; a search resets it to 0.
     */
    private int page = 0;
    /**
     * Trimmed search box text from the last search action.
     */
    private String searchKey;

    @Override
    protected int getContentView() {
        return R.layout.fragment_community_user2;
    }

    @Override
    protected void initView() {
        getAmount();
        administrator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        // Focus is requested but the window keeps the soft keyboard hidden, so it appears only
        // when the user taps the field.
        etContent.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etContent.addTextChangedListener(new mTextWatcher());
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; other actions return false so
                // the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etContent.getText().toString().trim();
                    page = 0;
                    viewPager.setCurrentItem(page);
                    // Needed because the fragments exist only after the count response has built
                    // the tabs.
                    if (!mFragments.isEmpty()) {
                        mFragments.get(page).studentsList(1, false, searchKey);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A null entity gives plain titles; otherwise counts are appended, e.g. cnt 12, vipCnt 3,
     * genCnt 9 gives "全部(12)", "VIP(3)" and "普通用户(9)".
     */
    private void initTab(CommunityAmountEntity amountEntity) {
        //初始化tab的数据
        titleLists = new ArrayList<>();
        if (amountEntity != null){
            titleLists.add("全部("+amountEntity.getCnt()+")");
            titleLists.add("VIP("+amountEntity.getVipCnt()+")");
            titleLists.add("普通用户("+amountEntity.getGenCnt()+")");
        }else {
            titleLists.add("全部");
            titleLists.add("VIP");
            titleLists.add("普通用户");
        }

        // One list fragment per title, with "type" 0, 1 and 2.
        for (int i = 0; i < titleLists.size(); i++) {
            CommunityUserListFragment fragment = new CommunityUserListFragment();
            //传入类型
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // If the bound ViewPager is null, it returns before wiring the adapter and indicator; the
        // fragments have already been added.
        if (viewPager == null) {
            return;
        }
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                page = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A limit of size-1, which is 2, keeps all three pages alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(titleLists.size() - 1);
        initIndicator();
    }

    private void getAmount() {
        // The callback may run off the UI thread, so all UI work is posted with runOnUiThread.
        HttpHelper.getHttpHelper().doGet(Connects.get_student_amount, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                // A response with code 2 is dropped and no tabs are built; any other code parses
                // the body.
                if (code!= 2){
                    // Parsed off the UI thread; a null result is handled by initTab's plain
                    // titles.
                    CommunityAmountEntity communityAmountEntity = (CommunityAmountEntity) DataFactory.getInstanceByJson(CommunityAmountEntity.class, result);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Any exception while building the tabs is caught and printed,
                                // leaving the screen without tabs.
                                initTab(communityAmountEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(activity, msg);
                    }
                });
            }
        });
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
            StringUtils.isBlank(etContent.getText().toString());
        }
    }

    /**
     * One title view per entry in titleLists, each selecting its page when tapped, under a line
     * indicator 20 dp wide and 2 dp high.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(activity);
                simplePagerTitleView.setText(titleLists.get(index));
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
                indicator.setLineWidth(DensityUtil.dip2px(context, 20));
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes on the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Serves the prebuilt fragments from mFragments; FragmentPagerAdapter keeps them in the child
     * FragmentManager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleLists.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void getCode() {
        // The response is a quoted string; its first and last characters are stripped and the rest
        // is appended to the image host base to form the QR image URL.
        HttpHelper.getHttpHelper().doGetM(Connects.get_community_code, null, new CallBack() {
            @Override
            public void success(int code, String result) {
                 String code_img = "http://img.host.example/"+result.substring(1,result.length()-1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Showing the dialog is guarded because the activity may no longer be
                            // able to show it when the response arrives.
                            new CodeDialog(activity, code_img).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String result) {
                   // Every failure, whatever its code, is shown as "no administrator", using the
                   // helper that posts to the UI thread.
                   showToastUiShort(activity,"暂无管理员");
                }

        });
    }
}
