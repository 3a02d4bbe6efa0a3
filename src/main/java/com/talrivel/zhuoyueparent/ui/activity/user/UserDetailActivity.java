/*
 * Shows one user's profile page: header counts, description, gender and avatar, a follow toggle,
 * and four tabbed content lists for that user. Each onResume refetches the follow and fan counts
 * and the profile, and also the follow state when the profile is someone else's. The first
 * successful profile response builds, in order, the tab fragments, the pager, the tab indicator
 * and the app bar listener. Responses arrive on HTTP callbacks, and views are changed only inside
 * runOnUiThread. isFocus holds the follow state that getFocusData and focus share, and pageTag
 * holds the selected tab that the pager listener and the collapse handler share.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.Event.ShortVideoFocus;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.TabEntity;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.fragment.PersonDynamicFragment;
import com.talrivel.zhuoyueparent.ui.fragment.SmallCourseCatalogFragment;
import com.talrivel.zhuoyueparent.ui.fragment.TeacherCourseFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CommonLinePagerIndicator;
import com.talrivel.zhuoyueparent.view.CommonSimplePagerTitleView;
import com.talrivel.zhuoyueparent.view.FocusView;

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

/*
* 账户主页
* */
@Route(path = "/user/detail")
public class UserDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.civ_teacherdetail_avar)
    public CircleImageView civAvar;
    @BindView(R.id.tv_teacherdetail_author)
    public TextView tvAuther;
    @BindView(R.id.tv_teacherdetail_zancount)
    public TextView tvZancount;
    @BindView(R.id.tv_teacherdetail_publiccount)
    public TextView tvPubliccount;
    @BindView(R.id.tv_teacherdetail_description)
    public TextView tvDescription;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.focusview_teacherdetail)
    public FocusView focusView;
    @BindView(R.id.tv_teacherdetail_focuscount)
    public TextView tvFocuscount;
    @BindView(R.id.tv_teacherdetail_fanscount)
    public TextView tvFanscount;
    @BindView(R.id.topLayout)
    public ConstraintLayout topLayout;
    @BindView(R.id.userDetailLayout)
    public CoordinatorLayout userDetailLayout;
    @BindView(R.id.ed_user_qd)
    public ImageView ed_user_qd;
    @BindView(R.id.edit_user)
    public TextView edit_user;
    @BindView(R.id.sexImg)
    public ImageView sexImg;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.shared)
    public ImageView shared;
    @BindView(R.id.titleLayout)
    public ConstraintLayout titleLayout;


    /**
     * Tab pages in display order, filled by initFragment and served by MyPagerAdapter; each index
     * matches mTitles and pageTag.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private PersonDynamicFragment personDynamicFragment;
    private TeacherCourseFragment teacherCourseFragment;
    private SmallCourseCatalogFragment smallCourseCatalogFragment;
    /**
     * Stays true until the first non-null profile response, so the fragments are built only once
     * even though onResume fetches the profile every time.
     */
    private boolean isFirst = true;
    /**
     * Set by getFocusData and after each successful focus request; it decides whether the next tap
     * cancels the follow or creates it.
     */
    private boolean isFocus;//是否已经关注
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Filled from the intent's "id" extra by the ARouter injector; while it is null, onResume
     * requests nothing.
     */
    @Autowired(name = "id")
    String userId;

    @Override
    public int getContentView() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initData() {

    }

    /**
     * Index of the selected tab, updated by the pager listener and read by onOffsetChanged to find
     * that tab's refresh layout; it starts at the first tab.
     */
    private int pageTag = 0;



    @Override
    public void initView() {
        // onResume makes this entry and the QR code entry visible only when the profile is the
        // signed-in user's own.
        edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MeDetailActivity.class);
            }
        });
        ed_user_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterCenter.toUserQrcode();
            }
        });
        focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToastUiShort(UserDetailActivity.this,"即将开放");
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a user id there is nothing to request, so the page stays as laid out.
        if (userId==null){
            return;
        }
        // Counts and profile are refetched on every resume, so the header shows changes made while
        // the page was in the background.
        getFocusFansData();
        getUserData();
        // On one's own profile the follow state is not queried, so focusView keeps the visibility
        // the layout gives it.
        if (userId.equals(AppUtils.getUserId(this))) {
            edit_user.setVisibility(View.VISIBLE);
            ed_user_qd.setVisibility(View.VISIBLE);
        } else {
            getFocusData();//获取关注信息
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; EventBus rejects registering an
        // object with no @Subscribe method, and the Event handler below is that method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every ShortVideoFocus post, including the ones focus posts from this activity, and
     * does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShortVideoFocus msg) {

    }

    /**
     * Runs once, from the first profile response, because each pass appends to mFragments and
     * mTabEntities; only mTitles is cleared.
     */
    private void initFragment() {
        mTitles.clear();
        mTitles.add("作品");
        mTitles.add("心得");
        mTitles.add("课程");
        mTitles.add("微课");
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
            Bundle bundle = new Bundle();
            // Tabs 0 and 1 are both PersonDynamicFragment and differ only in workType (2, then 1).
            // The personDynamicFragment field ends up holding the second, so code that needs the
            // first reads it from mFragments.
            if (i == 0) {
                personDynamicFragment = PersonDynamicFragment.getInstance(mTitles.get(i));
                bundle.putString("userid", userId);
                bundle.putInt("workType", 2);
                personDynamicFragment.setArguments(bundle);
                mFragments.add(personDynamicFragment);
            } else if (i == 1) {
                personDynamicFragment = PersonDynamicFragment.getInstance(mTitles.get(i));
                bundle.putString("userid", userId);
                bundle.putInt("workType", 1);
                personDynamicFragment.setArguments(bundle);
                mFragments.add(personDynamicFragment);
            } else if (i == 2) {
                teacherCourseFragment = TeacherCourseFragment.getInstance(mTitles.get(i));
                bundle.putString("userid", userId);
                teacherCourseFragment.setArguments(bundle);
                mFragments.add(teacherCourseFragment);
            } else if (i == 3) {
                smallCourseCatalogFragment = SmallCourseCatalogFragment.getInstance(mTitles.get(i));
                // Only this tab gets a fixed category_id in addition to the user id.
                bundle.putString("category_id", "101");
                bundle.putString("userid", userId);
                smallCourseCatalogFragment.setArguments(bundle);
                mFragments.add(smallCourseCatalogFragment);
            }
        }
        initTab();
        // Records the selected tab so onOffsetChanged switches pull-to-refresh on the list that is
        // showing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageTag = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // pageTag is still 0 on this first build, so the pager opens on the first tab.
        viewPager.setCurrentItem(pageTag);
    }

    private void getUserData() {
        // Fetches the profile for userId and fills the header on the UI thread; if DataFactory
        // yields no User, or the request fails, nothing changes.
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        HttpHelper.getHttpHelper().doGet(Connects.get_userinfo, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                final User user = (User) DataFactory.getInstanceByJson(User.class, response);
                if (user != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Fragments are created here rather than in initView, so they are
                            // built only after a profile has been found for userId.
                            if (isFirst) {
                                initFragment();//初始化子fragment
                                isFirst = false;
                            }
                            tvAuther.setText(AppUtils.getNickName(user.getNickname()));
                            // Concatenation with "" turns each count into a string before setText.
                            tvZancount.setText("" + user.getLauds());
                            tvPubliccount.setText("" + user.getPosts());
                            if (StringUtils.isBlank(user.getDescription())) {
                                tvDescription.setVisibility(View.GONE);
                            } else {
                                tvDescription.setVisibility(View.VISIBLE);
                                tvDescription.setText(user.getDescription());
                            }
                            try {
                                // The response can arrive after the activity is destroyed;
                                // returning here skips loading images into its views.
                                if (isDestroyed()) {
                                    return;
                                }
                                // Gender 0 shows the female icon and 1 the male icon; any other
                                // value hides the icon but keeps its space.
                                if (user.getGender() == 0) {
                                    Glide.with(XjfApplication.context).load(R.mipmap.sex_women).apply(GlideUtil.getAvarOptions()).into(sexImg);
                                } else if (user.getGender() == 1) {
                                    Glide.with(XjfApplication.context).load(R.mipmap.sex_man).apply(GlideUtil.getAvarOptions()).into(sexImg);
                                } else {
                                    sexImg.setVisibility(View.INVISIBLE);
                                }
                                Glide.with(XjfApplication.context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(civAvar);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

            @Override
            public void failure(int code, String response) {

            }
        });
    }


    /**
     * 关注或取消关注
     * 未登录时跳转登录
     */
    private void focus() {
        if (!AppUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", userId);
        // The endpoint comes from isFocus: a followed user gets the cancel URL and any other user
        // the follow URL, and both take the viewed user's id as followUserId.
        String url="";
        // Captured before the request, so the callback flips the state the request was based on
        // even if getFocusData changes isFocus in the meantime.
        final boolean wasFocus = isFocus;
        if (isFocus){
            url = Connects.focus_cancel;
        }else {
            url = Connects.focus;
        }

        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // State follows the request sent, only on success. The change is posted as
                        // ShortVideoFocus so its subscribers see the new follow state.
                        if (wasFocus) {
                            isFocus = false;
                            focusView.setFocusView(false);
                            EventBus.getDefault().post(new ShortVideoFocus(false));
                        } else {
                            isFocus = true;
                            focusView.setFocusView(true);
                            EventBus.getDefault().post(new ShortVideoFocus(true));
                        }
                    }
                });
            }

            // A failed request leaves isFocus and the button as they were.
            @Override
            public void failure(int code, String response) {

            }
        });
    }


    /**
     * 获取关注数以及粉丝数关注数
     */
    private void getFocusFansData() {
        // Counts are requested for the viewed user, not the signed-in one, and are shown as the
        // strings returned.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpHelper.getHttpHelper().doGet(Connects.focus_fans_count, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                // Parsing runs on the callback thread and expects a JSON object that holds both
                // followNum and fansNum.
                JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                final String followNum = json.get("followNum").getAsString();
                final String fansNum = json.get("fansNum").getAsString();
                // Only the setText calls move to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFocuscount.setText(followNum);
                        tvFanscount.setText(fansNum);
                    }
                });
            }

            @Override
            public void failure(int code, String response) {

            }
        });
    }


    /**
     * 获取关注的状态
     */
    private void getFocusData() {
        // When nobody is signed in, the state is set locally to not followed and no request is
        // sent.
        if (!AppUtils.isLogin(this)) {
            isFocus = false;
            focusView.setFocusView(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("followUserId", userId);
        HttpHelper.getHttpHelper().doGet(Connects.is_focus, params, new CallBack() {
            @Override
            public void success(int code, String response) {
                // A result code of 2 leaves the follow state and the button as they were.
                if (code == 2) {
                    return;
                }
                // The body is a quoted JSON string; for example "\"true\"" becomes "true" and
                // parses to true, while any text other than true (ignoring case) counts as not
                // followed.
                final boolean focus = Boolean.parseBoolean(response.replace("\"", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button is shown only after a follow state has been received.
                        focusView.setVisibility(View.VISIBLE);
                        if (focus) {
                            isFocus = true;
                            focusView.setFocusView(true);
                        } else {
                            isFocus = false;
                            focusView.setFocusView(false);
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String response) {

            }
        });
    }


    /**
     * 初始化tab，填充fragment
     */
    private void initTab() {
        // The adapter reads mFragments, so initFragment must fill it before this runs.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Keeps up to two pages on each side of the current one alive; with four tabs, sitting on
        // tab 0 keeps tabs 1 and 2 loaded.
        viewPager.setOffscreenPageLimit(2);
        initIndicator();
        // Registered last, after the fragments exist, so collapse events can reach their refresh
        // layouts.
        appBarLayout.addOnOffsetChangedListener(this);
    }


    @Override
    public void initListener() {

    }


    /**
     * 初始化magicIndicator
     */
    private void initIndicator() {
        // Makes one title per entry in mTitles; tapping a title selects its page.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                CommonSimplePagerTitleView simplePagerTitleView = new CommonSimplePagerTitleView(UserDetailActivity.this);
                simplePagerTitleView.setText(mTitles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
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
        // Keeps the indicator line and the selected title in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Serves the prebuilt fragments; FragmentPagerAdapter calls getItem only for pages the
     * FragmentManager does not hold yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // offset measures how far the app bar has collapsed, from 0 (expanded) to 1 (collapsed).
        // With a scroll range of 300 and i = -150 it is 0.5, so the header alpha becomes 0.5 and
        // pull-down refresh is turned off.
        float offset = (float) Math.abs(i) / (float) appBarLayout.getTotalScrollRange();
        BGARefreshLayout refreshLayout = null;
        if (mFragments != null) {
            try {
                // Tabs 0 and 1 are read from mFragments because the personDynamicFragment field
                // points only at tab 1; the catch covers any failure while reaching into a
                // fragment.
                if (pageTag == 0 || pageTag == 1) {
                    refreshLayout = ((PersonDynamicFragment) mFragments.get(pageTag)).refreshLayout;
                } else if (pageTag == 2) {
                    refreshLayout = teacherCourseFragment.refreshLayout;
                } else if (pageTag == 3) {
                    refreshLayout = smallCourseCatalogFragment.refreshLayout;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pull-down refresh is on only while the app bar is fully expanded and off at any
        // collapse, while the header fades in step with the collapse.
        if (offset == 0) {
            topLayout.setAlpha(1);
            // refreshLayout stays null when pageTag matches no tab or the lookup failed, and then
            // only the alpha changes.
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (offset == 1) {
            topLayout.setAlpha(0);
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            topLayout.setAlpha(1 - offset);
            if (refreshLayout != null) {
                try {
                    refreshLayout.setPullDownRefreshEnable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
