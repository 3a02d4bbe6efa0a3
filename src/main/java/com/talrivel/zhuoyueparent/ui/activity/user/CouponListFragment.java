/*
 * Shows a pageable, pull-to-refresh list of claimable coupons, where each row's action label
 * claims that coupon. initView reads the filter values from the arguments bundle and loads page 1.
 * Pulling down reloads from page 1, and reaching the end requests the page held in num. The
 * isfromme flag picks the query: when set only type 2 is sent, otherwise type 1 plus course,
 * category and user ids. A successful claim removes the matching coupon from beanList, which the
 * adapter displays.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class CouponListFragment extends BaseBGARefreshFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private MyAdapter adapter;

    /**
     * Next page to request. Reset to 1 on refresh and raised only after a non-empty page arrives.
     */
    int num = 1;
    List<Coupon> beanList = new ArrayList<>();

    String mTitle;
    private String courseId;
    private String categoryId;
    private boolean isFromMe;
    private String userId;
    /**
     * Only the title is stored here. The filter values arrive through setArguments, which must
     * happen before initView reads them.
     */
    public static CouponListFragment getInstance(String title) {
        CouponListFragment sf = new CouponListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_couponlist;
    }

    @Override
    protected void initView() {
        final Bundle bundle = getArguments();
        // When isfromme is missing it defaults to true, which selects the personal query.
        // getArguments must be non-null, and CouponListActivity always sets it.
        isFromMe = bundle.getBoolean("isfromme",true);
        courseId = bundle.getString("course_id");
        categoryId = bundle.getString("category_id");
        userId = bundle.getString("userid");

        setRefresh(refreshLayout,true);
        adapter = new MyAdapter(activity,R.layout.item_couponlist,beanList);
        listView.setAdapter(adapter);

        // Reset so each run of initView starts from page 1, even if num advanced during an earlier
        // run.
        num=1;
        getData(num, false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        num = 1;
        // Refresh restarts at page 1. isLoadMore false makes the success path clear beanList
        // before adding the new rows.
        getData(num,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        getData(num,true);
        // True reports that a load is under way. getData's callbacks end it, for example through
        // finishRefresh on failure or an empty page.
        return true;
    }

    /**
     * Removal matches by couponId rather than by list position, so the right row goes even if the
     * list shifted while the request was out.
     */
    private void getCoupon(final String couponId,final int position){
        Map<String, Object> map = new HashMap<>();
        map.put("couponId",couponId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/marketing/couponDraw/draw", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(activity,"领取成功");
                        //去除
                        for (int i = 0; i < beanList.size(); i++) {
                            if (TextUtils.equals(couponId, beanList.get(i).getCouponId())) {
                                beanList.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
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

    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",pageIndex);
        map.put("limit",10);
        //根据type判断是个人优惠劵还是当前课程优惠劵
        if (isFromMe){
            map.put("type",2);
        }else {
            map.put("type",1);
            map.put("courseId",courseId);
            map.put("categoryId",categoryId);
            map.put("userId",userId);
        }
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/marketing/coupon/canDraw", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // A success callback of type 2 leaves beanList untouched and only stops the
                // refresh indicator.
                if (type == 2){
                    finishRefresh(refreshLayout,isLoadMore);
                }else {
                    ArrayList<Coupon> coupons = DataFactory.jsonToArrayList(result, Coupon.class);
                    // A null or empty page stops the indicator without raising num, so the next
                    // load-more asks for the same page again.
                    if (coupons == null || coupons.size() == 0){
                        finishRefresh(refreshLayout,isLoadMore);
                        return;
                    }
                    // A refresh replaces the rows and a load-more appends them. For example, with
                    // num at 2 a load-more requests page 2, appends up to ten coupons and leaves
                    // num at 3.
                    if (!isLoadMore){
                        beanList.clear();
                    }
                    beanList.addAll(coupons);
                    num++;
                    refreshUi(refreshLayout,isLoadMore,adapter);
                }
            }

            @Override
            public void failure(int type, String msg) {
                finishRefresh(refreshLayout,isLoadMore);
            }
        });
    }

    class MyAdapter extends CommonAdapter<Coupon> {


        List<Coupon> comments ;

        public MyAdapter(Context context, int layoutId, List<Coupon> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Coupon coupon, final int position) {
            viewHolder.setText(R.id.tv_item_coupon_name,coupon.getCouponName());
            // The condition line is filled only for a positive limit price. Zero or less sets it
            // to an empty string, so a recycled row keeps no earlier condition text.
            if (coupon.getLimitPrice() > 0){
                viewHolder.setText(R.id.tv_item_coupon_condition,"满"+coupon.getLimitPrice() + "可用");
            }else {
                viewHolder.setText(R.id.tv_item_coupon_condition,"");
            }

            // Type 2 shows the price with a ¥ prefix and type 1 with a 折 suffix. Any other type
            // sets nothing in the price view.
            if (coupon.getCouponType() == 2){
                //满减
                viewHolder.setText(R.id.tv_item_coupon_price,"¥"+coupon.getCouponPrice());
            }else if (coupon.getCouponType() == 1){
                //折扣
                viewHolder.setText(R.id.tv_item_coupon_price,coupon.getCouponPrice()+"折");
            }
            viewHolder.setText(R.id.tv_item_coupon_endpoint,coupon.getEndTime()+ "到期");

            // Every row shows the claim label in red. No claimed state is tracked per row, because
            // a claimed coupon is removed from the list instead.
            viewHolder.setText(R.id.tv_item_coupon_state,"立即领取");
            viewHolder.setTextColorRes(R.id.tv_item_coupon_state,R.color.main_text_red);

            // A new listener is attached on every bind, so a click claims whichever coupon is
            // currently bound to this reused view.
            viewHolder.getView(R.id.tv_item_coupon_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //立即领取
                    getCoupon(coupon.getCouponId(),position);
                }
            });
        }
    }
}
