/*
 * Shows one list of claimable coupons, and tapping a row claims that coupon. initData asks the
 * coupon list endpoint for page num, ten items per page. A non-empty result clears beanList, which
 * the adapter displays, refills it and advances num. A row tap sends that row's coupon id to the
 * draw endpoint and reports the outcome in a toast, leaving the list as it is. The pull-to-refresh
 * and load-more callbacks are wired to this activity but issue no requests.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.entity.Coupon;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponGetListActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;

    private MyAdapter adapter;

    /**
     * Next page to request, starting at 1. It goes up only after a page that decoded to at least
     * one coupon, so a failed or empty response leaves it unchanged.
     */
    int num = 1;
    /**
     * The adapter is built on this same list object, and the click listener indexes into it by row
     * position.
     */
    List<Coupon> beanList = new ArrayList<>();
    @Override
    public int getContentView() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout,true);
        adapter = new MyAdapter(this,R.layout.item_common,beanList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes beanList directly, which lines up because the adapter is built
                // on this list and no header views are added to the ListView here.
                getCoupon(beanList.get(position).getCouponId());
            }
        });
    }

    /**
     * Each callback only shows a toast, posted through runOnUiThread because the HTTP callback is
     * not assumed to arrive on the main thread.
     */
    private void getCoupon(String couponId){
        Map<String, Object> map = new HashMap<>();
        map.put("couponId",couponId);
        HttpHelper.gethttpHelper().doGet("https://prodapi.example/api/marketing/couponDraw/draw", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(CouponGetListActivity.this,"领取成功");
                    }
                });
            }

            @Override
            public void failure(int type, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastShort(CouponGetListActivity.this,"领取失败");
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Runs with num still at 1, so page 1 is requested and isLoadMore false makes the success
        // path replace any existing rows.
        getData(num,false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    /**
     * No further page is requested here, and false is returned so the layout does not enter a
     * loading-more state.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Requests page pageIndex of ten coupons. A success of type 2, a null or empty decoded list,
     * or a failure only stops the refresh indicator. Otherwise a fresh load clears beanList,
     * appends the new coupons, raises num by one (loading page 1 leaves num at 2) and calls
     * refreshUi with the adapter.
     */
    private void getData(int pageIndex, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("page",pageIndex);
        map.put("limit",10);
        HttpHelper.gethttpHelper().doGetList("https://prodapi.example/api/marketing/coupon/canDraw", map, new CallBack() {
            @Override
            public void success(int type, String result) {
                if (type == 2){
                    finishRefresh(refreshLayout,isLoadMore);
                }else {
                    ArrayList<Coupon> coupons = DataFactory.jsonToArrayList(result, Coupon.class);
                    if (coupons == null || coupons.size() == 0){
                        finishRefresh(refreshLayout,isLoadMore);
                        return;
                    }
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

    /**
     * Binds each coupon's name into the title view of the shared item layout. comments holds the
     * same list reference passed to the constructor.
     */
    class MyAdapter extends CommonAdapter<Coupon>{


        List<Coupon> comments ;

        public MyAdapter(Context context, int layoutId, List<Coupon> datas) {
            super(context, layoutId, datas);
            comments = datas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final Coupon coupon, int position) {
            viewHolder.setText(R.id.tv_item_title,coupon.getCouponName());
        }
    }
}
