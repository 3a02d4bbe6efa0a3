/*
 * Shows a course column screen. initView reads the column id from the launching Intent, sizes a
 * header area and inflates an ad banner into it. It then sends four independent GET requests: the
 * column's course list, the banner ads, the membership names and the user's membership status.
 * Each HttpHelper callback parses JSON with DataFactory and moves its view updates onto the main
 * thread with runOnUiThread. The course rows live in homeList, which the inner MyAdapter reads,
 * and num counts pages for getCourse; banner clicks rely on the last selected page index kept in
 * p.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.IsVipEntity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.SearchActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.view.MyListView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstHomeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.titleLayout)
    public LinearLayout titleLayout;
    @BindView(R.id.baseList)
    public MyListView baseList;
    @BindView(R.id.vip_title)
    public TextView vip_title;
    @BindView(R.id.vipLayout)
    public RelativeLayout vipLayout;
    @BindView(R.id.time)
    public TextView time;
    private Banner banner;
    /**
     * Column id from the Intent extra "columnId". The course list and membership status requests
     * send it as a query parameter, so it must be read before initView issues them.
     */
    private String columnId;
    MyAdapter myAdapter;
    /**
     * Next page number for getCourse. It starts at 1 and is incremented after each course response
     * that is not skipped.
     */
    int num = 1;
    /**
     * Index of the banner page last reported by onPageSelected. OnBannerClick uses it to pick the
     * ad instead of using the click position.
     */
    private int p = 0;

    @Override
    public int getContentView() {
        return R.layout.activity_first_home;
    }

    @Override
    public void initView() {
        // Sets the header height before the banner view is added into it, so the banner is laid
        // out inside the computed size.
        adaptWindow();
        titlebar.setTitle("360家庭成长");
        titlebar.setRightImageResource(R.mipmap.nav_icon_search);
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        columnId = getIntent().getStringExtra("columnId");
        LogUtil.e("columnId--------------" + columnId);
        // Restarts paging at the first page each time the view is initialised.
        num = 1;
        getCourse(num, false);
        // The banner sits in its own inflated layout attached to titleLayout rather than being
        // bound by ButterKnife, so the field is filled by findViewById here.
        View topView = View.inflate(this, R.layout.layout_banner, null);
        banner = topView.findViewById(R.id.banner);
        titleLayout.addView(topView);
        getAdData();
        vipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NumberActivity.class);
            }
        });
        vipList();
        isVip();
        // homeList is passed by reference, so it is the later clear and addAll calls in getCourse,
        // followed by notifyDataSetChanged, that refresh the rows.
        myAdapter = new MyAdapter(this, R.layout.item_matrix, homeList);
        baseList.setAdapter(myAdapter);
    }

    //判断是否是会员
    private void isVip() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/pay/v1/cloumnMemberOrder/isVIP", params, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A callback type of 2 is ignored; any other type is parsed as a JSON body.
                if (type == 2) {
                } else {
                    LogUtil.e("isVip-------------" + result);
                    IsVipEntity isVipEntity = DataFactory.getInstanceByJson(IsVipEntity.class, result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the text before the first space of expire_date is shown, so a
                            // value "A B" displays as "有效期至:A". When no expiry date comes back,
                            // the label keeps its layout text.
                            if (isVipEntity.getExpire_date() != null) {
                                time.setText("有效期至:" + isVipEntity.getExpire_date()
                                        .substring(0, isVipEntity.getExpire_date().indexOf(" ")));
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sizes the header to a fixed ratio of the screen width, so the banner keeps the same
     * proportions on every screen width.
     */
    public void adaptWindow() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        assert wm != null;
        wm.getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(width, height);
        // Full screen width minus 30 dp converted to pixels, leaving room for the horizontal
        // margins around the banner.
        int bannerWidth = metrics.widthPixels - DensityUtil.dip2px(this, 30);
        // Height is width × 26 / 69 in integer arithmetic, which truncates. For example, on a 1080
        // px screen where 30 dp converts to 90 px, the width is 990 and the height is 25740 / 69 =
        // 373 px.
        int bannerHeight = bannerWidth * 26 / 69;
        layoutParams.height = bannerHeight;
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * 获取广告位
     */
    private void getAdData() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 7);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/marketing/advert/get", params, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                } else {
                    // ads is final so the UI runnable can capture it. The same list is later
                    // handed to initBanner for click routing.
                    final List<Ad> ads = DataFactory.jsonToArrayList(result, Ad.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //放图片地址的集合
                            List<String> list_path = new ArrayList<>();
                            //放标题的集合
                            List<String> list_title = new ArrayList<>();
                            // Builds two parallel lists of equal length, one image URL and one
                            // empty title per ad, so index i in either list refers to ads.get(i).
                            for (int i = 0; i < ads.size(); i++) {
                                list_title.add("");
                                list_path.add(ads.get(i).getImgUrl());
                            }
                            initBanner(ads, list_path, list_title);
                        }
                    });

                }

            }

            @Override
            public void failure(int type, String error) {
            }
        });

    }

    /**
     * 广告位
     */
    private void initBanner(final List<Ad> ads, List<String> list_path, List<String> list_title) {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
// 为banner设置图片圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the banner to a rounded rectangle with a 4 dp radius. The outline is
            // recomputed from the view's current size whenever it is requested.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil
                            .dip2px(FirstHomeActivity.this, 4));
                }
            });
            // Without enabling clipping, the outline would shape only shadows and not the drawn
            // images.
            banner.setClipToOutline(true);
        }
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Registered after start(); it only records the selected page index for click handling.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                p = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A signed-out user is sent to LoginActivity and no ad route is opened.
                if (!AppUtils.isLogin(FirstHomeActivity.this)) {
                    startActivity(new Intent(FirstHomeActivity.this, LoginActivity.class));
                } else {
                    // Skips routing when the ad list is empty, where indexing by p has nothing to
                    // return.
                    if (ads != null && ads.size() != 0) {
                        LogUtil.e("touch");
                        bannerJump(ads, p);
                    }
                }
            }
        });
    }

    /**
     * banner跳转
     */
    private void bannerJump(List<Ad> ads, int p) {
        // p here is the parameter passed from OnBannerClick, the last selected page.
        Ad ad = ads.get(p);
        // Routes by the ad's object type. Types 1, 6 and 7 pass the ad's objectUrl to
        // RouterCenter, type 5 opens the community with no argument, and 0 or any unlisted type
        // does nothing. Each route is wrapped in try/catch, so a routing exception is printed
        // instead of escaping the click handler.
        switch (ad.getObjectType()) {
            case 0:
                break;
            case 1://课程
                try {
                    RouterCenter.toCourseComplete(ad.getObjectUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5://社区
                try {
                    RouterCenter.toUserCommunity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6://课程目录
                try {
                    RouterCenter.toSmallComplete(ad.getObjectUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7://广告位
                try {
                    RouterCenter.toCommonAdvertisement(ad.getObjectUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    //获取会员列表
    private void vipList() {
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/pay/v1/columnMember/list", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                } else {
                    final List<VipListEntity> vipListEntities = DataFactory.jsonToArrayList(result, VipListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < vipListEntities.size(); i++) {
                                // Substring match. If several memberships contain the text, the
                                // last matching name in the list is the one left in vip_title.
                                if (vipListEntities.get(i).getName().contains("家庭成长")) {
                                    vip_title.setText(vipListEntities.get(i).getName());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String error) {

            }
        });
    }

    /**
     * Backing list shared with myAdapter; it is changed only inside the main-thread runnable of
     * getCourse.
     */
    List<FirstHomeEntity> homeList = new ArrayList<>();

    //获取专栏下面的课程列表
    private void getCourse(int p, final boolean isLoadMore) {
        // The parameter p shadows the banner field p and holds the page number here.
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        params.put("page", p);
        // Each request asks for 20 courses of courseType 2 in the current column.
        params.put("limit", 20);
        params.put("courseType", 2);
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/content/v1/columnCourse/getColumnCourseListByCondition", params, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2) {
                } else {
                    final List<FirstHomeEntity> firstHomeEntities = DataFactory.jsonToArrayList(result, FirstHomeEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A first-page or refresh load replaces the list, while a load-more
                            // appends to it.
                            if (!isLoadMore) {
                                homeList.clear();
                            }
                            homeList.addAll(firstHomeEntities);
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                    // num is incremented on the callback thread right after the UI update is
                    // posted, so the next call asks for the following page even if the runnable
                    // has not yet run.
                    num++;
                }
            }

            @Override
            public void failure(int type, String error) {
            }
        });
    }

    /**
     * Binds one FirstHomeEntity per item_matrix row, reading from homeList.
     */
    class MyAdapter extends CommonAdapter<FirstHomeEntity> {

        public MyAdapter(Context context, int layoutId, List<FirstHomeEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final FirstHomeEntity item, int position) {
            holder.setText(R.id.name, item.getCourseName());
            holder.setText(R.id.description, item.getSummary());
            holder.setText(R.id.user, "阵长：" + item.getUserName());
            ImageView course_icon = (ImageView) holder.getView(R.id.course_icon);
            Glide.with(FirstHomeActivity.this).load("http://oss.parentapp.example/" + item.getCoverImageVertical()).into(course_icon);
            ImageView image = (ImageView) holder.getView(R.id.image);
            List<FirstHomeEntity.KpointListBean> kpointListBeans = item.getKpointList();
            List<String> list_path = new ArrayList<>();
            List<String> list_title = new ArrayList<>();
            // Caps the points at three: with 5 points length is 3, with 2 it is 2, and with 0 the
            // loop is skipped.
            int length = kpointListBeans.size() > 3 ? 3 : kpointListBeans.size();
            for (int i = 0; i < length; i++) {
                list_path.add("http://oss.parentapp.example/" + kpointListBeans.get(i).getCoverUrl());
                list_title.add(kpointListBeans.get(i).getKpointName());
            }
            // Only the first collected point is displayed. With no points, Glide is given null and
            // the title becomes an empty string.
            Glide.with(FirstHomeActivity.this).load(list_path.isEmpty() ? null : list_path.get(0)).into(image);
            holder.setText(R.id.class_title, list_title.isEmpty() ? "" : list_title.get(0));
            // Tapping the row opens the course by its course id, whichever point image is shown.
            holder.setOnClickListener(R.id.itemLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toCourseComplete(item.getCourseId());
                }
            });
        }
    }
}
