/*
 * Shows coupons in a pull-to-refresh list in one of two modes chosen by the host activity's
 * "isfromme" extra: the user's own coupons, fetched 10 per page with load-more, or the coupons
 * that apply to a course, fetched in one request using the course, price, category and user
 * extras. getData sends the request through HttpHelper, and its callback either replaces or
 * extends beanList, which the adapter shares, while num tracks the next page to ask for. In course
 * mode, tapping a coupon's state label calls userCoupon. On success it hands drawId and couponName
 * back to the calling activity with result code 2 and finishes it. initView must read the extras
 * before the first fetch, because getData builds its request from them.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshFragment;
import com.talrivel.zhuoyueparent.entity.Coupon;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    /**
     * Next page to request; it starts at 1 and rises only after a non-empty page arrives, so after
     * page 1 loads it is 2 and load-more asks for page 2.
     */
    String mTitle;
    int num = 1;
    /**
     * The same list instance is passed to MyAdapter, so getData's clear and addAll change what the
     * list shows once refreshUi runs.
     */
    List<Coupon> beanList = new ArrayList<>();
    private MyAdapter adapter;

    /**
     * These five fields are filled from the host activity's intent in initView and read by
     * getData, userCoupon and the adapter.
     */
    private String userId;
    private String courseId;
    private String categoryId;
    private double price;
    private boolean isFromMe;

    /**
     * Stores the title on a new fragment before it is attached, so no arguments Bundle is
     * involved.
     */
    public static MyCouponFragment getInstance(String title) {
        MyCouponFragment sf = new MyCouponFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_couponlist;
    }

    @Override
    protected void initView() {
        // Missing extras leave price at 0 and isFromMe false, which selects course mode.
        Intent intent = activity.getIntent();
        userId = intent.getStringExtra("userid");
        courseId = intent.getStringExtra("course_id");
        categoryId = intent.getStringExtra("category_id");
        price = intent.getDoubleExtra("price",0);
        isFromMe = intent.getBooleanExtra("isfromme",false);
        setRefresh(refreshLayout, isFromMe);
        adapter = new MyAdapter(activity, R.layout.item_couponlist, beanList);
        listView.setAdapter(adapter);
        // Resets paging so the first request is page 1 and replaces any existing items.
        num = 1;
        getData(num, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter check skips the reload when the hint arrives before initView has built the
        // views; afterwards, each time the page becomes visible it reloads from page 1.
        if(isVisibleToUser && adapter != null){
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
        // Load-more runs only in own-coupon mode, because the course request has no page
        // parameter; returning false tells the layout that no load-more started.
        boolean isLoading = false;
        if(isFromMe) {
            getData(num, true);
            isLoading = true;
        }
        return isLoading;
    }
    private void getCoupon(String couponId){
        Map<String, Object> map = new HashMap<>();
        map.put("couponId",couponId);
        final String url = "https://api.parentapp.example/api/marketing/couponDraw/draw";
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The toast is posted to the UI thread so it can be shown from the HTTP callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(activity,"领取成功");
                    }
                });
            }
            @Override
            public void failure(int type, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(activity,"领取失败");
                    }
                });
            }
        });
    }

    private void getData(final int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        String url = "";
        // Own mode pages with page and limit 10, so page 3 covers items 21 to 30; course mode gets
        // the whole list for the course and price.
        if(isFromMe) {
            map.put("page", pageIndex);
            map.put("limit", 10);
            url = "https://api.parentapp.example/api/marketing/couponDraw/get/userAll";
        }else{
            map.put("courseId",courseId);
            map.put("payPrice",price);
            map.put("categoryId",categoryId);
            map.put("userId",userId);
            url = "https://api.parentapp.example/api/marketing/couponDraw/get/course";
        }
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A type 2 result is not parsed; it only ends the refresh or load-more indicator.
                if (type == 2) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    ArrayList<Coupon> coupons = DataFactory.jsonToArrayList(result, Coupon.class);
                    // A null or empty page ends loading without touching beanList or num, so after
                    // a refresh that returns nothing the previous items stay on screen.
                    if (coupons != null && coupons.size() != 0) {
                        // Only a refresh clears the list, so load-more appends page 2 after page
                        // 1.
                        if (!isLoadMore) {//如果不是加载更多而是刷新，就清空集合，重新添加数据
                            beanList.clear();
                        }
                        beanList.addAll(coupons);
                        num++;
                        refreshUi(refreshLayout, isLoadMore, adapter);
                    } else {
                        finishRefresh(refreshLayout, isLoadMore);
                    }
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure the list is left unchanged; only the indicator stops.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }


    class MyAdapter extends CommonAdapter<Coupon> {
        List<Coupon> coupons;
        public MyAdapter(Context context, int layoutId, List<Coupon> datas) {
            super(context, layoutId, datas);
            coupons = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Coupon coupon, int position) {
            // Type 2 shows the price with a "¥" prefix, such as "¥20", and type 1 shows it with a
            // "折" (discount) suffix; other types set no price text.
            if(coupon.getCouponType() == 2){
                viewHolder.setText(R.id.tv_item_coupon_price,"¥" + coupon.getCouponPrice());
            }else if(coupon.getCouponType() == 1){
                viewHolder.setText(R.id.tv_item_coupon_price,coupon.getCouponPrice() + "折");
            }

            viewHolder.setText(R.id.tv_item_coupon_name,coupon.getCouponName());
            // For type 2 the name line is replaced by the spending threshold, so "满100可用" shows
            // where the coupon name would be.
            if(coupon.getCouponType() == 2) {
                viewHolder.setText(R.id.tv_item_coupon_name,"满" + coupon.getLimitNum() + "可用");
            }else if(coupon.getCouponType() == 1){
            }
            viewHolder.setText(R.id.tv_item_coupon_endpoint,coupon.getEndTime() + "到期");

            // Course mode always draws the coupon as usable. Own mode uses drawStatus: 1 is usable
            // on white, and any other value is gray with the label used (2), expired (3), awaiting
            // payment (4) or not yet valid (5).
            if(!isFromMe){
                viewHolder.setBackgroundRes(R.id.ll_item_coupon_coupon,R.drawable.bg_coupon_white);
                viewHolder.setText(R.id.tv_item_coupon_state,"立即使用");
                viewHolder.setTextColorRes(R.id.tv_item_coupon_state,R.color.main_text_red);
            }else{
                int drawStatus = coupon.getDrawStatus();
                if(drawStatus == 1){
                    viewHolder.setBackgroundRes(R.id.ll_item_coupon_coupon,R.drawable.bg_coupon_white);
                    viewHolder.setText(R.id.tv_item_coupon_state,"立即使用");
                    viewHolder.setTextColorRes(R.id.tv_item_coupon_state,R.color.main_text_red);
                }else{
                    viewHolder.setBackgroundRes(R.id.ll_item_coupon_coupon,R.drawable.bg_coupon_gray);
                    viewHolder.setTextColorRes(R.id.tv_item_coupon_state,R.color.main_text_gray);
                    if(drawStatus == 2){
                        viewHolder.setText(R.id.tv_item_coupon_state,"已使用");
                    }else if(drawStatus == 3){
                        viewHolder.setText(R.id.tv_item_coupon_state,"已过期");
                    }else if(drawStatus == 4){
                        viewHolder.setText(R.id.tv_item_coupon_state,"待支付");
                    }else if(drawStatus == 5){
                        viewHolder.setText(R.id.tv_item_coupon_state,"未到时间");
                    }
                }
            }

            // The listener is attached in both modes but only acts in course mode.
            viewHolder.getView(R.id.tv_item_coupon_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!isFromMe) {
                        userCoupon(coupon.getDrawId());
                    }
                }
            });
        }
    }
    /**
     * Result code the calling activity receives together with the chosen coupon's extras.
     */
    private static final int COUPON_RESULT_CODE = 2;
    /**
     * Calls the course coupon endpoint with the chosen drawId added and reads the response as a
     * single Coupon.
     */
    private void userCoupon(String drawId){
        Map<String, Object> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("payPrice",price);
        map.put("categoryId",categoryId);
        map.put("userId",userId);
        map.put("drawId",drawId);
        final String url = "https://api.parentapp.example/api/marketing/couponDraw/get/course";
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A type 2 result is ignored, so no toast is shown and the activity stays open.
                if (type == 2) {
                } else {
                    final Coupon coupon = (Coupon) DataFactory.getInstanceByJson(Coupon.class,result);
                    if(coupon == null){
                        showToastUiShort(activity,"使用失败");
                    }else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("drawId",coupon.getDrawId());
                                intent.putExtra("couponName",coupon.getCouponName());
                                // The result is set before finish so that the caller gets drawId
                                // and couponName when this activity closes.
                                activity.setResult(COUPON_RESULT_CODE, intent);
                                activity.finish();
                            }
                        });
                    }
                }
            }
            @Override
            public void failure(int type, String msg) {
                showToastUiShort(activity,"使用失败");
            }
        });
    }
}
